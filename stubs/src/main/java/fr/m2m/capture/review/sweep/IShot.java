package fr.m2m.capture.review.sweep;

/**
 * Stand-in for the review API of the acquisition software: one shot of a sweep.
 */
public interface IShot {
	double getAngle();
	IRaypath getRaypath();
	IAperture getAperture();
	IFocusing getFocusing();
}
