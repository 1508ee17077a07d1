package fr.m2m.capture.review;

import fr.m2m.capture.review.indications.IIndication;

import java.util.List;

/**
 * Stand-in for the review API of the acquisition software: the report of an acquisition.
 */
public interface IReport {
	List<ICaptureReportInformation> getReportInformations();
	List<IIndication> getIndications();
}
