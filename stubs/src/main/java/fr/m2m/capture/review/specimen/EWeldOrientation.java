package fr.m2m.capture.review.specimen;

/**
 * Stand-in for the review API of the acquisition software: orientation of a weld.
 */
public enum EWeldOrientation {
	ALONG, ACROSS
}
