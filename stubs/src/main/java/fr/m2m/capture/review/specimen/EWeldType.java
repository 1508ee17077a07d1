package fr.m2m.capture.review.specimen;

/**
 * Stand-in for the review API of the acquisition software: kind of weld.
 */
public enum EWeldType {
	BASIC, TEE, NOZZLE, CUSTOM
}
