package fr.m2m.capture.review.gate;

/**
 * Stand-in for the review API of the acquisition software: unit of a gate range.
 */
public enum ERangeType {
	TIME, DEPTH
}
