package fr.m2m.capture.review.scanner;

/**
 * Stand-in for the review API of the acquisition software: kind of scanner.
 */
public enum EScannerType {
	BASIC, NOZZLE, ROLL, ROTATING_ARM, CUSTOM
}
