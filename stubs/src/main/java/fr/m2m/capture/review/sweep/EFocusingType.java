package fr.m2m.capture.review.sweep;

/**
 * Stand-in for the review API of the acquisition software: kind of focusing.
 */
public enum EFocusingType {
	DEPTH, SOUND_PATH, PROJECTION
}
