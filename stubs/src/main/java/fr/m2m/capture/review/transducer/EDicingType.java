package fr.m2m.capture.review.transducer;

/**
 * Stand-in for the review API of the acquisition software: kind of element dicing.
 */
public enum EDicingType {
	RECTANGULAR, ANNULAR
}
