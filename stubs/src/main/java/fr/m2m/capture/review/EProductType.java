package fr.m2m.capture.review;

/**
 * Stand-in for the review API of the acquisition software: kind of acquisition hardware.
 */
public enum EProductType {
	PORTABLE, RACK
}
