package fr.m2m.capture.review.sweep;

/**
 * Stand-in for the review API of the acquisition software: a sweep of shots set one by one.
 */
public interface ICustomSweep extends ISweep {
}
