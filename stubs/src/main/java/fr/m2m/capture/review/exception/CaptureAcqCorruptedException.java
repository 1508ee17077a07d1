package fr.m2m.capture.review.exception;

import java.io.IOException;

/**
 * Stand-in for the review API of the acquisition software: an acquisition that is missing or
 * can't be read.
 */
public class CaptureAcqCorruptedException extends IOException {
	private static final long serialVersionUID = 1L;

	public CaptureAcqCorruptedException(String path, Throwable cause) {
		super("Corrupted capture acquisition: " + path, cause);
	}
}
