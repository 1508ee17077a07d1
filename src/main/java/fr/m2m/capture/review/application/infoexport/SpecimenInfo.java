/*
 * Maps the acquisition's geometry type to a specimen type. A cylinder, plane or extruded shape
 * maps directly, while an assembly is classified from the types of its main and secondary
 * geometries.
 */
package fr.m2m.capture.review.application.infoexport;

import fr.m2m.capture.review.IAcquisition;
import fr.m2m.capture.review.specimen.EGeometryType;

/**
 * Specimen information extracter
 */
public class SpecimenInfo {

	/** Specimen type */
	public ESpecimenType specimenType;

	/**
	 * Constructor
	 * @param acq : acquisition
	 */
	public SpecimenInfo(IAcquisition acq) {
		
		EGeometryType geomType0= acq.getSpecimen().getGeometry().type();
		EGeometryType geomType1= null;
		EGeometryType geomType2= null;

		switch (geomType0) {
		// Two cylinders make a nozzle and two planes make a fillet weld; a mixed pair such as a
		// cylinder with a plane leaves specimenType null.
		case ASSEMBLY:
			geomType1= acq.getSpecimen().getGeometry().asAssembly().getMainGeometry().type();
			geomType2= acq.getSpecimen().getGeometry().asAssembly().getSecondaryGeometry().type();
			if (geomType1 == EGeometryType.CYLINDER 
					&& geomType2 == EGeometryType.CYLINDER) {
				specimenType = ESpecimenType.NOZZLE;
			} 
			else if (geomType1 == EGeometryType.PLANE 
					&& geomType2 == EGeometryType.PLANE) { 
				specimenType = ESpecimenType.TWELD;
			}else {
				specimenType = null; // TODO put "UNKNOWN" ?
			}
			break;
		case CYLINDER:
			specimenType = ESpecimenType.PIPE;
			break;
		case PLANE: 
			specimenType = ESpecimenType.PLANE;
			break;
		case EXTRUDED:
			specimenType = ESpecimenType.EXTRUDED;
			break;
		default:
			// Any other geometry type also leaves specimenType null.
			specimenType = null; // TODO put "UNKNOWN" ?
			break;
		}
	}

	/**
	 * @return the specimenType
	 */
	public ESpecimenType getSpecimenType() {
		return specimenType;
	}

}
