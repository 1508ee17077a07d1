package fr.m2m.capture.review.salvo;

/**
 * Stand-in for the review API of the acquisition software: wave path of a TFM image.
 */
public enum ETfmMode {
	LL, TT, LT, LLL, TTT
}
