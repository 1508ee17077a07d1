package fr.m2m.capture.review.application;

/**
 * Receives the progress lines of the export and display tools.
 */
public interface ILogger {

	/**
	 * Logs one line.
	 * @param string : the line
	 */
	void println(String string);
}
