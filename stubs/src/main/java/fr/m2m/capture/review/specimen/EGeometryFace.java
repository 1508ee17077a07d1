package fr.m2m.capture.review.specimen;

/**
 * Stand-in for the review API of the acquisition software: face of a geometry.
 */
public enum EGeometryFace {
	TOP, BOTTOM, SIDE
}
