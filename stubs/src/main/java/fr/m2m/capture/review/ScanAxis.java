package fr.m2m.capture.review;

import fr.m2m.capture.review.scan.EAxisDirection;
import fr.m2m.capture.review.scan.IScanAxis;

/**
 * Stand-in for the review API of the acquisition software: a scan axis, stored as its start, end,
 * step and direction.
 */
final class ScanAxis implements IScanAxis {
	private double start;
	private double end;
	private double step;
	private EAxisDirection direction;

	@Override
	public double getStart() {
		return start;
	}

	@Override
	public double getEnd() {
		return end;
	}

	@Override
	public double getStep() {
		return step;
	}

	@Override
	public EAxisDirection getDirection() {
		return direction;
	}

	@Override
	public double getLength() {
		return Math.abs(end - start);
	}

	/**
	 * The position reached that distance from the start, toward the end.
	 */
	@Override
	public double getAxisPosition(double distance) {
		return end < start ? start - distance : start + distance;
	}
}
