package fr.m2m.capture.review.application.infoexport;

/**
 * What a salvo records
 */
public enum ERecordingMode {

	/** gate peaks only */
	PEAKS("PEAKS"),

	/** gate peaks and signals */
	GATE_SIGNAL("GATE_SIGNAL"),

	/** whole signal, through a digitization gate */
	ALL_DATA("ALL_DATA"),

	/** TFM image */
	TFM("TFM"),

	/** TFM image and FMC */
	TFM_FMC("TFM_FMC"),

	/** adaptive TFM */
	ATFM("ATFM");

	/**
	 * Local name
	 */
	public String name;

	/**
	 * Constructor 
	 * @param name : name 
	 */
	ERecordingMode(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
