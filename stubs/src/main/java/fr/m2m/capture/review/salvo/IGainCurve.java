package fr.m2m.capture.review.salvo;

/**
 * Stand-in for the review API of the acquisition software: a gain correction.
 */
public interface IGainCurve {
}
