package fr.m2m.capture.review.salvo;

import fr.m2m.capture.review.dataAccess.ITfmFmcChannelDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmPwiChannelDataAccess;

/**
 * Stand-in for the review API of the acquisition software: what a TFM salvo records.
 */
public interface ITfmRecording {
	boolean hasFmc();
	boolean hasPwi();
	ITfmFmcChannelDataAccess createFmcChannelDataAccess();
	ITfmPwiChannelDataAccess createPwiChannelDataAccess();
}
