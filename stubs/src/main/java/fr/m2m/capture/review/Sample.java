package fr.m2m.capture.review;

import fr.m2m.capture.review.data.standard.ISampleData;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Stand-in for the review API of the acquisition software: one sample, written [time, value].
 */
@JsonFormat(shape = JsonFormat.Shape.ARRAY)
@JsonPropertyOrder({ "time", "value" })
final class Sample implements ISampleData {
	private double time;
	private double value;

	private Sample() {
	}

	Sample(double time, double value) {
		this.time = time;
		this.value = value;
	}

	@Override
	public double getTime() {
		return time;
	}

	@Override
	public double getValue() {
		return value;
	}
}
