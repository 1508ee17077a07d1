package fr.m2m.capture.review.dataAccess;

import fr.m2m.capture.review.data.standard.ISampleData;

import java.util.List;
import java.util.Set;

/**
 * Stand-in for the review API of the acquisition software: gate peaks of each trigger, one per shot.
 */
public interface IStandardPeakDataAccess {
	Set<Integer> getTriggerIds();
	List<ISampleData> getPeaks(int triggerId);
}
