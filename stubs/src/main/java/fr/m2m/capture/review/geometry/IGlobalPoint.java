package fr.m2m.capture.review.geometry;

/**
 * Stand-in for the review API of the acquisition software: a point in the specimen's frame.
 */
public interface IGlobalPoint {
	double getX();
	double getY();
	double getZ();
}
