package fr.m2m.capture.review.dataAccess;

import fr.m2m.capture.review.data.standard.ISignalData;

/**
 * Stand-in for the review API of the acquisition software: gate signals of each trigger and shot.
 */
public interface IStandardSignalDataAccess {
	ISignalData getSignal(int triggerId, int shotIndex);
}
