package fr.m2m.capture.review.dataAccess;

import fr.m2m.capture.review.data.standard.ISignalData;

import java.util.Set;

/**
 * Stand-in for the review API of the acquisition software: full matrix capture signals.
 */
public interface ITfmFmcChannelDataAccess {
	Set<Integer> getTriggerIds();
	Set<Integer> getTransmissionChannelIds();
	Set<Integer> getReceptionChannelIds(int transmissionChannelId);
	double getMinSignalValue();
	double getMaxSignalValue();
	double getRefSignalValue();
	double getSamplingPeriod();
	ISignalData getSignal(int triggerId, int transmissionChannelId, int receptionChannelId);
}
