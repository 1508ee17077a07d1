package fr.m2m.capture.review;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the review API of the acquisition software: opens acquisitions.
 */
public interface ICaptureReviewAPI {
	String getCaptureSoftwareVersion();
	IAcquisition openAcquisition(File file) throws IOException;
}
