/*
 * Runs CaptureReviewTestApp on pipe_timed and checks it prints the acquisition name, then each
 * shot's entry angle with two decimals.
 */
package fr.m2m.capture.review.application;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CaptureReviewTestAppTest {

	@Test
	void printsTheAcquisitionNameAndTheEntryAngleOfEachShot() throws Exception {
		assertEquals("pipe_timed\n40.00 deg\n50.01 deg\n60.00 deg\n",
				ToolRun.run(CaptureReviewTestApp::main, "CAPTURE_ACQ_FILE", ToolRun.example("pipe_timed")).out);
	}
}
