package fr.m2m.capture.review.application.infoexport;

/**
 * Type of increment
 */
public enum EIncrementType {

	/** no increment */
	NONE("NONE"),

	/** incrementation axis is encoded */
	ENCODED("ENCODED"),

	/** incrementation axis is not encoded */
	MANUAL("MANUAL");

	/**
	 * Local name
	 */
	public String name;

	/**
	 * Constructor 
	 * @param name : name 
	 */
	EIncrementType(String name) {
		// Keeps the export label, which can differ from the constant name.
		this.name = name;
	}

	/**
	 * Export uses the label, not the constant name.
	 */
	@Override
	public String toString() {
		return this.name;
	}
}
