package fr.m2m.capture.review.sweep;

/**
 * Stand-in for the review API of the acquisition software: a sweep over angles.
 */
public interface ISectorialSweep extends ISweep {
	int getApertureElementCount();
}
