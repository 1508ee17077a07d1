package fr.m2m.capture.review.specimen;

/**
 * Stand-in for the review API of the acquisition software: a geometry made of two.
 */
public interface IAssembly extends IGeometry {
	IGeometry getMainGeometry();
	IGeometry getSecondaryGeometry();
}
