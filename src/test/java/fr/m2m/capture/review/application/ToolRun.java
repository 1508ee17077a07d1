package fr.m2m.capture.review.application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Runs a program's main as a user does, with system properties that are restored afterwards, and
 * writes changed copies of the example acquisitions.
 */
final class ToolRun {
	static final Path EXAMPLES = Path.of("stubs", "examples");

	interface Main {
		void main(String[] args) throws Exception;
	}

	/** What the run printed on standard output and standard error */
	final String out;
	final String err;

	private ToolRun(String out, String err) {
		this.out = out;
		this.err = err;
	}

	/**
	 * @param properties : system property names, each followed by its value
	 */
	static ToolRun run(Main main, String... properties) throws Exception {
		Properties saved = (Properties) System.getProperties().clone();
		PrintStream savedOut = System.out;
		PrintStream savedErr = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		try {
			for (int i = 0; i < properties.length; i += 2) {
				System.setProperty(properties[i], properties[i + 1]);
			}
			System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
			System.setErr(new PrintStream(err, true, StandardCharsets.UTF_8));
			main.main(new String[0]);
		} finally {
			System.setProperties(saved);
			System.setOut(savedOut);
			System.setErr(savedErr);
		}
		return new ToolRun(out.toString(StandardCharsets.UTF_8), err.toString(StandardCharsets.UTF_8));
	}

	static String example(String name) {
		return EXAMPLES.resolve(name + ".capture_acq").toString();
	}

	/**
	 * Writes the example acquisition, changed by change, as the folder dir/name.capture_acq.
	 */
	static File copy(Path dir, String example, String name, Consumer<ObjectNode> change) throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		ObjectNode root = (ObjectNode) mapper.readTree(new File(example(example), "acquisition.json"));
		change.accept(root);
		Path folder = Files.createDirectories(dir.resolve(name + ".capture_acq"));
		mapper.writeValue(folder.resolve("acquisition.json").toFile(), root);
		return folder.toFile();
	}

	/**
	 * The rows of a ;-separated file, each cell under its header.
	 */
	static List<Map<String, String>> table(File csv) throws IOException {
		List<String> lines = Files.readAllLines(csv.toPath());
		String[] header = lines.get(0).split(";", -1);
		List<Map<String, String>> rows = new ArrayList<>();
		for (String line : lines.subList(1, lines.size())) {
			String[] cells = line.split(";", -1);
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 0; i < header.length; i++) {
				row.put(header[i], cells[i]);
			}
			rows.add(row);
		}
		return rows;
	}
}
