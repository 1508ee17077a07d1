package fr.m2m.capture.review.specimen;

/**
 * Stand-in for the review API of the acquisition software: a geometry of the specimen.
 */
public interface IGeometry {
	EGeometryType type();
	IAssembly asAssembly();
}
