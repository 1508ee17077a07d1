package fr.m2m.capture.review.transducer;

/**
 * Stand-in for the review API of the acquisition software: how a probe is cut into elements.
 */
public interface IElementDicing {
	EDicingType type();
	IRectangularDicing asRectangularDicing();
}
