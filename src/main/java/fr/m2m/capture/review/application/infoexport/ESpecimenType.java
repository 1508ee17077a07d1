package fr.m2m.capture.review.application.infoexport;

/**
 * Specimen type
 */
public enum ESpecimenType {

	/** specimen is a pipe */
	PIPE("PIPE"),

	/** specimen is a plane */
	PLANE("PLATE"),

	/** specimen is a nozzle */
	NOZZLE("NOZZLE"),

	/**
	 * An assembly of two planes; exported as "FILLET_WELD".
	 */
	TWELD("FILLET_WELD"),
	/** specimen is an extruded shape */
	EXTRUDED("CAO");

	/**
	 * Local name
	 */
	public String name;

	/**
	 * Constructor 
	 * @param name : name 
	 */
	ESpecimenType(String name) {
		this.name = name;
	}

	/**
	 * Export uses the label, so PLANE prints "PLATE".
	 */
	@Override
	public String toString() {
		return this.name;
	}
}
