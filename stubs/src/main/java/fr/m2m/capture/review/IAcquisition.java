/*
 * In this stub JsonBinding answers each method from the acquisition's JSON, and close does
 * nothing.
 */
package fr.m2m.capture.review;

import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.scan.IScan;
import fr.m2m.capture.review.scanner.IScanner;
import fr.m2m.capture.review.specimen.ISpecimen;
import fr.m2m.capture.review.transducer.ITransducer;

import java.io.Closeable;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the review API of the acquisition software: one acquisition, open until closed.
 */
public interface IAcquisition extends Closeable {
	String getName();
	long getSize();
	String getCreationSoftwareVersion();
	String getLastModificationSoftwareVersion();
	IHardware getHardware();
	ISpecimen getSpecimen();
	List<ITransducer> getTransducers();
	IScanner getScanner();
	IScan getScan();
	List<ISalvo> getSalvos();
	Set<Integer> getTriggerIds();
	boolean isSnapshot();
	int getCompressionFactor();
	IReport getReport();
}
