package fr.m2m.capture.review.transducer;

/**
 * Stand-in for the review API of the acquisition software: kind of wedge.
 */
public enum EWedgeType {
	FLAT, CURVED
}
