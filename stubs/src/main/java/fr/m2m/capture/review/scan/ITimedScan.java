package fr.m2m.capture.review.scan;

/**
 * Stand-in for the review API of the acquisition software: a scan in time.
 */
public interface ITimedScan extends IScan {
	double getDuration();
	double getStep();
}
