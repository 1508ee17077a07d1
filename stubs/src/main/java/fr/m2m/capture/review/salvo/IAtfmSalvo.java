package fr.m2m.capture.review.salvo;

/**
 * Stand-in for the review API of the acquisition software: an adaptive total focusing method salvo.
 */
public interface IAtfmSalvo extends ISalvo {
	IArea getSpecimenArea();
}
