package fr.m2m.capture.review.scan;

/**
 * Stand-in for the review API of the acquisition software: an axis of an encoded scan.
 */
public interface IScanAxis {
	double getStart();
	double getEnd();
	double getStep();
	EAxisDirection getDirection();
	double getLength();
	double getAxisPosition(double distance);
}
