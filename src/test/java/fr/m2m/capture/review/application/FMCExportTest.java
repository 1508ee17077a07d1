/*
 * Runs FMCExport on the example acquisitions and checks the CSV it writes. The file starts with
 * channel or shot counts, the signal range and the sampling period, then holds one row per channel
 * pair or shot with start time, end time, sample count and samples. The tests also check the
 * console listing written when no output file is given, and that no file appears when there is no
 * TFM salvo.
 */
package fr.m2m.capture.review.application;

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

class FMCExportTest {
	@TempDir
	Path dir;

	/**
	 * Returns the run so that a test can check both the printed progress and the written file.
	 */
	private ToolRun export(String acquisition, File csv) throws Exception {
		return ToolRun.run(CaptureReviewApp::main, "CAPTURE_REVIEW_TOOL_NAME", "FMCExport", "CAPTURE_ACQ_FILE", acquisition,
				"CAPTURE_CSV_FILE", csv.getPath());
	}

	@Test
	void writesTheFmcOfTheTfmSalvoThatFollowsAStandardSalvo() throws Exception {
		File csv = dir.resolve("plate.capture_fmc").toFile();
		// plate_weld holds standard salvo S1 followed by TFM salvo TFM1, so TFM1 is the one
		// exported.
		assertTrue(export(example("plate_weld"), csv).out.contains("Export FMC Channels of Salvo TFM1"));
		// Two transmission channels times two reception channels give four rows. From 2.0 to 2.25
		// at a period of 0.05 there are 5 periods, so 6 samples. Each row carries all 6 samples
		// even though the header names only Sample#1 and Sample#2.
		assertEquals(List.of("Transmission channel count;2", "Reception channel count;2", "", "Signal value min;-1",
				"Signal value max;1", "Signal value ref;0", "Sampling period;0.05", "", "",
				"Transmission Channel;Reception Channel;Start time;End time;Sample count;Sample#1;Sample#2",
				"0;0;2.0;2.25;6;0;0.12;-0.3;0.5;-0.25;0.1", "0;1;2.0;2.25;6;0;0.08;-0.2;0.35;-0.15;0.05",
				"1;0;2.5;2.75;6;0;0.07;-0.19;0.33;-0.14;0.04", "1;1;2.5;2.75;6;0;0.12346;-0.31;0.52;-0.26;0.11"),
				Files.readAllLines(csv.toPath()));
	}

	@Test
	void writesThePwiOfATfmSalvoWithoutFmc() throws Exception {
		File csv = dir.resolve("fillet.capture_fmc").toFile();
		export(example("fillet_pwi"), csv);
		List<String> lines = Files.readAllLines(csv.toPath());
		assertEquals(List.of("Shot count;2", "Reception channel count;3"), lines.subList(0, 2));
		// The header sits at index 9, as in the plate_weld file: two count lines, one blank line,
		// four signal lines and two more blank lines.
		assertEquals("Shot;Reception channel;Start time;End time;Sample count;Sample#1;Sample#2", lines.get(9));
		// 2 shots times 3 reception channels give six rows, at indexes 10 to 15, so index 15 is
		// shot 1 on channel 2.
		assertEquals(List.of("0;0;3.0;3.3;4;0;0.2;-0.4;0.1", "1;2;3.5;3.8;4;0;0.15;-0.25;0.1"), List.of(lines.get(10), lines.get(15)));
	}

	@Test
	void displaysTheFmcWithoutAnOutputFile() throws Exception {
		// Without CAPTURE_CSV_FILE the FMC is printed instead: each salvo's type, the FMC header,
		// then one line per channel pair. The last line matches the last CSV row.
		String out = ToolRun.run(CaptureReviewApp::main, "CAPTURE_REVIEW_TOOL_NAME", "FMCExport", "CAPTURE_ACQ_FILE",
				example("plate_weld")).out;
		assertTrue(out.contains("Salvo S1 type = STANDARD\nSalvo TFM1 type = TFM\nFMC of Salvo TFM1:\nTrigger count = 1\n"
				+ "Sampling period = 0.05\nSignal value Min = -1.0 Max = 1.0 Ref = 0.0\n"), out);
		assertTrue(out.endsWith("transmission channel id = 1; reception channel id = 1;  Sample count = 6;  Start time = 2.5;"
				+ "  End time = 2.75 : 0; 0.12346; -0.31; 0.52; -0.26; 0.11; \n"), out);
	}

	@Test
	void writesNothingWithoutATfmSalvo() throws Exception {
		File csv = dir.resolve("pipe.capture_fmc").toFile();
		// pipe_timed holds only STANDARD and TOFD salvos.
		assertTrue(export(example("pipe_timed"), csv).out.contains("No FMC salvo found !"));
		assertFalse(csv.exists());
	}
}
