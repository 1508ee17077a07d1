package fr.m2m.capture.review;

import fr.m2m.capture.review.geometry.ILocalPoint;
import fr.m2m.capture.review.sweep.IRaypath;

import java.util.List;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Stand-in for the review API of the acquisition software: a raypath, stored as its points, the
 * time at which each is reached, and the index of the point where it enters the specimen.
 */
final class Raypath implements IRaypath {
	private int specimenInputIndex;
	@JsonDeserialize(contentAs = Point.class)
	private List<ILocalPoint> points;
	private double[] times;

	@Override
	public int getSpecimenInputIndex() {
		return specimenInputIndex;
	}

	@Override
	public List<ILocalPoint> getPoints() {
		return points;
	}

	/**
	 * The point reached at that time, between the two points reached around it; before the first
	 * or past the last, along the end segment.
	 */
	@Override
	public ILocalPoint getPoint(double time) {
		int i = 0;
		while (i < times.length - 2 && time > times[i + 1]) {
			i++;
		}
		double fraction = (time - times[i]) / (times[i + 1] - times[i]);
		ILocalPoint from = points.get(i);
		ILocalPoint to = points.get(i + 1);
		return new Point(from.getX() + fraction * (to.getX() - from.getX()), from.getY() + fraction * (to.getY() - from.getY()),
				from.getZ() + fraction * (to.getZ() - from.getZ()));
	}
}
