package fr.m2m.capture.review.specimen;

/**
 * Stand-in for the review API of the acquisition software: a straight weld.
 */
public interface IBasicWeld extends IWeld {
	EWeldOrientation getOrientation();
}
