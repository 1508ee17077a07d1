package fr.m2m.capture.review.salvo;

/**
 * Stand-in for the review API of the acquisition software: a total focusing method salvo.
 */
public interface ITfmSalvo extends ISalvo {
	ETfmMode getMode();
	IArea getArea();
	ITfmRecording getRecording();
}
