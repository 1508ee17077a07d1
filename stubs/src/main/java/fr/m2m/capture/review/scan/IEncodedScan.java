package fr.m2m.capture.review.scan;

import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.transducer.ITransducer;

/**
 * Stand-in for the review API of the acquisition software: a scan along encoded axes.
 */
public interface IEncodedScan extends IScan {
	IScanAxis getMainAxis();
	IScanAxis getSecondAxis();
	IScanRecording getRecording();
	IReference getTransducerScanReference(ITransducer transducer, double mainAxisCoord, double secondAxisCoord);
}
