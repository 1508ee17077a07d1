package fr.m2m.capture.review.scan;

/**
 * Stand-in for the review API of the acquisition software: kind of scan.
 */
public enum EScanType {
	TIMED, ENCODED
}
