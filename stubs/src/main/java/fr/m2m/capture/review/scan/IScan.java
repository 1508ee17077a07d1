package fr.m2m.capture.review.scan;

import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.specimen.EGeometryFace;
import fr.m2m.capture.review.specimen.IGeometry;
import fr.m2m.capture.review.transducer.ITransducer;

/**
 * Stand-in for the review API of the acquisition software: how the transducers moved.
 */
public interface IScan {
	EScanType type();
	ITimedScan asTimedScan();
	IEncodedScan asEncodedScan();
	IGeometry getInspectedGeometry(ITransducer transducer);
	EGeometryFace getInspectedFace(ITransducer transducer);
	IReference getTransducerScanReference(ITransducer transducer);
}
