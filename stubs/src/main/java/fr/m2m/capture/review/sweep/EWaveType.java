package fr.m2m.capture.review.sweep;

/**
 * Stand-in for the review API of the acquisition software: wave type of a sweep.
 */
public enum EWaveType {
	LONGITUDINAL, TRANSVERSAL
}
