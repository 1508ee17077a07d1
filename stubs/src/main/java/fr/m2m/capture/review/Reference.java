package fr.m2m.capture.review;

import fr.m2m.capture.review.geometry.IGlobalPoint;
import fr.m2m.capture.review.geometry.ILocalPoint;
import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.scan.EAxisDirection;

/**
 * Stand-in for the review API of the acquisition software: a frame, stored as its origin and its
 * three orthonormal axes, all in the specimen's frame.
 */
final class Reference implements IReference {
	private double[] origin;
	private double[][] axes;

	@Override
	public IGlobalPoint convertToGlobal(ILocalPoint point) {
		double[] local = { point.getX(), point.getY(), point.getZ() };
		double[] global = origin.clone();
		for (int axis = 0; axis < 3; axis++) {
			for (int i = 0; i < 3; i++) {
				global[i] += local[axis] * axes[axis][i];
			}
		}
		return new Point(global[0], global[1], global[2]);
	}

	@Override
	public ILocalPoint convertToLocal(IGlobalPoint point) {
		double[] offset = { point.getX() - origin[0], point.getY() - origin[1], point.getZ() - origin[2] };
		double[] local = new double[3];
		for (int axis = 0; axis < 3; axis++) {
			for (int i = 0; i < 3; i++) {
				local[axis] += offset[i] * axes[axis][i];
			}
		}
		return new Point(local[0], local[1], local[2]);
	}

	/**
	 * This frame moved by distance along the specimen's axis X, Y or Z.
	 */
	Reference moved(EAxisDirection direction, double distance) {
		Reference moved = new Reference();
		moved.axes = axes;
		moved.origin = origin.clone();
		moved.origin[direction.ordinal()] += distance;
		return moved;
	}
}
