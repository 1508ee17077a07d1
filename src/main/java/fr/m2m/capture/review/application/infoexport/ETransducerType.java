package fr.m2m.capture.review.application.infoexport;

/**
 * Transducer type
 */
public enum ETransducerType {

	/** conventional: one element */
	CONV("CONV"),

	/** linear array: one row of elements */
	LINEAR("LINEAR"),

	/** matrix array: several rows of elements */
	MATRIX("MATRIX"),

	/** conventional, separate emitter and receiver */
	CONV_SE("CONV_SE"),

	/** dual linear array */
	DLA("DLA"),

	/** dual matrix array */
	DMA("DMA");

	/**
	 * Local name
	 */
	public String name;

	/**
	 * Constructor 
	 * @param name : name 
	 */
	ETransducerType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
