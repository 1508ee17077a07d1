/*
 * Exports the info table of the whole examples folder once, before all tests, and indexes its rows
 * by acquisition name and salvo id. Most tests then read that shared table column by column across
 * all rows. Two tests instead export their own folders, one holding a broken acquisition and one
 * holding none.
 */
package fr.m2m.capture.review.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InfoExportTest {
	/** The rows of the examples' export, by acquisition name and salvo id */
	private static final Map<String, Map<String, String>> rows = new TreeMap<>();

	/**
	 * CAPTURE_ACQ_FILES_DIR points the tool at a folder, and it writes one row per salvo of each
	 * acquisition found there.
	 */
	private static ToolRun export(Path folder, File csv) throws Exception {
		return ToolRun.run(CaptureReviewApp::main, "CAPTURE_REVIEW_TOOL_NAME", "InfoExport", "CAPTURE_ACQ_FILES_DIR",
				folder.toString(), "CAPTURE_CSV_FILE", csv.getPath());
	}

	@BeforeAll
	static void exportTheExamples(@TempDir Path dir) throws Exception {
		File csv = dir.resolve("infos.csv").toFile();
		export(ToolRun.EXAMPLES, csv);
		for (Map<String, String> row : ToolRun.table(csv)) {
			// The TreeMap sorts keys such as plate_weld/2 alphabetically, so assertColumn reads
			// cells in a fixed order whatever order the export used. A repeated key would replace
			// the earlier row.
			rows.put(row.get("NAME") + "/" + row.get("SALVO_ID"), row);
		}
	}

	/**
	 * @param expected : the column's cells, in the order of the rows' keys
	 */
	private static void assertColumn(String column, String expected) {
		StringJoiner cells = new StringJoiner(" ");
		// A row without the column adds the text "null", so a missing column fails as a wrong
		// value.
		rows.values().forEach(row -> cells.add(row.get(column)));
		assertEquals(expected, cells.toString(), column);
	}

	@Test
	void writesOneRowPerSalvoOfEveryAcquisition() {
		// Seven rows: two salvos for fillet_pwi, pipe_timed and plate_weld, and one for
		// nozzle_2axis. SALVOS repeats the acquisition's count on each row.
		assertEquals(List.of("fillet_pwi/1", "fillet_pwi/2", "nozzle_2axis/1", "pipe_timed/1", "pipe_timed/2", "plate_weld/1",
				"plate_weld/2"), List.copyOf(rows.keySet()));
		assertColumn("SALVOS", "2 2 1 2 2 2 2");
		assertColumn("SALVO_TYPE", "TFM ATFM STANDARD STANDARD TOFD STANDARD TFM");
		assertColumn("PROBE_NAME", "PA32 PA32 MX PA8 TOFD PA16 PA16");
		// Only TFM and ATFM salvos have a pixel count; all the others give N/A.
		assertColumn("TFM_PIXEL_COUNT", "3200 1800 N/A N/A N/A N/A 3200");
	}

	@Test
	void ordersAmplitudeCalibrationAndRecordingModeByPrecedence() {
		assertColumn("AMPLITUDE_CALIBRATION", "TCG NONE BB DGS NONE TCG NONE");
		assertColumn("RECORDING_MODE", "TFM ATFM ALL_DATA PEAKS ALL_DATA GATE_SIGNAL TFM_FMC");
	}

	@Test
	void tellsTheTransducerTypeAndFirstChannels() {
		assertColumn("PROBE_TYPE", "LINEAR LINEAR MATRIX LINEAR CONV_SE LINEAR LINEAR");
		assertColumn("PROBE_FIRSTCHANNEL_TRANS", "65 65 9 1 1 33 33");
		assertColumn("AMPLITUDE_BAL_ENABLED", "NO NO YES NO NO NO NO");
	}

	@Test
	void tellsTheIncrementAndAnInvertedMainAxis() {
		// nozzle_2axis is the only encoded, inverted, nozzle-scanner acquisition. Yes/no columns
		// are written as YES or NO.
		assertColumn("INCREMENT", "NONE NONE ENCODED NONE NONE NONE NONE");
		assertColumn("MAIN_AXIS_INVERTED", "NO NO YES NO NO NO NO");
		assertColumn("SCANNER", "NO_SCANNER NO_SCANNER NOZZLE NO_SCANNER NO_SCANNER SCANNER_1_AXIS SCANNER_1_AXIS");
	}

	@Test
	void tellsTheSpecimenAndInspectionFaceOfANozzleAndAFilletWeld() {
		assertColumn("SPECIMEN", "FILLET_WELD FILLET_WELD NOZZLE PIPE PIPE PLATE PLATE");
		assertColumn("WELD", "T/Y_WELD T/Y_WELD NOZZLE_WELD ACROSS/CIRCUM ACROSS/CIRCUM ALONG/LONGI ALONG/LONGI");
		// Only the nozzle and the fillet weld have an inspection face; the pipe and plate rows
		// give N/A.
		assertColumn("INSPECTION_FACE", "P2-A P2-A MAIN_CYLINDER N/A N/A N/A N/A");
	}

	@Test
	void skipsAnAcquisitionThatFailsToOpen(@TempDir Path dir) throws Exception {
		// The empty change copies nozzle_2axis unaltered as nozzle.capture_acq, giving one valid
		// acquisition beside the broken one.
		ToolRun.copy(dir, "nozzle_2axis", "nozzle", root -> {
		});
		// The stub provider turns this unreadable JSON into a CaptureAcqCorruptedException. The
		// export logs "File ignored" and goes on with the other files.
		Files.writeString(dir.resolve("broken.capture_acq"), "{ not json");
		File csv = dir.resolve("infos.csv").toFile();
		assertTrue(export(dir, csv).out.contains("broken.capture_acq. File ignored"));
		List<Map<String, String>> table = ToolRun.table(csv);
		assertEquals(1, table.size());
		// NAME is the file name without its extension, which the stub provider sets from the file.
		assertEquals("nozzle", table.get(0).get("NAME"));
	}

	@Test
	void reportsAFolderWithoutAcquisitions(@TempDir Path dir) throws Exception {
		File csv = dir.resolve("infos.csv").toFile();
		// The empty folder gives an error on standard error and no CSV file.
		assertTrue(export(dir, csv).err.contains("No Capture acquisition files found !"));
		assertFalse(csv.exists());
	}
}
