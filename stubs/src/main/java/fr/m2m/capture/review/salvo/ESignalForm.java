package fr.m2m.capture.review.salvo;

/**
 * Stand-in for the review API of the acquisition software: form of the recorded signal.
 */
public enum ESignalForm {
	RF, RECTIFIED
}
