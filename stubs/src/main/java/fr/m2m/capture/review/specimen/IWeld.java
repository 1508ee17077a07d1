package fr.m2m.capture.review.specimen;

/**
 * Stand-in for the review API of the acquisition software: a weld of the specimen.
 */
public interface IWeld {
	EWeldType type();
	IBasicWeld asBasicWeld();
}
