/*
 * Runs the CScanExport tool through CaptureReviewApp.main with system properties and checks the
 * semicolon-separated grid it writes. The first line holds a corner label naming the row axis, the
 * column axis and the value unit, followed by the column coordinates; each later line starts with
 * its row coordinate. The tests cover value, time and depth grids, placing triggers in the nearest
 * column, where two-axis shots land, and a run with no standard salvo.
 */
package fr.m2m.capture.review.application;

import static fr.m2m.capture.review.application.ToolRun.copy;
import static fr.m2m.capture.review.application.ToolRun.example;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

class CScanExportTest {
	@TempDir
	Path dir;

	/**
	 * Every call writes to the same file in the test's temporary folder, so a second call in one
	 * test overwrites the first output before it is read back.
	 */
	private List<String> cscan(String acquisition, String dataType) throws Exception {
		File csv = dir.resolve("out.capture_cscan").toFile();
		ToolRun.run(CaptureReviewApp::main, "CAPTURE_REVIEW_TOOL_NAME", "CScanExport", "CAPTURE_ACQ_FILE", acquisition,
				"CAPTURE_CSV_FILE", csv.getPath(), "CSCAN_DATA_TYPE", dataType);
		return Files.readAllLines(csv.toPath());
	}

	@Test
	void writesValueTimeAndDepthOnTimedOneAxisAndTwoAxisScans() throws Exception {
		assertEquals(List.of("Shot (mm) \\ Scan (mm) : Value (dB);0;1;2;3;4", "0;-6.02;-6.02;0;-6.02;-6.02",
				"2;-12.04;-12.04;-6.02;-12.04;-12.04", "4;-20;-20;-12.04;-20;-20"), cscan(example("plate_weld"), "Value"));
		assertEquals(List.of("Shot (deg) \\ Time (sec) : Time (µs);0;0.5;1;1.5;2", "40;7;7;7;7;7", "50;8;8;8;8;8", "60;9;9;9;9;9"),
				cscan(example("pipe_timed"), "Time"));
		// The main axis of nozzle_2axis is inverted (its MAIN_AXIS_INVERTED is YES in
		// InfoExportTest), so its columns run from 4 down to 0. NaN marks a cell that no peak
		// reached.
		assertEquals(List.of("Increment (mm) \\ Scan (mm)  : Depth (mm);4;3;2;1;0", "0;10;10;10;10;NaN", "1;NaN;5;NaN;15;NaN",
				"2;NaN;NaN;NaN;10;10"), cscan(example("nozzle_2axis"), "Depth"));
	}

	@Test
	void placesTriggersInTheNearestColumnAndDropsThoseOutsideTheScan() throws Exception {
		// These replace the main-axis coordinates of the first five triggers. With columns 0 to 4,
		// trigger 1 at 1.4 goes to column 1 and trigger 2 at 2.6 to column 3, which leaves column
		// 2 NaN. The triggers at -0.1 and 4.01 lie outside the scan and are dropped, so column 4
		// stays NaN.
		double[] coords = { 0, 1.4, 2.6, -0.1, 4.01 };
		File acquisition = copy(dir, "plate_weld", "moved", root -> {
			ArrayNode positions = (ArrayNode) root.at("/scan/recording/encodedScanAccess/encodedPosition");
			for (int i = 0; i < coords.length; i++) {
				((ObjectNode) positions.get(i)).put("mainAxisCoord", coords[i]);
			}
		});
		// Index 1 is the first data row, shot 0, because index 0 is the header.
		assertEquals("0;9;10;NaN;11;NaN", cscan(acquisition.getPath(), "Time").get(1));
		// A length of 4 with step 1.5 gives columns 0, 1.5 and 3: the trigger at 4 goes to the last.
		File uneven = copy(dir, "plate_weld", "uneven", root -> ((ObjectNode) root.at("/scan/mainAxis")).put("step", 1.5));
		assertEquals(List.of("Shot (mm) \\ Scan (mm) : Time (µs);0;1.5;3", "0;9;11;13"), cscan(uneven.getPath(), "Time").subList(0, 2));
	}

	@Test
	void placesEachPeakOfATwoAxisScanWhereItLands() throws Exception {
		File acquisition = copy(dir, "nozzle_2axis", "moved",
				root -> ((ObjectNode) root.at("/scan/recording/encodedScanAccess/encodedPosition/3")).put("mainAxisCoord", 3.8));
		// Index 0 is the header, so index 2 is the increment 1 row and index 3 the increment 2
		// row.
		List<String> rows = cscan(acquisition.getPath(), "Value");
		// Trigger 2 at (1, 1): its second shot lands 1.5 further, in column 3.
		assertEquals("1;NaN;-6.02;NaN;-20;NaN", rows.get(2));
		// Trigger 3 at (3.8, 2): its first shot goes to the nearest column, its second lands past the end.
		assertEquals("2;NaN;NaN;NaN;NaN;-12.04", rows.get(3));
		// Lengths of 4 and 2 with steps 1.5 and 0.8: impacts near the far ends go to the last column and row.
		File uneven = copy(dir, "nozzle_2axis", "uneven", root -> {
			((ObjectNode) root.at("/scan/mainAxis")).put("step", 1.5);
			((ObjectNode) root.at("/scan/secondAxis")).put("step", 0.8);
		});
		// Rows step by 0.8 from 0 and stop at 1.6, because 2.4 would pass the length of 2. Columns
		// step by 1.5 down from 4 and stop at 1, because -0.5 would fall below 0.
		assertEquals(List.of("Increment (mm) \\ Scan (mm)  : Time (µs);4;2.5;1", "0;6;6;6", "0.8;NaN;4;8", "1.6;NaN;NaN;6"),
				cscan(uneven.getPath(), "Time"));
	}

	@Test
	void writesNothingWithoutAStandardSalvoWithPeaks() throws Exception {
		File csv = dir.resolve("out.capture_cscan").toFile();
		// No CSCAN_DATA_TYPE is set here. fillet_pwi holds only TFM and ATFM salvos, so no
		// standard salvo is found.
		ToolRun run = ToolRun.run(CaptureReviewApp::main, "CAPTURE_REVIEW_TOOL_NAME", "CScanExport", "CAPTURE_ACQ_FILE",
				example("fillet_pwi"), "CAPTURE_CSV_FILE", csv.getPath());
		assertTrue(run.out.contains("No standard salvo found !"));
		// The tool must not create the output file at all, not even an empty one.
		assertFalse(csv.exists());
	}
}
