package fr.m2m.capture.review;

import fr.m2m.capture.review.data.standard.ISampleData;
import fr.m2m.capture.review.data.standard.ISignalData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the review API of the acquisition software: a signal, stored as its start time,
 * its sampling period and its values; sample i is reached at start + i * period.
 */
final class Signal implements ISignalData {
	private float startTime;
	private float samplingPeriod;
	private double[] values;

	@Override
	public float getStartTime() {
		return startTime;
	}

	/**
	 * The time of the last sample.
	 */
	@Override
	public float getEndTime() {
		return startTime + (values.length - 1) * samplingPeriod;
	}

	@Override
	public List<ISampleData> getSamples() {
		List<ISampleData> samples = new ArrayList<>(values.length);
		for (int i = 0; i < values.length; i++) {
			samples.add(new Sample(startTime + i * samplingPeriod, values[i]));
		}
		return samples;
	}
}
