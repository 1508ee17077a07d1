package fr.m2m.capture.review.application.infoexport;

/**
 * One cell of an info export row
 */
public class Info {

	/** type of information, which gives the cell's column */
	private final EInfoType type;

	/** value of the cell; empty until it is set, so the cell still keeps its column */
	private String value = "";

	/**
	 * Constructor
	 * @param type : type of information
	 */
	public Info(EInfoType type) {
		this.type = type;
	}

	public EInfoType getType() {
		return type;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getInfoValue() {
		return value;
	}
}
