package fr.m2m.capture.review.salvo;

/**
 * Stand-in for the review API of the acquisition software: the area of a TFM image.
 */
public interface IArea {
	double getWidth();
	double getHeight();
	double getHorizontalStep();
	double getVerticalStep();
}
