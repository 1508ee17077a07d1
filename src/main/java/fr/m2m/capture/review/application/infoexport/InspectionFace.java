/*
 * Works out which face of the specimen a given transducer inspects, on top of the specimen type
 * set by the superclass constructor. For a nozzle it compares the geometry the scan reports for
 * that transducer with the assembly's main geometry. For a fillet weld it also checks whether the
 * inspected face is the top one. Any other specimen type gets N/A.
 */
package fr.m2m.capture.review.application.infoexport;

import fr.m2m.capture.review.IAcquisition;
import fr.m2m.capture.review.specimen.EGeometryFace;
import fr.m2m.capture.review.transducer.ITransducer;

/**
 * Get specimen face under inspection
 */
public class InspectionFace extends SpecimenInfo {

	/** inspection face */
	public EInspectionFace inspectionFace;

	/**
	 * Constructor
	 * @param acq : acquisition
	 * @param transducer : transducer
	 */
	public InspectionFace(IAcquisition acq, ITransducer transducer) {

		// Must run first: it sets specimenType, which the switch below reads.
		super(acq);

		switch (specimenType) {
		case NOZZLE:
			// Only the assembly's main geometry gives PRIMARY; any other inspected geometry gives
			// SECONDARY.
			if(acq.getScan().getInspectedGeometry(transducer).equals(acq.getSpecimen().getGeometry().asAssembly().getMainGeometry())) {
				inspectionFace = EInspectionFace.PRIMARY;
			} else {
				inspectionFace = EInspectionFace.SECONDARY;
			}
			break;
		case TWELD:
			EGeometryFace face = acq.getScan().getInspectedFace(transducer);
			if(acq.getScan().getInspectedGeometry(transducer).equals(acq.getSpecimen().getGeometry().asAssembly().getMainGeometry())) {
				// Any face other than TOP gives the B variant. For example, the secondary geometry
				// seen from its top face gives P2A.
				if(face == EGeometryFace.TOP) {
					inspectionFace = EInspectionFace.P1A;
				} else {
					inspectionFace = EInspectionFace.P1B;
				}
			}
			else {
				if(face == EGeometryFace.TOP) {
					inspectionFace = EInspectionFace.P2A;
				} else {
					inspectionFace = EInspectionFace.P2B;
				}
			}
			break;

		default:
			inspectionFace = EInspectionFace.NA;
			break;
		}
	}

	/**
	 * @return the inspectionFace
	 */
	public EInspectionFace getInspectionFace() {
		return inspectionFace;
	}
}
