/*
 * Exports a C-scan from a capture file as a semicolon-separated table. export opens the
 * acquisition, picks the first standard salvo gate whose recording has peaks and hands it to
 * exportCScanToCSV. That method builds the column and row axes and a NaN-filled grid, then fills
 * cells from each trigger's peaks as converted by extractData. Timed scans map triggers to columns
 * in order and shots to rows; single-axis encoded scans snap trigger positions to columns;
 * two-axis encoded scans place each peak's impact point on both axes. The header row lists column
 * positions, and each data row starts with its row axis value.
 */
package fr.m2m.capture.review.application;

import fr.m2m.capture.review.IAcquisition;
import fr.m2m.capture.review.ICaptureReviewAPI;
import fr.m2m.capture.review.data.scan.IEncodedPositionData;
import fr.m2m.capture.review.data.standard.ISampleData;
import fr.m2m.capture.review.dataAccess.IEncodedScanDataAccess;
import fr.m2m.capture.review.dataAccess.IStandardPeakDataAccess;
import fr.m2m.capture.review.dataAccess.IStandardSignalDataAccess;
import fr.m2m.capture.review.gate.IGate;
import fr.m2m.capture.review.geometry.ILocalPoint;
import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.salvo.ESalvoType;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.salvo.IStandardSalvo;
import fr.m2m.capture.review.scan.EScanType;
import fr.m2m.capture.review.scan.IEncodedScan;
import fr.m2m.capture.review.scan.IScanAxis;
import fr.m2m.capture.review.scan.ITimedScan;
import fr.m2m.capture.review.sweep.ESweepType;
import fr.m2m.capture.review.sweep.IShot;
import fr.m2m.capture.review.transducer.ITransducer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CScanExport {
	/**
	 * Selects which quantity extractData puts in each cell; unit is only used in the header text.
	 */
	public enum CScanDataType {
		Value("dB"), Time("µs"), Depth("mm");

		public String unit;

		CScanDataType(String unit) {
			this.unit = unit;
		}
	}

	/**
	 * Stops after the first standard salvo gate with recorded peaks, so at most one gate is
	 * exported per call; if none qualifies it only logs. The acquisition is closed by
	 * try-with-resources, and an IOException from opening, closing or writing is rethrown
	 * unchecked.
	 */
	public static void export(ICaptureReviewAPI api, File capFile, File cscanFile, CScanDataType dataType,
			ILogger logger) {

		try (IAcquisition acq = api.openAcquisition(capFile)) {
			for (ISalvo salvo : acq.getSalvos()) {
				if (salvo.type() == ESalvoType.STANDARD) {
					IStandardSalvo stdSalvo = salvo.asStandardSalvo();
					for (IGate gate : stdSalvo.getGates()) {
						if (gate.getRecording().hasPeak()) {
							logger.println("Export CScan of Salvo " + salvo.getName() + " Gate " + gate.getName()
									+ " into capture_cscan file <" + cscanFile.getAbsolutePath() + ">");
							exportCScanToCSV(acq, stdSalvo, gate, cscanFile, dataType, logger);
							logger.println("Export done !");
							return;
						}
					}
				}
			}

			logger.println("No standard salvo found !");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Builds the whole grid in memory before the file is opened, so an unsupported scan type
	 * throws UnsupportedOperationException before any file is created.
	 */
	public static void exportCScanToCSV(IAcquisition acq, IStandardSalvo salvo, IGate gate, File cscanFile,
			CScanDataType dataType,ILogger logger) throws IOException {
		IStandardPeakDataAccess peakAccess = gate.getRecording().createPeakDataAccess();
		IStandardSignalDataAccess signalAccess = null;
		if (gate.getRecording().hasSignal() && gate.getRecording().getCompressionFactors().contains(1)) {
			signalAccess = gate.getRecording().createSignalDataAccess(1);
		}

		// create axes
		String headerValueAxis;

		double[] rowAxisValues, colAxisValues;

		double[][] dataRowsCols;

		if (acq.getScan().type() == EScanType.TIMED) {
			ITimedScan scan = acq.getScan().asTimedScan();
			double duration = scan.getDuration();
			double step = scan.getStep();
			// The column count covers 0 to duration inclusive: duration 2.0 with step 0.5 gives 5
			// columns at 0, 0.5, 1, 1.5 and 2; the cast truncates, so duration 2.2 also gives 5.
			int axisValuesCount = (int) (duration / step) + 1;
			colAxisValues = new double[axisValuesCount];
			for (int i = 0; i < axisValuesCount; i++) {
				colAxisValues[i] = i * step;
			}

			List<IShot> shots = salvo.getSweep().getShots();
			// Row labels depend on sweep type: a linear sweep uses the X of each shot's raypath
			// point at the specimen input index, a custom sweep uses the shot index, and any other
			// sweep uses the shot angle.
			if (salvo.getSweep().type() == ESweepType.LINEAR) {
				headerValueAxis = "Shot (mm) \\ Time (sec) : " + dataType.name() + " (" + dataType.unit + ")";
				rowAxisValues = new double[shots.size()];
				for (int j = 0; j < shots.size(); j++) {
					IShot shot = shots.get(j);
					int specIn = shot.getRaypath().getSpecimenInputIndex();
					rowAxisValues[j] = shot.getRaypath().getPoints().get(specIn).getX();
				}
			} else if (salvo.getSweep().type() == ESweepType.CUSTOM) {
				headerValueAxis = "Shot \\ Time (sec) : " + dataType.name() + " (" + dataType.unit + ")";
				rowAxisValues = new double[shots.size()];
				for (int j = 0; j < shots.size(); j++) {
					rowAxisValues[j] = j;
				}
			} else {
				headerValueAxis = "Shot (deg) \\ Time (sec) : " + dataType.name() + " (" + dataType.unit + ")";
				rowAxisValues = new double[shots.size()];
				for (int j = 0; j < shots.size(); j++) {
					IShot shot = shots.get(j);
					rowAxisValues[j] = shot.getAngle();
				}
			}

			// Cells no peak reaches stay NaN and are written with the format's NaN symbol.
			dataRowsCols = new double[shots.size()][axisValuesCount];
			for (double[] row : dataRowsCols) {
				Arrays.fill(row, Double.NaN);
			}

			// n is the column index: the k-th trigger returned fills column k, so triggers are
			// taken as one per time step in the order getTriggerIds gives them, and peak i of a
			// trigger goes to shot row i.
			int n = 0;
			for (int triggerId : peakAccess.getTriggerIds()) {
				List<ISampleData> peaks = peakAccess.getPeaks(triggerId);
				for (int peakIdx = 0; peakIdx < peaks.size(); peakIdx++) {
					IShot shot = shots.get(peakIdx);
					ISampleData peak = peaks.get(peakIdx);
					double peakValue = extractData(peak, shot, dataType);
					dataRowsCols[peakIdx][n] = peakValue;
					if(signalAccess!=null) {
						for(ISampleData signalSample:signalAccess.getSignal(triggerId, peakIdx).getSamples()) {
							extractData(signalSample, shot, dataType);
						}
					}
				}
				n++;
			}

		} else if (acq.getScan().type() == EScanType.ENCODED) {
			IEncodedScan scan = acq.getScan().asEncodedScan();
			if (scan.getSecondAxis() == null) {
				IScanAxis axis = scan.getMainAxis();

				// Prepare scan coordinates
				double scanLength = axis.getLength();
				double scanStep = axis.getStep();
				// Same inclusive count as for time; column i is labelled with getAxisPosition of i
				// * step, while trigger snapping below divides the raw coordinate by the step.
				int axisValuesCount = (int) (scanLength / scanStep) + 1;
				colAxisValues = new double[axisValuesCount];
				for (int i = 0; i < axisValuesCount; i++) {
					colAxisValues[i] = axis.getAxisPosition(i * scanStep);
				}

				// Prepare row axis values - shot
				List<IShot> shots = salvo.getSweep().getShots();
				if (salvo.getSweep().type() == ESweepType.LINEAR) {
					headerValueAxis = "Shot (mm) \\ Scan (mm) : " + dataType.name() + " (" + dataType.unit + ")";
					rowAxisValues = new double[shots.size()];
					for (int j = 0; j < shots.size(); j++) {
						IShot shot = shots.get(j);
						int specIn = shot.getRaypath().getSpecimenInputIndex();
						rowAxisValues[j] = shot.getRaypath().getPoints().get(specIn).getX();
					}
				} else if (salvo.getSweep().type() == ESweepType.CUSTOM) {
					headerValueAxis = "Shot \\ Scan (mm) : " + dataType.name() + " (" + dataType.unit + ")";
					rowAxisValues = new double[shots.size()];
					for (int j = 0; j < shots.size(); j++) {
						rowAxisValues[j] = j;
					}
				} else {
					headerValueAxis = "Shot (deg) \\ Scan (mm)  : " + dataType.name() + " (" + dataType.unit + ")";
					rowAxisValues = new double[shots.size()];
					for (int j = 0; j < shots.size(); j++) {
						IShot shot = shots.get(j);
						rowAxisValues[j] = shot.getAngle();
					}
				}

				// Prepare empty data array
				dataRowsCols = new double[shots.size()][axisValuesCount];
				for (double[] row : dataRowsCols) {
					Arrays.fill(row, Double.NaN);
				}

				IEncodedScanDataAccess encodedAccess = scan.getRecording().createEncodedScanAccess();
				for (int triggerId : encodedAccess.getTriggerIds()) {
					// extract trigger coordinates
					double x = encodedAccess.getEncodedPosition(triggerId).getMainAxisCoord();
					// Triggers outside 0..scanLength are dropped, and the rest snap to the nearest
					// column: x 2.6 with step 0.5 gives column 5, and x past the last column gives
					// the last. A later trigger on the same column overwrites an earlier one.
					if (x >= 0 && x <= scanLength) {
						int col = Math.min((int) Math.round(x / scanStep), axisValuesCount - 1);

						// extract data
						List<ISampleData> peaks = peakAccess.getPeaks(triggerId);
						for (int peakIdx = 0; peakIdx < peaks.size(); peakIdx++) {
							IShot shot = shots.get(peakIdx);
							ISampleData peak = peaks.get(peakIdx);
							double peakValue = extractData(peak, shot, dataType);
							dataRowsCols[peakIdx][col] = peakValue;
							
							if(signalAccess!=null) {
								for(ISampleData signalSample:signalAccess.getSignal(triggerId, peakIdx).getSamples()) {
									extractData(signalSample, shot, dataType);
								}
							}
						}
					}
				}

			} else {
				// With a second axis, rows are second-axis positions and columns are main-axis
				// positions; shots no longer own rows, since each peak is placed where its impact
				// point lands.
				headerValueAxis = "Increment (mm) \\ Scan (mm)  : " + dataType.name() + " (" + dataType.unit + ")";
				// First Axe => cols
				IScanAxis axis = scan.getMainAxis();

				// Prepare scan coordinates
				double mainAxisLength = axis.getLength();
				double mainAxisStep = axis.getStep();
				int mainAxisCount = (int) (mainAxisLength / mainAxisStep) + 1;
				colAxisValues = new double[mainAxisCount];
				for (int i = 0; i < mainAxisCount; i++) {
					colAxisValues[i] = axis.getAxisPosition(i * mainAxisStep);
				}

				// Second Axe => rows
				IScanAxis axis2 = scan.getSecondAxis();

				// Prepare scan coordinates
				double secondAxisLength = axis2.getLength();
				double secondAxisStep = axis2.getStep();
				int secondAxisCount = (int) (secondAxisLength / secondAxisStep) + 1;
				rowAxisValues = new double[secondAxisCount];
				for (int i = 0; i < secondAxisCount; i++) {
					rowAxisValues[i] = axis2.getAxisPosition(i * secondAxisStep);
				}

				List<IShot> shots = salvo.getSweep().getShots();

				IEncodedScanDataAccess encodedAccess = scan.getRecording().createEncodedScanAccess();

				// Get reference system for the salvo scan
				// take transducer associated to the receiver of the salvo
				ITransducer salvoTransducer = acq.getTransducers().stream()
						.filter(t -> t.getProbes().contains(salvo.getReceiver())).findAny().get();
				IReference salvoReference = acq.getScan().getTransducerScanReference(salvoTransducer);

				// Prepare empty data array
				dataRowsCols = new double[secondAxisCount][mainAxisCount];
				for (double[] row : dataRowsCols) {
					Arrays.fill(row, Double.NaN);
				}

				for (int triggerId : encodedAccess.getTriggerIds()) {
					IEncodedPositionData encodedPosition = encodedAccess.getEncodedPosition(triggerId);
					// The transducer reference at this trigger's main and second coordinates
					// brings each shot's impact point into global space.
					IReference triggerReference = scan.getTransducerScanReference(salvoTransducer,
							encodedPosition.getMainAxisCoord(), encodedPosition.getSecondAxisCoord());
					List<ISampleData> peaks = peakAccess.getPeaks(triggerId);
					for (int i = 0; i < peaks.size(); i++) {
						IShot shot = shots.get(i);
						ISampleData peak = peaks.get(i);

						// The impact is the raypath point at the peak's time, so the cell depends
						// on both the shot geometry and when the peak was recorded.
						ILocalPoint impact = shot.getRaypath().getPoint(peak.getTime());
						// Transform coord shot > local transducer > global > salvo
						// reference
						ILocalPoint coordInSalvoReference = salvoReference.convertToLocal(triggerReference.convertToGlobal(impact));
						double mainAxisValue = coordInSalvoReference.getX();
						double secondAxisValue = coordInSalvoReference.getY();
						// Points outside the scan rectangle are dropped; the rest snap to the
						// nearest row and column, clamped to the last, so shots or triggers
						// landing on one cell overwrite each other and the last one is kept.
						if (mainAxisValue >= 0 && mainAxisValue <= mainAxisLength && secondAxisValue >= 0
								&& secondAxisValue <= secondAxisLength) {
							int col = Math.min((int) Math.round(mainAxisValue / mainAxisStep), mainAxisCount - 1);
							int row = Math.min((int) Math.round(secondAxisValue / secondAxisStep), secondAxisCount - 1);
							dataRowsCols[row][col] = extractData(peak, shot, dataType);
							
							if(signalAccess!=null) {
								for(ISampleData signalSample:signalAccess.getSignal(triggerId, i).getSamples()) {
									extractData(signalSample, shot, dataType);
								}
							}
						}
					}
				}

			}
		} else {
			throw new UnsupportedOperationException();
		}

		// Write into file
		try (FileWriter write = new FileWriter(cscanFile)) {
			CSVBuffer line = new CSVBuffer();

			// Values are written with at most two decimals and a dot separator whatever the
			// default locale: 3.14159 becomes 3.14 and 2.0 becomes 2.
			DecimalFormat decimalFormat = new DecimalFormat("0.##");
			DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
			decimalFormat.setDecimalFormatSymbols(otherSymbols);

			// The header cell goes first, then one cell per column position, so the table has one
			// more column than the grid.
			line.print(headerValueAxis);
			for (double c : colAxisValues) {
				line.print(decimalFormat.format(c));
			}
			line.newline();
			// write header
			write.append(line.toString());
			line.clear();

			// write data saved per line
			for (int r = 0; r < dataRowsCols.length; r++) {
				line.print(decimalFormat.format(rowAxisValues[r]));
				for (int c = 0; c < dataRowsCols[r].length; c++) {
					line.print(decimalFormat.format(dataRowsCols[r][c]));
				}
				line.newline();
				write.append(line.toString());
				line.clear();
			}
		}
	}

	/**
	 * Value gives 20 times log10 of the absolute amplitude, so amplitude 0.5 gives about -6.02 and
	 * 0 gives negative infinity; Time returns the sample time unchanged; Depth returns Z of the
	 * shot's raypath point at that time.
	 */
	private static double extractData(ISampleData data, IShot shot, CScanDataType dataType) {
		switch (dataType) {
		case Value:
			// amplitude in decibels
			return 20.0 * Math.log10(Math.abs(data.getValue()));
		case Time:
			return data.getTime();
		case Depth:
			ILocalPoint point = shot.getRaypath().getPoint(data.getTime());
			return point.getZ();
		default:
			throw new UnsupportedOperationException();
		}
	}
}
