package fr.m2m.capture.review.sweep;

/**
 * Stand-in for the review API of the acquisition software: the focusing of a shot.
 */
public interface IFocusing {
	EFocusingType type();
}
