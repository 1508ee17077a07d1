package fr.m2m.capture.review.transducer;

/**
 * Stand-in for the review API of the acquisition software: reference point of a transducer.
 */
public enum ETransducerReference {
	FRONT, CENTER, BACK
}
