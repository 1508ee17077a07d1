package fr.m2m.capture.review.geometry;

/**
 * Stand-in for the review API of the acquisition software: a point in a local frame.
 */
public interface ILocalPoint {
	double getX();
	double getY();
	double getZ();
}
