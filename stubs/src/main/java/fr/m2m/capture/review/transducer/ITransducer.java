package fr.m2m.capture.review.transducer;

import java.util.List;

/**
 * Stand-in for the review API of the acquisition software: a transducer: its probes, on a wedge or not.
 */
public interface ITransducer {
	String getName();
	Double getFrequency();
	List<IProbe> getProbes();
	IWedge getWedge();
	ETransducerReference getReference();
}
