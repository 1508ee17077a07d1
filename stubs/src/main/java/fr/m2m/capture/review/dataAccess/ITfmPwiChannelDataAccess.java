package fr.m2m.capture.review.dataAccess;

import fr.m2m.capture.review.data.standard.ISignalData;

import java.util.Set;

/**
 * Stand-in for the review API of the acquisition software: plane wave imaging signals.
 */
public interface ITfmPwiChannelDataAccess {
	int getShotCount();
	Set<Integer> getReceptionChannelIds(int shotIndex);
	double getMinSignalValue();
	double getMaxSignalValue();
	double getRefSignalValue();
	double getSamplingPeriod();
	ISignalData getSignal(int triggerId, int shotIndex, int receptionChannelId);
}
