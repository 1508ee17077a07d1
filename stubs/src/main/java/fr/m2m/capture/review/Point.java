package fr.m2m.capture.review;

import fr.m2m.capture.review.geometry.IGlobalPoint;
import fr.m2m.capture.review.geometry.ILocalPoint;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Stand-in for the review API of the acquisition software: a point, written [x, y, z].
 */
@JsonFormat(shape = JsonFormat.Shape.ARRAY)
@JsonPropertyOrder({ "x", "y", "z" })
final class Point implements ILocalPoint, IGlobalPoint {
	private double x;
	private double y;
	private double z;

	private Point() {
	}

	Point(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public double getX() {
		return x;
	}

	@Override
	public double getY() {
		return y;
	}

	@Override
	public double getZ() {
		return z;
	}
}
