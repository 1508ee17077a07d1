package fr.m2m.capture.review.scan;

/**
 * Stand-in for the review API of the acquisition software: direction of a scan axis in the specimen's frame.
 */
public enum EAxisDirection {
	X, Y, Z
}
