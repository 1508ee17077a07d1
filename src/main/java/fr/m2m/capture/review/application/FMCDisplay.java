/*
 * Opens an acquisition and writes a summary of its salvos to the logger. For each salvo with a TFM
 * view and recorded FMC, it then logs the signal range and the start of every transmission and
 * reception channel pair. Channel data is read through an FMC data access created for each salvo,
 * and only trigger index 0 is shown.
 */
package fr.m2m.capture.review.application;

import fr.m2m.capture.review.IAcquisition;
import fr.m2m.capture.review.ICaptureReviewAPI;
import fr.m2m.capture.review.data.standard.ISampleData;
import fr.m2m.capture.review.data.standard.ISignalData;
import fr.m2m.capture.review.dataAccess.ITfmFmcChannelDataAccess;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.salvo.ITfmSalvo;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class FMCDisplay {
	
	/**
	 * Display FMC data.
	 */
	public static void display(ICaptureReviewAPI captureReviewAPI, File captureFile, ILogger logger) {
		// try-with-resources closes the acquisition; an IOException from opening or reading is
		// rethrown unchecked, so display declares no checked exceptions.
		try (IAcquisition acquisition = captureReviewAPI.openAcquisition(captureFile))
		{
			// Prints true when the acquisition has exactly one trigger id, and false for zero or
			// several.
			logger.println("Acquisition Snapshot = " + (acquisition.getTriggerIds().size() == 1));
			
			List<ISalvo> acquisionSalvos = acquisition.getSalvos();
			
			logger.println("Salvo count = " + acquisionSalvos.size());
			
			for (ISalvo iSalvo : acquisionSalvos) {
				logger.println("Salvo " + iSalvo.getName() + " type = " + iSalvo.type());
			}
			
			for (ISalvo salvo : acquisionSalvos) {
				ITfmSalvo captureSalvo = salvo.asTfmSalvo();
				
				// Salvos with no TFM view (null) or no FMC recording are skipped without output.
				if(captureSalvo != null && captureSalvo.getRecording().hasFmc())
				{
					logger.println("FMC of Salvo " + captureSalvo.getName() + ":");
					
					ITfmFmcChannelDataAccess fmcDataAccess = captureSalvo.getRecording().createFmcChannelDataAccess();
					
					logger.println("Trigger count = " + fmcDataAccess.getTriggerIds().size());
					
					// Stays 0, so every channel pair shows only the first trigger, whatever the
					// trigger count.
					int triggerIndex = 0;
					
					logger.println("Sampling period = " + fmcDataAccess.getSamplingPeriod());
					
					logger.println("Signal value Min = "+ fmcDataAccess.getMinSignalValue() + " Max = "+ fmcDataAccess.getMaxSignalValue()+" Ref = "+ fmcDataAccess.getRefSignalValue());
					
					for (Integer transmissionChannelId : fmcDataAccess.getTransmissionChannelIds()) {
						// Reception channels are listed per transmission channel, so each pair is
						// logged once.
						for (Integer receptionChannelId : fmcDataAccess.getReceptionChannelIds(transmissionChannelId)) {
							ISignalData signalData = fmcDataAccess.getSignal(triggerIndex, transmissionChannelId, receptionChannelId);
							
							List<? extends ISampleData> samples = signalData.getSamples();
							
							StringBuilder builder = new StringBuilder();
							
							builder.append("transmission channel id = ").append(transmissionChannelId);
							builder.append("; reception channel id = ").append(receptionChannelId);
							builder.append(";  Sample count = ").append(samples.size());
							builder.append(";  Start time = ").append(signalData.getStartTime());
							builder.append(";  End time = ").append(signalData.getEndTime());
							builder.append(" : ");
							
							// US symbols force a dot as separator. Up to five decimals are kept
							// and trailing zeros dropped, so 1.234567 prints 1.23457 and 2.0
							// prints 2.
							DecimalFormat format = new DecimalFormat("0.#####");
							format.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
							
							// Only the first 20 samples are shown
							for(int i=0; i<Math.min(20, samples.size()); i++) {
								ISampleData sampleData = samples.get(i);
								double sampleValue = sampleData.getValue();	
								builder.append(format.format(sampleValue));
								builder.append("; ");
							}
							
							logger.println(builder.toString());
						}
					}
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
