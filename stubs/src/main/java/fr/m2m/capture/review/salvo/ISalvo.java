package fr.m2m.capture.review.salvo;

import fr.m2m.capture.review.sweep.ISweep;
import fr.m2m.capture.review.transducer.IProbe;

/**
 * Stand-in for the review API of the acquisition software: a salvo: a set of shots fired by an emitter and received by a receiver.
 */
public interface ISalvo {
	String getName();
	ESalvoType type();
	IStandardSalvo asStandardSalvo();
	ITfmSalvo asTfmSalvo();
	IAtfmSalvo asAtfmSalvo();
	IProbe getEmitter();
	IProbe getReceiver();
	ISweep getSweep();
	IGain getGain();
	IDigitization getDigitization();
}
