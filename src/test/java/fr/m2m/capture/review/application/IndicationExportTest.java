/*
 * Runs the IndicationExport tool and checks the printed indications, each followed by a dashed
 * separator, or a single message when the report has none.
 */
package fr.m2m.capture.review.application;

import static fr.m2m.capture.review.application.ToolRun.example;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IndicationExportTest {

	/**
	 * This tool is given no output file, so only standard output is returned.
	 */
	private static String export(String acquisition) throws Exception {
		return ToolRun.run(CaptureReviewApp::main, "CAPTURE_REVIEW_TOOL_NAME", "IndicationExport", "CAPTURE_ACQ_FILE",
				example(acquisition)).out;
	}

	@Test
	void printsEachIndicationOfTheReport() throws Exception {
		assertEquals("name = I1, salvo = S1, gate = A, scanPosition = 2, depth = 21, amplitude = 0\n--------------------\n"
				+ "name = I2, salvo = S1, gate = A, scanPosition = 4, depth = 27, amplitude = -6.02\n--------------------\n",
				export("plate_weld"));
		assertEquals("No indications found !\n", export("nozzle_2axis"));
	}
}
