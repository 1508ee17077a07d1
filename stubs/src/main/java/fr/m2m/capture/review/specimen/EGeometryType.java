package fr.m2m.capture.review.specimen;

/**
 * Stand-in for the review API of the acquisition software: kind of geometry.
 */
public enum EGeometryType {
	PLANE, CYLINDER, EXTRUDED, ASSEMBLY, CUSTOM
}
