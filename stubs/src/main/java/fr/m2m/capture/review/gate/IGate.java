package fr.m2m.capture.review.gate;

/**
 * Stand-in for the review API of the acquisition software: a gate of a standard salvo.
 */
public interface IGate {
	String getName();
	IGateRange getRange();
	IGate getSynchronizingGate();
	IGateRecording getRecording();
}
