package fr.m2m.capture.review.transducer;

/**
 * Stand-in for the review API of the acquisition software: the wedge of a transducer.
 */
public interface IWedge {
	EWedgeType type();
}
