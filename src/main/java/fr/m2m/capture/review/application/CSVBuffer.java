/*
 * Accumulates semicolon-separated, newline-terminated CSV text in a StringBuilder, either a whole
 * row per println call or cell by cell through print followed by newline; clear empties it for
 * reuse.
 */
package fr.m2m.capture.review.application;

import java.util.List;

public class CSVBuffer {
	private final static String COLUMN_SEPARATOR = ";";
	private final static String ROW_SEPARATOR = "\n";

	public StringBuilder buffer = new StringBuilder();

	public void println(Object... objects) {
		int len = objects.length;
		for (int i = 0; i < len; i++) {
			buffer.append(objects[i]);
			if (i + 1 < len)
				buffer.append(COLUMN_SEPARATOR);
		}
		buffer.append(ROW_SEPARATOR);
	}

	/**
	 * True once the current row has a cell, so print adds a separator before every later cell;
	 * newline and clear reset it.
	 */
	private boolean addColSep = false;

	public void print(Object obj) {
		if (addColSep)
			buffer.append(COLUMN_SEPARATOR);
		buffer.append(obj);
		addColSep = true;
	}

	public void print(List<String> objList) {
		for (String obj : objList) {
			if (addColSep)
				buffer.append(COLUMN_SEPARATOR);
			buffer.append(obj);
			addColSep = true;
		}
	}

	public void newline() {
		buffer.append(ROW_SEPARATOR);
		addColSep = false;
	}

	@Override
	public String toString() {
		return buffer.toString();
	}

	public void clear() {
		addColSep = false;
		buffer.setLength(0);
	}

	public boolean isEmpty() {
		return buffer.length() == 0;
	}
}
