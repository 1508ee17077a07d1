package fr.m2m.capture.review.data.standard;

/**
 * Stand-in for the review API of the acquisition software: one sample: a value at a time.
 */
public interface ISampleData {
	double getTime();
	double getValue();
}
