/*
 * Runs ReportExport over a folder and checks the CSV header, grouped as standard fields, then
 * user-defined fields, then comments. It also checks one row per acquisition with an empty cell
 * for each missing field. Further tests keep a description that appears in two groups, skip a
 * report without values, and report an empty folder or a missing output path.
 */
package fr.m2m.capture.review.application;

import static fr.m2m.capture.review.application.ToolRun.copy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

class ReportExportTest {
	@TempDir
	Path dir;

	private ToolRun export(Path folder, File csv) throws Exception {
		return ToolRun.run(CaptureReviewApp::main, "CAPTURE_REVIEW_TOOL_NAME", "ReportExport", "CAPTURE_ACQ_FILES_DIR",
				folder.toString(), "CAPTURE_CSV_FILE", csv.getPath());
	}

	@Test
	void writesTheReportOfEachAcquisitionOfAFolderInColumnGroups() throws Exception {
		File csv = dir.resolve("report.capture_report").toFile();
		export(ToolRun.EXAMPLES, csv);
		List<String> header = List.of(Files.readAllLines(csv.toPath()).get(0).split(";"));
		// Standard fields, then user-defined ones, then comments, each group in the order first seen.
		assertEquals(Set.of("Operator", "Procedure", "Date"), Set.copyOf(header.subList(0, 3)));
		assertEquals(Set.of("Client", "Item"), Set.copyOf(header.subList(3, 5)));
		assertEquals("Remarks", header.get(5));
		List<Map<String, String>> rows = ToolRun.table(csv);
		// One row for each of the four example acquisitions.
		assertEquals(4, rows.size());
		assertTrue(rows.contains(Map.of("Operator", "A. Leroy", "Procedure", "", "Date", "2026-11-30", "Client", "", "Item", "",
				"Remarks", "Root access limited")), rows.toString());
	}

	@Test
	void keepsADescriptionOfTwoGroupsTwiceAndSkipsAReportWithoutValues() throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		// The plate copy gets a "Ref" field in both the STANDARD and COMMENTS groups.
		copy(dir, "plate_weld", "twice", root -> ((ObjectNode) root.get("report")).set("reportInformations", mapper.valueToTree(
				List.of(Map.of("type", "STANDARD", "description", "Ref", "value", "1"),
						Map.of("type", "COMMENTS", "description", "Ref", "value", "note")))));
		// The pipe copy gets an empty reportInformations array, so its report adds no row.
		copy(dir, "pipe_timed", "empty", root -> ((ObjectNode) root.get("report")).putArray("reportInformations"));
		File csv = dir.resolve("report.capture_report").toFile();
		export(dir, csv);
		// Both Ref columns stay, standard first. Only the plate copy gives a data row.
		assertEquals(List.of("Ref;Ref", "1;note"), Files.readAllLines(csv.toPath()));
	}

	@Test
	void reportsAFolderWithoutAcquisitionsAndAFolderWithoutOutputFile() throws Exception {
		File csv = dir.resolve("report.capture_report").toFile();
		assertTrue(export(dir, csv).err.contains("No Capture acquisition files found !"));
		// Without CAPTURE_CSV_FILE the tool stops with an error.
		assertTrue(ToolRun.run(CaptureReviewApp::main, "CAPTURE_REVIEW_TOOL_NAME", "ReportExport", "CAPTURE_ACQ_FILES_DIR",
				ToolRun.EXAMPLES.toString()).err.contains("Error: Need fullpath on an capture report file!"));
		// Neither run creates the output file.
		assertFalse(csv.exists());
	}
}
