package fr.m2m.capture.review.transducer;

/**
 * Stand-in for the review API of the acquisition software: elements in rows and columns.
 */
public interface IRectangularDicing extends IElementDicing {
	int getLongitudinalElementCount();
	int getTransversalElementCount();
	int getElementCount();
}
