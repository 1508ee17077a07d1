package fr.m2m.capture.review.salvo;

/**
 * Stand-in for the review API of the acquisition software: the gain of a salvo; an absent curve is null.
 */
public interface IGain {
	IGainCurve getTcg();
	IGainCurve getDac();
	IGainCurve getDgs();
	IGainCurve getBeamBalancing();
}
