package fr.m2m.capture.review;

/**
 * Stand-in for the review API of the acquisition software: one field of a report.
 */
public interface ICaptureReportInformation {
	EReportInformationType getType();
	String getDescription();
	String getValue();
}
