package fr.m2m.capture.review.gate;

import fr.m2m.capture.review.dataAccess.IStandardPeakDataAccess;
import fr.m2m.capture.review.dataAccess.IStandardSignalDataAccess;

import java.util.List;

/**
 * Stand-in for the review API of the acquisition software: what a gate records.
 */
public interface IGateRecording {
	boolean hasPeak();
	boolean hasSignal();
	List<Integer> getCompressionFactors();
	IStandardPeakDataAccess createPeakDataAccess();
	IStandardSignalDataAccess createSignalDataAccess(int compressionFactor);
}
