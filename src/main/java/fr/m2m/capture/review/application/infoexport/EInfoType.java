package fr.m2m.capture.review.application.infoexport;

/**
 * Information collected per salvo; each one is a column of the info export
 */
public enum EInfoType {

	/** acquisition name */
	NAME("NAME"),

	/** acquisition size (MiB) */
	SIZE("SIZE"),

	/** software version that created the acquisition */
	ACQVERSION("ACQVERSION"),

	/** software version that last modified the acquisition */
	ANALYSISVERSION("ANALYSISVERSION"),

	/** acquisition hardware */
	PRODUCTTYPE("PRODUCTTYPE"),

	/** hardware serial number */
	SERIALNUMBER("SERIALNUMBER"),

	/** hardware revision */
	REV("REV"),

	/** specimen type */
	SPECIMEN("SPECIMEN"),

	/** weld type */
	WELD("WELD"),

	/** specimen face under inspection */
	INSPECTION_FACE("INSPECTION_FACE"),

	/** salvo count */
	SALVOS("SALVOS"),

	/** transducer count */
	TRANSDUCERS("TRANSDUCERS"),

	/** scan type */
	SCANNING("SCANNING"),

	/** increment type */
	INCREMENT("INCREMENT"),

	/** number of axes displayed */
	NBAXIS("NBAXIS"),

	/** scanner description */
	SCANNER("SCANNER"),

	/** main scan axis direction */
	MAINAXISDIRECTION("MAINAXISDIRECTION"),

	/** second scan axis direction */
	SECONDAXISDIRECTION("SECONDAXISDIRECTION"),

	/** emitting transducer name */
	PROBE_NAME("PROBE_NAME"),

	/** transducer type */
	PROBE_TYPE("PROBE_TYPE"),

	/** emission frequency */
	PROBE_FREQ("PROBE_FREQ"),

	/** wedge type */
	WEDGE("WEDGE"),

	/** transducer reference */
	PROBE_REFERENCE("PROBE_REFERENCE"),

	/** emitter element count */
	PROBE_ELTSCOUNT("PROBE_ELTSCOUNT"),

	/** first channel of the emitter */
	PROBE_FIRSTCHANNEL_TRANS("PROBE_FIRSTCHANNEL_TRANS"),

	/** first channel of the receiver */
	PROBE_FIRSTCHANNEL_RECEP("PROBE_FIRSTCHANNEL_RECEP"),

	/** salvo position in the acquisition */
	SALVO_ID("SALVO_ID"),

	/** salvo type */
	SALVO_TYPE("SALVO_TYPE"),

	/** wave type or TFM mode */
	WAVETYPE("WAVETYPE"),

	/** sweep type */
	SWEEP("SWEEP"),

	/** aperture element count */
	APERTURE("APERTURE"),

	/** focusing type */
	FOCALISATION("FOCALISATION"),

	/** signal form */
	SIGNALFORM("SIGNALFORM"),

	/** TFM area pixel count */
	TFM_PIXEL_COUNT("TFM_PIXEL_COUNT"),

	/** a gate is synchronized on another */
	HAS_SYNCHRONIZED_GATE("HAS_SYNCHRONIZED_GATE"),

	/** a gate range is in depth */
	HAS_DEPTH_GATE("HAS_DEPTH_GATE"),

	/** amplitude calibration */
	AMPLITUDE_CALIBRATION("AMPLITUDE_CALIBRATION"),

	/** main scan axis runs backwards */
	MAIN_AXIS_INVERTED("MAIN_AXIS_INVERTED"),

	/** compression factor */
	COMPRESSION("COMPRESSION"),

	/** recording mode */
	RECORDING_MODE("RECORDING_MODE"),

	/** amplitude balancing of the receiver */
	AMPLITUDE_BAL_ENABLED("AMPLITUDE_BAL_ENABLED"),

	/** acquisition is a snapshot */
	SNAPSHOT("SNAPSHOT");

	/**
	 * Local name
	 */
	public String name;

	/**
	 * Constructor 
	 * @param name : name 
	 */
	EInfoType(String name) {
		this.name = name;
	}

	/**
	 * The CSV header cell of the column.
	 */
	@Override
	public String toString() {
		return this.name;
	}
}
