package fr.m2m.capture.review.geometry;

/**
 * Stand-in for the review API of the acquisition software: a frame: an origin and three orthonormal axes in the specimen's frame.
 */
public interface IReference {
	IGlobalPoint convertToGlobal(ILocalPoint point);
	ILocalPoint convertToLocal(IGlobalPoint point);
}
