package fr.m2m.capture.review.application.infoexport;

/**
 * Amplitude calibration of a salvo
 */
public enum EAmplitudeCalibType {

	/** no calibration */
	NONE("NONE"),

	/** time corrected gain */
	TCG("TCG"),

	/** distance amplitude curve */
	DAC("DAC"),

	/** distance gain size */
	DGS("DGS"),

	/** beam balancing */
	BB("BB");

	/**
	 * Local name
	 */
	public String name;

	/**
	 * Constructor 
	 * @param name : name 
	 */
	EAmplitudeCalibType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
