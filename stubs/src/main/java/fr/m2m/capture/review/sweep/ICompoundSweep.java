package fr.m2m.capture.review.sweep;

/**
 * Stand-in for the review API of the acquisition software: a sweep over angles and apertures.
 */
public interface ICompoundSweep extends ISweep {
	int getApertureElementCount();
}
