package fr.m2m.capture.review.application;

import fr.m2m.capture.review.IAcquisition;
import fr.m2m.capture.review.ICaptureReviewAPI;
import fr.m2m.capture.review.data.standard.ISampleData;
import fr.m2m.capture.review.data.standard.ISignalData;
import fr.m2m.capture.review.dataAccess.ITfmFmcChannelDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmPwiChannelDataAccess;
import fr.m2m.capture.review.salvo.ESalvoType;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.salvo.ITfmRecording;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Utility class which demonstrate how to export the FMC data from an acquisition into a CSV file.
 */
public class FMCExport {

	/**
	 * Export the FMC/PWI data from the given acquisition file into the given
	 * CSV file.
	 * 
	 * @param api
	 *            the CaptureReview API
	 * @param acqFile
	 *            the acquisition file
	 * @param csvFile
	 *            the CSV file
	 * @param logger
	 *            the operation logger
	 */
	public static void export(ICaptureReviewAPI api, File acqFile, File csvFile, ILogger logger) {
		// Checked IOException from opening or closing the acquisition is rethrown unchecked, so
		// callers handle no checked exceptions.
		try {
			try (IAcquisition acquisition = api.openAcquisition(acqFile)) {
				// The acquisition counts as a snapshot when it holds exactly one trigger id.
				logger.println("Acquisition Snapshot = " + (acquisition.getTriggerIds().size() == 1));
				List<ISalvo> salvos = acquisition.getSalvos();
				logger.println("Salvo count = " + salvos.size());
				// Only the first trigger id is exported. An empty trigger set throws
				// NoSuchElementException here.
				int triggerId = acquisition.getTriggerIds().iterator().next();
				for (ISalvo salvo : salvos) {
					if (salvo.type() == ESalvoType.TFM) {
						ITfmRecording tfmRecording = salvo.asTfmSalvo().getRecording();
						// FMC takes precedence over PWI. The return after the first matching TFM
						// salvo means only one salvo is ever written.
						if (tfmRecording.hasFmc()) {
							logger.println("Export FMC Channels of Salvo " + salvo.getName() + " into File <"
									+ csvFile.getAbsolutePath() + ">");
							exportFMCToCSV(tfmRecording.createFmcChannelDataAccess(), triggerId, csvFile, logger);
							logger.println("Export done !");
							return;
						} else if (tfmRecording.hasPwi()) {
							logger.println("Export PWI Channels of Salvo " + salvo.getName() + " into File <"
									+ csvFile.getAbsolutePath() + ">");
							exportPWIToCSV(tfmRecording.createPwiChannelDataAccess(), triggerId, csvFile, logger);
							logger.println("Export done !");
							return;
						}
					}
				}
				// Reached when no TFM salvo has FMC or PWI data. In that case no CSV file is
				// created.
				logger.println("No FMC salvo found !");
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Export the FMC data for the given trigger identifier.
	 * 
	 * @param access
	 *            the FMC data access object
	 * @param triggerId
	 *            the trigger identifier
	 * @param csvFile
	 *            the output file
	 * @param logger
	 *            the operation logger
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	public static void exportFMCToCSV(ITfmFmcChannelDataAccess access, int triggerId, File csvFile, ILogger logger)
			throws IOException {

		// FileWriter replaces any existing file and uses the platform default charset.
		try (FileWriter output = new FileWriter(csvFile)) {

			CSVBuffer buffer = new CSVBuffer();

			DecimalFormat signalValueFormat = new DecimalFormat("0.#####");
			DecimalFormat samplingPeriodFormat = new DecimalFormat("0.##");
			// US symbols force '.' as the decimal separator whatever the default locale. With
			// "0.#####", 0.123456 gives "0.12346" and 2.5 gives "2.5". With "0.##", 0.125 gives
			// "0.12" (half-even rounding).
			signalValueFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
			samplingPeriodFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));

			buffer.println("Transmission channel count", access.getTransmissionChannelIds().size());
			// The reception count comes from the first transmission channel only. It throws if
			// there are no transmission channels.
			buffer.println("Reception channel count",
					access.getReceptionChannelIds(access.getTransmissionChannelIds().iterator().next()).size());
			buffer.println();
			buffer.println("Signal value min", signalValueFormat.format(access.getMinSignalValue()));
			buffer.println("Signal value max", signalValueFormat.format(access.getMaxSignalValue()));
			buffer.println("Signal value ref", signalValueFormat.format(access.getRefSignalValue()));
			buffer.println("Sampling period", samplingPeriodFormat.format(access.getSamplingPeriod()));
			buffer.println();
			buffer.println();

			// Only two sample column titles are given, but each row has one column per sample, so
			// rows are usually wider than the header.
			buffer.println("Transmission Channel", "Reception Channel", "Start time", "End time", "Sample count",
					"Sample#1", "Sample#2");
			// The metadata and header are flushed, then the buffer is cleared so the first row
			// starts empty.
			output.append(buffer.toString());
			buffer.clear();

			for (int txId : access.getTransmissionChannelIds()) {
				for (int rxId : access.getReceptionChannelIds(txId)) {
					ISignalData signal = access.getSignal(triggerId, txId, rxId);
					buffer.print(txId);
					buffer.print(rxId);
					// Times are printed as floats rather than through the decimal formatters.
					buffer.print(signal.getStartTime());
					buffer.print(signal.getEndTime());
					List<ISampleData> samples = signal.getSamples();
					buffer.print(samples.size());
					for (ISampleData sample : samples) {
						buffer.print(signalValueFormat.format(sample.getValue()));
					}
					buffer.newline();
					// Each row is written and the buffer cleared, so only one row is held in
					// memory.
					output.append(buffer.toString());
					buffer.clear();
				}
			}

		}
	}

	/**
	 * Export the PWI data for the given trigger identifier.
	 * 
	 * @param access
	 *            the PWI data access object
	 * @param triggerId
	 *            the trigger identifier
	 * @param csvFile
	 *            the output file
	 * @param logger
	 *            the operation logger
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	public static void exportPWIToCSV(ITfmPwiChannelDataAccess access, int triggerId, File csvFile, ILogger logger)
			throws IOException {

		try (FileWriter output = new FileWriter(csvFile)) {

			CSVBuffer buffer = new CSVBuffer();

			DecimalFormat signalValueFormat = new DecimalFormat("0.#####");
			DecimalFormat samplingPeriodFormat = new DecimalFormat("0.##");
			signalValueFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
			samplingPeriodFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));

			buffer.println("Shot count", access.getShotCount());
			// The reception count is read from shot 0 only.
			buffer.println("Reception channel count", access.getReceptionChannelIds(0).size());
			buffer.println();
			buffer.println("Signal value min", signalValueFormat.format(access.getMinSignalValue()));
			buffer.println("Signal value max", signalValueFormat.format(access.getMaxSignalValue()));
			buffer.println("Signal value ref", signalValueFormat.format(access.getRefSignalValue()));
			buffer.println("Sampling period", samplingPeriodFormat.format(access.getSamplingPeriod()));
			buffer.println();
			buffer.println();

			buffer.println("Shot", "Reception channel", "Start time", "End time", "Sample count", "Sample#1",
					"Sample#2");
			output.append(buffer.toString());
			buffer.clear();

			for (int shotIndex = 0; shotIndex < access.getShotCount(); shotIndex++) {
				for (int rxId : access.getReceptionChannelIds(shotIndex)) {
					// The shot index takes the place of the transmission channel id used for FMC.
					ISignalData signal = access.getSignal(triggerId, shotIndex, rxId);
					buffer.print(shotIndex);
					buffer.print(rxId);
					buffer.print(signal.getStartTime());
					buffer.print(signal.getEndTime());
					List<ISampleData> samples = signal.getSamples();
					buffer.print(samples.size());
					for (ISampleData sample : samples) {
						buffer.print(signalValueFormat.format(sample.getValue()));
					}
					buffer.newline();
					output.append(buffer.toString());
					buffer.clear();
				}
			}

		}
	}

}
