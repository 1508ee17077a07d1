package fr.m2m.capture.review.specimen;

/**
 * Stand-in for the review API of the acquisition software: the inspected specimen; its weld is null when it has none.
 */
public interface ISpecimen {
	IGeometry getGeometry();
	IWeld getWeld();
}
