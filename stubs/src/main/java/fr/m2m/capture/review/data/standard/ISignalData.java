package fr.m2m.capture.review.data.standard;

import java.util.List;

/**
 * Stand-in for the review API of the acquisition software: one recorded signal.
 */
public interface ISignalData {
	float getStartTime();
	float getEndTime();
	List<ISampleData> getSamples();
}
