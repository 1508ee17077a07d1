package fr.m2m.capture.review.dataAccess;

import fr.m2m.capture.review.data.scan.IEncodedPositionData;

import java.util.Set;

/**
 * Stand-in for the review API of the acquisition software: encoder positions of each trigger.
 */
public interface IEncodedScanDataAccess {
	Set<Integer> getTriggerIds();
	IEncodedPositionData getEncodedPosition(int triggerId);
}
