package fr.m2m.capture.review;

import fr.m2m.capture.review.exception.CaptureAcqCorruptedException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Stand-in for the review API of the acquisition software: gives an API that opens acquisitions
 * written as JSON, either a folder such as weld.capture_acq that holds acquisition.json, or a file
 * that holds the JSON itself. README.md describes the format.
 */
public final class CaptureReviewAPIProvider {

	public static ICaptureReviewAPI getCaptureReviewAPI() {
		return new ICaptureReviewAPI() {
			@Override
			public String getCaptureSoftwareVersion() {
				return "1.0 (stand-in)";
			}

			@Override
			public IAcquisition openAcquisition(File file) throws IOException {
				ObjectNode root;
				try {
					root = (ObjectNode) JsonBinding.MAPPER.readTree(file.isDirectory() ? new File(file, "acquisition.json") : file);
				} catch (IOException | ClassCastException e) {
					throw new CaptureAcqCorruptedException(file.getPath(), e);
				}
				// The name and the size come from the file, not from its content.
				String name = file.getName();
				root.put("name", name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
				try (Stream<Path> files = Files.walk(file.toPath())) {
					root.put("size", files.filter(Files::isRegularFile).mapToLong(path -> path.toFile().length()).sum());
				}
				return JsonBinding.bind(root, root, IAcquisition.class);
			}
		};
	}
}
