package fr.m2m.capture.review.salvo;

import fr.m2m.capture.review.gate.IGate;

/**
 * Stand-in for the review API of the acquisition software: the digitization of a salvo.
 */
public interface IDigitization {
	ESignalForm getSignalForm();
	IGate getDigitGate();
}
