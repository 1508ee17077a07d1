/*
 * Collects scan and scanner details from an acquisition in one constructor pass and stores them in
 * public fields that the getters return. An encoded scan with a scanner fills in the axis
 * directions, the inversion flag, the increment type, the number of display axes and a scanner
 * label. Any other scan gets fixed defaults.
 */
package fr.m2m.capture.review.application.infoexport;

import fr.m2m.capture.review.IAcquisition;
import fr.m2m.capture.review.scan.EAxisDirection;
import fr.m2m.capture.review.scan.EScanType;
import fr.m2m.capture.review.scanner.EScannerType;

public class ScanningInfo {

	/** Scan type */
	public EScanType scanType;

	/** increment type */	
	public EIncrementType incrType;

	/** Primary scan axis direction (only scan axes (not increment axes)) */
	public EAxisDirection mainAxisDir;
	/**
	 * Set to true only when the main axis starts at a larger value than it ends, e.g. start 100
	 * and end 0.
	 */
	public boolean mainAxisInverted = false;

	/** Second scan axis (only scan axes (not increment axes)) */
	public EAxisDirection secondAxisDir;

	/** Scanner type */
	public EScannerType scannerType;

	/** scanner desription */
	public String scannerDescription;

	/** number of encoded axes*/
	public int nbEncodedAxis;

	/**number of axes to be displayed*/
	public int nbCartoAxis;
	
	/**
	 * Constructor
	 * @param acq : acquisition
	 */
	public ScanningInfo(IAcquisition acq) {

		scanType = acq.getScan().type();

		if (scanType == EScanType.ENCODED) {

			// An encoded scan without a scanner sets only the description, so incrType stays null
			// and nbCartoAxis stays 0.
			if (acq.getScanner() != null) {

				scannerType = acq.getScanner().type();
				nbEncodedAxis = acq.getScanner().getEncodedAxis().size();

				// Axis and increment type
				mainAxisDir = acq.getScan().asEncodedScan().getMainAxis().getDirection();				
				if(acq.getScan().asEncodedScan().getMainAxis().getStart() > acq.getScan().asEncodedScan().getMainAxis().getEnd()) {
					mainAxisInverted = true;
				}

				// A second axis means a two-axis map. Its increment counts as ENCODED only when
				// the scanner encodes at least two axes; with one encoded axis it is MANUAL.
				if(acq.getScan().asEncodedScan().getSecondAxis() != null) {
					secondAxisDir = acq.getScan().asEncodedScan().getSecondAxis().getDirection();
					nbCartoAxis= 2;
					if(nbEncodedAxis >= 2) {
						incrType = EIncrementType.ENCODED;
					} else {
						incrType = EIncrementType.MANUAL;
					}
				} else {
					incrType = EIncrementType.NONE;
					nbCartoAxis= 1;
				}

				// Scanner description
				switch (scannerType) {
				case BASIC:
					// The label carries the encoded axis count, e.g. 2 axes give "SCANNER_2_AXIS".
					scannerDescription = "SCANNER_" + nbEncodedAxis + "_AXIS"; 					
					break;
				case NOZZLE: 
					scannerDescription = "NOZZLE"; 					
					break;
				case ROLL:
					scannerDescription = "SCANNER_1_AXIS+INCR"; 					
					break;
				case ROTATING_ARM:
					scannerDescription = "ROTATING_ARM"; 					
					break;
				// Scanner types not listed leave scannerDescription null.
				default: 
					break;
				}
			}
			else {
				scannerDescription = "NO_SCANNER";
			}
		}
		else {
			mainAxisDir = null;
			secondAxisDir = null;
			incrType = EIncrementType.NONE;
			nbEncodedAxis = 0;
			nbCartoAxis= 1;
			scannerDescription = "NO_SCANNER";
		}
	}

	public String getScannerDescription() {
		return scannerDescription;
	}

	public EIncrementType getIncrementType() {
		return incrType;
	}

	public int getNbCartoAxis() {
		return nbCartoAxis;
	}

	public EAxisDirection getMainAxisDirection() {
		return mainAxisDir;
	}

	public EAxisDirection getSecondAxiDirection() {
		return secondAxisDir;
	}

	public EScanType getScanType() {
		return scanType;
	}

	public boolean isMainAxisInverted() {
		return mainAxisInverted;
	}

}
