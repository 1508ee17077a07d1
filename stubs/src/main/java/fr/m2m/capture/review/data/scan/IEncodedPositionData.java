package fr.m2m.capture.review.data.scan;

/**
 * Stand-in for the review API of the acquisition software: encoder positions of a trigger.
 */
public interface IEncodedPositionData {
	double getMainAxisCoord();
	double getSecondAxisCoord();
}
