/*
 * Checks the usage text CaptureReviewApp.main writes to standard error when the tool name property
 * is missing or unknown, and that it writes nothing to standard output.
 */
package fr.m2m.capture.review.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CaptureReviewAppTest {

	@Test
	void printsTheUsageWithoutAToolNameOrWithAnUnknownOne() throws Exception {
		ToolRun none = ToolRun.run(CaptureReviewApp::main);
		assertTrue(none.err.endsWith("Error: Need a capture review tool name!\n"
				+ "Available tools (Use -DCAPTURE_REVIEW_TOOL_NAME=\"toolname\":\n- CScanExport\n- FMCExport\n- ReportExport\n- InfoExport\n"),
				none.err);
		// "CScan" is only a prefix of CScanExport, so it must still count as an unknown tool name.
		assertTrue(ToolRun.run(CaptureReviewApp::main, "CAPTURE_REVIEW_TOOL_NAME", "CScan").err
				.contains("Error: Need a valid capture review tool name!\nAvailable tools:\n- CScanExport\n"));
		assertEquals("", none.out);
	}
}
