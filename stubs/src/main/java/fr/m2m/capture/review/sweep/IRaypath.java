package fr.m2m.capture.review.sweep;

import fr.m2m.capture.review.geometry.ILocalPoint;

import java.util.List;

/**
 * Stand-in for the review API of the acquisition software: the path of a shot, in the transducer's frame.
 */
public interface IRaypath {
	int getSpecimenInputIndex();
	List<ILocalPoint> getPoints();
	ILocalPoint getPoint(double time);
}
