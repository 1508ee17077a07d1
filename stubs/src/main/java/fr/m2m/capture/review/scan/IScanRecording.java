package fr.m2m.capture.review.scan;

import fr.m2m.capture.review.dataAccess.IEncodedScanDataAccess;

/**
 * Stand-in for the review API of the acquisition software: what an encoded scan records.
 */
public interface IScanRecording {
	IEncodedScanDataAccess createEncodedScanAccess();
}
