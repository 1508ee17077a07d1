package fr.m2m.capture.review.application.infoexport;

/*
 * Specimen inspection face type
 */
public enum EInspectionFace {

	/** inspecting primary cylinder */
	PRIMARY("MAIN_CYLINDER"),

	/** inspecting secondary cylinder */
	SECONDARY("SECONDARY_CYLINDER"),
	
	/**
	 * Main plate of a fillet weld, inspected from its TOP face.
	 */
	P1A("P1-A"),

	/**
	 * Main plate, inspected from any other face.
	 */
	P1B("P1-B"),

	/**
	 * Secondary plate, inspected from TOP.
	 */
	P2A("P2-A"),

	/**
	 * Secondary plate, from any other face.
	 */
	P2B("P2-B"),

	/** no inspection face : not a nozzle nor a fillet weld */
	NA("N/A");

	/**
	 * Local name
	 */
	public String name;

	/**
	 * Constructor 
	 * @param name : name 
	 */
	EInspectionFace(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
