package fr.m2m.capture.review.salvo;

/**
 * Stand-in for the review API of the acquisition software: kind of salvo.
 */
public enum ESalvoType {
	STANDARD, TFM, ATFM
}
