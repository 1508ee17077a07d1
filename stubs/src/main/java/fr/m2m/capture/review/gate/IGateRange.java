package fr.m2m.capture.review.gate;

/**
 * Stand-in for the review API of the acquisition software: the range of a gate.
 */
public interface IGateRange {
	ERangeType type();
}
