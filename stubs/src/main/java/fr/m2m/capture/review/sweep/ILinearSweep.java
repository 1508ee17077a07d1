package fr.m2m.capture.review.sweep;

/**
 * Stand-in for the review API of the acquisition software: a sweep that moves the aperture along the probe.
 */
public interface ILinearSweep extends ISweep {
	int getApertureElementCount();
}
