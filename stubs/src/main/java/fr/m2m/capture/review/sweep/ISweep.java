package fr.m2m.capture.review.sweep;

import java.util.List;

/**
 * Stand-in for the review API of the acquisition software: the shots of a salvo.
 */
public interface ISweep {
	ESweepType type();
	EWaveType getWaveType();
	List<IShot> getShots();
	ILinearSweep asLinear();
	ISectorialSweep asSectorial();
	ICompoundSweep asCompound();
	ICustomSweep asCustom();
}
