/*
 * Command-line entry point that picks one export tool from the CAPTURE_REVIEW_TOOL_NAME system
 * property and passes it the review API from CaptureReviewAPIProvider. Each launcher reads its
 * input and output paths from system properties and asks for any missing one through Swing dialogs
 * built on the single shared chooser fc. It then calls the matching export or display class.
 * Diagnostics go to System.err, while the logger given to the tools prints to System.out, so tool
 * output can be redirected apart from errors. Each selector resets the chooser's filters and mode
 * before showing it, so dialogs can run in any order.
 */
package fr.m2m.capture.review.application;

import fr.m2m.capture.review.CaptureReviewAPIProvider;
import fr.m2m.capture.review.ICaptureReviewAPI;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class CaptureReviewApp {
	/**
	 * Logger handed to every tool; it forwards each line unchanged to standard output.
	 */
	private static ILogger logger = new ILogger() {
		@Override
		public void println(String string) {
			System.out.println(string);
		}
	};
	
	public static void main(String[] args) throws IOException{
		// A null API means no review backend is available, and the program only reports that and
		// exits.
		ICaptureReviewAPI captureReviewAPI = CaptureReviewAPIProvider.getCaptureReviewAPI(); 
	
		if(captureReviewAPI != null) {
			System.err.println("Capture review API detected; Version : " + captureReviewAPI.getCaptureSoftwareVersion());
			
			// The tool name comes from a JVM system property set with -D, not from args, which are
			// never read; the switch matches names exactly and case-sensitively.
			String tool = System.getProperty("CAPTURE_REVIEW_TOOL_NAME");
			
			if(tool != null && !tool.isEmpty()) {
				switch (tool) {
				case "CScanExport":
					launchCScanExport(captureReviewAPI, logger);
					break;
				case "FMCExport":
					launchFMCExport(captureReviewAPI, logger);
					break;
				case "ReportExport":
					launchReportExport(captureReviewAPI, logger);
					break;
				case "IndicationExport":
					launchIndicationExport(captureReviewAPI, logger);
					break;
				case "InfoExport":
					launchInfoExport(captureReviewAPI, logger);
					break;
				default:
					System.err.println("Error: Need a valid capture review tool name!");
					System.err.println("Available tools:");
					System.err.println("- CScanExport");
					System.err.println("- FMCExport");
					System.err.println("- ReportExport");
					System.err.println("- InfoExport");
					break;
				}
			}
			else {
				System.err.println("Error: Need a capture review tool name!");
				System.err.println("Available tools (Use -DCAPTURE_REVIEW_TOOL_NAME=\"toolname\":");
				System.err.println("- CScanExport");
				System.err.println("- FMCExport");
				System.err.println("- ReportExport");
				System.err.println("- InfoExport");
			}	
		}
		else {
			System.err.println("No Capture review API detected");
		}
	}
	
	/**
	 * Two modes: when CAPTURE_ACQ_FILES_DIR is unset or empty, both the input directory and the
	 * report file come from dialogs. Otherwise the directory comes from that property and the
	 * report only from CAPTURE_CSV_FILE, with no dialog, so an unset CAPTURE_CSV_FILE ends in the
	 * error below.
	 */
	private static void launchReportExport(ICaptureReviewAPI captureReviewAPI, ILogger logger) throws IOException {
		File captureAcqDir = null;
		String captureAcqDirStr = System.getProperty("CAPTURE_ACQ_FILES_DIR");
		String captureReportStr = System.getProperty("CAPTURE_CSV_FILE");
		File captureReport = null;
		
		if(captureAcqDirStr == null || captureAcqDirStr.isEmpty())
		{
			captureAcqDir = selectOneCaptureAcquisitionDirectory("Select a directory with one or more Capture acquisition files");
			
			if(captureAcqDir == null){
				System.err.println("Error: Need fullpath on a directory!");
				return;
			}
			
			// The default name carries the current time: HH and mm are zero-padded and s is not,
			// so 9:05:07 gives a name ending in 09h05m7s. A cancelled dialog returns null, which
			// the shared check below reports.
			captureReport = selectOneFileTosaveAs("Capture report", ".capture_report", "capture_report_"+new SimpleDateFormat("yyyy-MM-dd_HH'h'mm'm's's'").format(Calendar.getInstance().getTime()), "(Capture Report Export)");
		}
		else{
			captureAcqDir = new File(captureAcqDirStr);
			
			if(captureReportStr != null)
				captureReport = new File(captureReportStr);
		}
			
		// Reached from both modes: a cancelled save dialog and an unset CAPTURE_CSV_FILE property
		// both stop here without exporting.
		if(captureReport == null){
			System.err.println("Error: Need fullpath on an capture report file!");
			return;
		}
			
		ReportExport.export(captureReviewAPI, captureAcqDir, captureReport, logger);
	}

	/**
	 * Needs only the acquisition file: the CAPTURE_ACQ_FILE property when set and non-empty, else
	 * a dialog; cancelling the dialog returns without exporting.
	 */
	private static void launchIndicationExport(ICaptureReviewAPI captureReviewAPI, ILogger logger) throws IOException {
		File captureFile = null;
		String captureFileStr = System.getProperty("CAPTURE_ACQ_FILE");
		
		if(captureFileStr == null || captureFileStr.isEmpty())
		{
			captureFile = selectOneCaptureAcquisition("Select a Capture acquisition file with CScan");
			
			if(captureFile == null){
				System.err.println("Error: Need fullpath on a capture acquisition file!");
				return;
			}
		}
		else{
			captureFile = new File(captureFileStr);
		}
		
			
		IndicationExport.export(captureReviewAPI, captureFile, logger);
	}
	
	/**
	 * The output is asked for only in dialog mode, where cancelling it is an error. In property
	 * mode an unset CAPTURE_CSV_FILE leaves captureFMC null, which picks the display path below.
	 */
	private static void launchFMCExport(ICaptureReviewAPI captureReviewAPI, ILogger logger) {
		File captureFile = null;
		String captureFileStr = System.getProperty("CAPTURE_ACQ_FILE");
		String captureFMCStr = System.getProperty("CAPTURE_CSV_FILE");
		File captureFMC = null;
		
		if(captureFileStr == null || captureFileStr.isEmpty())
		{
			captureFile = selectOneCaptureAcquisition("Select a Capture acquisition file with FMC");
			
			if(captureFile == null){
				System.err.println("Error: Need fullpath on a capture acquisition file!");
				return;
			}
			
			// The default output name is the acquisition name up to its last dot, e.g.
			// scan01.capture_acq gives scan01. A dialog result always has a dot, because it must
			// end in a listed extension.
			captureFMC = selectOneFileTosaveAs("Capture FMC", ".capture_fmc", captureFile.getName().substring(0, captureFile.getName().lastIndexOf(".")), "(CSV Export)");
			
			if(captureFMC == null){
				System.err.println("Error: Need fullpath on a capture fmc file!");
				return;
			}
		}
		else{
			captureFile = new File(captureFileStr);
			
			if(captureFMCStr != null)
				captureFMC = new File(captureFMCStr);
		}
			
		// Without an output file, the FMC is only displayed
		if(captureFMC == null){
			FMCDisplay.display(captureReviewAPI, captureFile, logger);
		}
		else{
			FMCExport.export(captureReviewAPI, captureFile, captureFMC, logger);
		}
	}

	/**
	 * Input and output are resolved independently here. Each comes from its property when set and
	 * non-empty, else from its own dialog, so an acquisition given by property can still be paired
	 * with an output picked in a dialog.
	 */
	private static void launchCScanExport(ICaptureReviewAPI captureReviewAPI, ILogger logger) {
		File captureFile = null;
		String captureFileStr = System.getProperty("CAPTURE_ACQ_FILE");
		String captureCScanStr = System.getProperty("CAPTURE_CSV_FILE");
		String cscanDataType = System.getProperty("CSCAN_DATA_TYPE");
		
		if(captureFileStr == null || captureFileStr.isEmpty())
		{
			captureFile = selectOneCaptureAcquisition("Select a Capture acquisition file with CScan");
			
			if(captureFile == null){
				System.err.println("Error: Need fullpath on a capture acquisition file!");
				return;
			}
		}
		else{
			captureFile = new File(captureFileStr);
		}
		
		File captureCScan = null;
		
		if(captureCScanStr == null || captureCScanStr.isEmpty())
		{
			// captureFile may come from the property here, so its name must contain a dot; with
			// none, lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException.
			captureCScan = selectOneFileTosaveAs("Capture CScan", ".capture_cscan", captureFile.getName().substring(0, captureFile.getName().lastIndexOf(".")), "(CSV Export)");
			
			if(captureCScan == null){
				System.err.println("Error: Need fullpath on a capture cscan file!");
				return;
			}
		}
		else{
			captureCScan = new File(captureCScanStr);
		}
		
		// Value is the default: an unset property or any string other than the exact,
		// case-sensitive Time or Depth keeps it, e.g. depth selects Value.
		CScanExport.CScanDataType dataType = CScanExport.CScanDataType.Value;
		
		if(cscanDataType != null) {
			switch (cscanDataType) {
			case "Time":
				dataType = CScanExport.CScanDataType.Time;
				break;
			case "Depth":
				dataType = CScanExport.CScanDataType.Depth;
				break;
			case "Value":
			default:
				dataType = CScanExport.CScanDataType.Value;
				break;
			}
		}
			
		CScanExport.export(captureReviewAPI, captureFile, captureCScan, dataType, logger);
	}
	
	/**
	 * The directory comes from CAPTURE_ACQ_FILES_DIR or a dialog. The CSV dialog opens only when
	 * CAPTURE_CSV_FILE is null, so an empty property value is used as a path instead.
	 */
	private static void launchInfoExport(ICaptureReviewAPI captureReviewAPI, ILogger logger) throws IOException {
		File captureAcqDir = null;
		String captureAcqDirStr = System.getProperty("CAPTURE_ACQ_FILES_DIR");
		String captureCSVStr = System.getProperty("CAPTURE_CSV_FILE");
		File captureCSV = null;
		if(captureAcqDirStr == null || captureAcqDirStr.isEmpty())
		{
			captureAcqDir = selectOneCaptureAcquisitionDirectory("Select a directory with one or more Capture acquisition files");
			if(captureAcqDir == null){
				System.err.println("Error: Need fullpath on a directory!");
				return;
			}
		}
		else{
			captureAcqDir = new File(captureAcqDirStr);
		}
		
		if(captureCSVStr == null) {
			// The empty details string still adds a space after the title text. The default name
			// InfosExport gains .csv on approval when kept without it.
			captureCSV = selectOneFileTosaveAs("csv", ".csv", "InfosExport", "");
			if(captureCSV == null){
				System.err.println("Error: Need fullpath on a csv file !");
				return;
			}
		}
		else{
			captureCSV = new File(captureCSVStr);
		}
		InfoExport.export(captureReviewAPI, captureAcqDir, captureCSV, logger);
	}

	/**
	 * Single chooser shared by every selector, so its current directory carries over between
	 * dialogs; each selector must reset its filters and selection mode first.
	 */
	public final static JFileChooser fc = new JFileChooser();

	static {
		// Dialogs first open in the JVM working directory. This block runs after fc is set,
		// because static initializers run in textual order.
		fc.setCurrentDirectory(new File(System.getProperty("user.dir")));
	}
	
	/**
	 * Returns the chosen directory on approval and null on cancel or close; the selection read
	 * before the result check is ignored when not approved.
	 */
	private static File selectOneCaptureAcquisitionDirectory(String title){
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		
		// Clearing first stops filters from earlier dialogs on the shared chooser from piling up
		// in the filter list.
		fc.resetChoosableFileFilters();
		
		fc.addChoosableFileFilter(new FileFilter() {
			
			@Override
			public String getDescription() {
				return "Capture acquisition directory";
			}
			
			@Override
			public boolean accept(File f) {
				return f.isDirectory();
			}
		});
		
		fc.setFileFilter(new FileFilter() {
			
			@Override
			public String getDescription() {
				return "Capture acquisition directory";
			}
			
			@Override
			public boolean accept(File f) {
				return f.isDirectory();
			}
		});
		
		fc.setDialogTitle(title);
		int result = fc.showOpenDialog(null);
		File fcDir = fc.getSelectedFile();
		
		if(result == JFileChooser.APPROVE_OPTION){
			return fcDir;
		}
		else{
			return null;
		}
	}
	
	/**
	 * Lets the user pick an acquisition with one of the listed extensions; returns null on cancel
	 * or when the approved name fails the extension test.
	 */
	private static File selectOneCaptureAcquisition(String title){
		// Extensions must stay lowercase, since matching compares them with the lowercased file
		// name; the filters below capture this array.
		final String[] extensions = new String[] { 
				".capvision_acq",
				".capture_acq",
				".acquire_data",
				".gekko_acq",
				".m2k"
			};
		
		// Directories are selectable too, which is why the approved selection is checked again
		// below.
		fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		
		fc.resetChoosableFileFilters();
		
		fc.addChoosableFileFilter(new FileFilter() {
			
			@Override
			public String getDescription() {
				return buildDescription(extensions);
			}
			
			@Override
			public boolean accept(File f) {
				return isValidExtension(extensions, f);
			}
		});
		
		fc.setFileFilter(new FileFilter() {
			
			@Override
			public String getDescription() {
				return buildDescription(extensions);
			}
			
			@Override
			public boolean accept(File f) {
				return isValidExtension(extensions, f);
			}
		});
		
		fc.setDialogTitle(title);
		int result = fc.showOpenDialog(null);
		File fcFile = fc.getSelectedFile();
		
		// The check looks at the name only, so a typed name or a directory whose name ends in a
		// listed extension passes; any other approved choice yields null.
		if(result == JFileChooser.APPROVE_OPTION && isValidExtension(extensions, fcFile)){
			return fcFile;
		}
		else{
			return null;
		}
	}
	
	/**
	 * Save dialog that returns the chosen file with extFile appended when missing, or null on
	 * cancel. extFile must be lowercase, because it is compared with the lowercased name.
	 */
	private static File selectOneFileTosaveAs(String fileType, String extFile, String defaultFile, String details){
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		fc.resetChoosableFileFilters();
		
		fc.addChoosableFileFilter(new FileFilter() {
			
			@Override
			public String getDescription() {
				return fileType + " file (*" + extFile + ")";
			}
			
			@Override
			public boolean accept(File f) {
				return f.getName().toLowerCase().endsWith(extFile);
			}
		});
		
		fc.setFileFilter(new FileFilter() {
			
			@Override
			public String getDescription() {
				return fileType + " file (*" + extFile + ")";
			}
			
			@Override
			public boolean accept(File f) {
				return f.isDirectory() || f.getName().toLowerCase().endsWith(extFile);
			}
		});
		
		// For example, fileType Capture CScan with details (CSV Export) gives the title Select a
		// Capture CScan file (CSV Export); null details adds nothing.
		fc.setDialogTitle("Select a "+fileType+" file" + (details != null ? " " + details : ""));
		// Preselects the suggested name so the user can accept it as is.
		fc.setSelectedFile(new File(defaultFile));
		int result = fc.showSaveDialog(null);
		File fcFile = fc.getSelectedFile();
		
		if(result == JFileChooser.APPROVE_OPTION){
			// Case-insensitive: scan.CAPTURE_CSCAN is kept as typed, while scan becomes
			// scan.capture_cscan in the same directory, built from the absolute path.
			if(fcFile.getName().toLowerCase().endsWith(extFile))
				return fcFile;
			else{
				return new File(fcFile.getAbsolutePath() + extFile);
			}
		}
		else{
			return null;
		}
	}
	
	/**
	 * True as soon as the lowercased name ends with any listed extension; a name with the
	 * extension elsewhere, such as a.m2k.bak, fails.
	 */
	private static boolean isValidExtension(String[] extensions, File fcFile) {
		String lowerCaseName = fcFile.getName().toLowerCase();
		
		for (String extension : extensions) {
			if(lowerCaseName.endsWith(extension))
				return true;
		}
		
		return false;
	}

	/**
	 * Joins the extensions with a bar only between entries. For .capture_acq and .m2k the result
	 * is a double-quote character followed by Capture/Acquire acquisition file
	 * (*.capture_acq|*.m2k); an empty array gives empty parentheses.
	 */
	private static String buildDescription(String[] extensions) {
		StringBuilder builder = new StringBuilder(); 
		
		builder.append("\"Capture/Acquire acquisition file (");
		
		for (int i = 0; i < extensions.length; i++) {
			String extension = extensions[i];
			
			builder.append("*");
			builder.append(extension);
			
			if((i+1) < extensions.length){
				builder.append("|");
			}
		}
		
		builder.append(")");
		
		return builder.toString();
	}
}
