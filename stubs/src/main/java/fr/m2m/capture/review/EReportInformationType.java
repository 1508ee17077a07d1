package fr.m2m.capture.review;

/**
 * Stand-in for the review API of the acquisition software: group of a report field.
 */
public enum EReportInformationType {
	STANDARD, USER_DEFINED, COMMENTS
}
