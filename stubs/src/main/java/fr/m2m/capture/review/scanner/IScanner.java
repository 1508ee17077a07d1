package fr.m2m.capture.review.scanner;

import java.util.List;

/**
 * Stand-in for the review API of the acquisition software: the scanner that carried the transducers.
 */
public interface IScanner {
	EScannerType type();
	List<String> getEncodedAxis();
}
