/*
 * Builds a CSV report from the report informations of each acquisition folder found directly
 * inside searchFolder. A first pass opens every acquisition and collects three lists of distinct
 * descriptions, in first-seen order: comments, user-defined fields and all other types. Those
 * lists become the header, in the order other types, user-defined, comments. A second pass writes
 * one row per acquisition, with one cell per header column, and writeColumnValues fills each cell
 * from the matching information. A row with no value in any column is dropped.
 */
package fr.m2m.capture.review.application;

import fr.m2m.capture.review.EReportInformationType;
import fr.m2m.capture.review.IAcquisition;
import fr.m2m.capture.review.ICaptureReportInformation;
import fr.m2m.capture.review.ICaptureReviewAPI;

import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReportExport {
	public static void export(ICaptureReviewAPI captureApi, File searchFolder, File reportFile, ILogger logger) throws IOException {
		// listFiles is not recursive, and it returns null when the path is not a readable
		// directory. Only subdirectories with one of the two extensions are kept.
		File[] directories = searchFolder.listFiles(new FileFilter() {			
			@Override
			public boolean accept(File pathname) {
				return pathname.isDirectory() && (pathname.getName().endsWith(".capture_acq") || pathname.getName().endsWith(".gek_acq"));
			}
		});
				
		if((directories == null) || (directories.length == 0)) {
			System.err.println("No Capture acquisition files found !");
			return;
		}

		List<String> columnNames = new ArrayList<String>();
		List<String> userNames = new ArrayList<String>();
		List<String> comments = new ArrayList<String>();
		List<List<ICaptureReportInformation>> acqReports = new ArrayList<List<ICaptureReportInformation>>();
		
		for(File acqFolder : directories) {
			// An exception while opening or reading an acquisition leaves this method and ends the
			// export before the report file is opened.
			try (IAcquisition acq = captureApi.openAcquisition(acqFolder)) {
				List<ICaptureReportInformation> infos = acq.getReport().getReportInformations();
				
				acqReports.add(infos);
				
				for(ICaptureReportInformation info : infos) {
					switch (info.getType()) {
					case COMMENTS:
						if (!comments.contains(info.getDescription())) {
							comments.add(info.getDescription());
						}
						break;
					case USER_DEFINED:
						if (!userNames.contains(info.getDescription())) {
							userNames.add(info.getDescription());
						}
						break;
					default:
						if (!columnNames.contains(info.getDescription())) {
							columnNames.add(info.getDescription());
						}
						break;
					}
				}
			}
		}
		
		if(acqReports.size() == 0) {
			System.err.println("No Capture report information found !");
			return;
		}
		
		try (FileWriter reportWriter = new FileWriter(reportFile)) {
			CSVBuffer buffer = new CSVBuffer();
			
			for (String columnName : columnNames) {
				buffer.print(columnName);
			}

			for (String username : userNames) {
				buffer.print(username);
			}

			for (String comment : comments) {
				buffer.print(comment);
			}

			buffer.newline();

			reportWriter.write(buffer.toString());
			buffer.clear();
			
			for(List<ICaptureReportInformation> infos : acqReports) {
				boolean lineNotEmpty = false;

				// The |= operator on booleans always evaluates its right side, so all three groups
				// print their cells and every row keeps the same cell count as the header, even
				// after an earlier group found a value.
				lineNotEmpty |= writeColumnValues(columnNames, EReportInformationType.STANDARD, infos, buffer);
				lineNotEmpty |= writeColumnValues(userNames, EReportInformationType.USER_DEFINED, infos, buffer);
				lineNotEmpty |= writeColumnValues(comments, EReportInformationType.COMMENTS, infos, buffer);

				if (lineNotEmpty) {
					buffer.newline();
					reportWriter.write(buffer.toString());
					buffer.clear();
				} else {
					buffer.clear();
				}
			}
		}catch(IOException e) {
	        // Write failures are rethrown unchecked, so callers do not get them as the declared
	        // IOException.
	        throw new RuntimeException(e);
		}
	}

	/**
	 * Prints exactly one cell per name in columns, using the value of the first information whose
	 * type equals type and whose description matches the name. An empty cell keeps the columns
	 * aligned when no such information exists. Returns true if at least one cell got a value.
	 */
	private static boolean writeColumnValues(List<String> columns, EReportInformationType type,
			List<ICaptureReportInformation> infos, CSVBuffer buffer) {
		boolean hasValue = false;

		for (String columnName : columns) {
			boolean found = false;

			for (ICaptureReportInformation info : infos) {
				// The first info of the column's group with this description wins.
				if (info.getType() == type && info.getDescription().equals(columnName)) {
					buffer.print(info.getValue());
					found = true;
					hasValue = true;
					break;
				}
			}

			if (!found) {
				buffer.print("");
			}
		}
		return hasValue;
	}
}
