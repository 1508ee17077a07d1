package fr.m2m.capture.review.sweep;

/**
 * Stand-in for the review API of the acquisition software: kind of sweep.
 */
public enum ESweepType {
	LINEAR, SECTORIAL, COMPOUND, CUSTOM
}
