/*
 * Scans a directory tree for acquisition files and writes a UTF-8 CSV with one row per salvo of
 * each acquisition. The column list from createInfoTypeList sets both the header and the order of
 * the values in every row. For each file, retreiveInfo opens the acquisition through the capture
 * API and fills one Info per column for each salvo, and export then writes those rows through one
 * reused CSVBuffer. That buffer is cleared after every write. A file that throws anywhere is
 * reported and skipped, and the export moves on to the next file.
 */
package fr.m2m.capture.review.application;

import fr.m2m.capture.review.IAcquisition;
import fr.m2m.capture.review.ICaptureReviewAPI;
import fr.m2m.capture.review.application.infoexport.EAmplitudeCalibType;
import fr.m2m.capture.review.application.infoexport.EInfoType;
import fr.m2m.capture.review.application.infoexport.ERecordingMode;
import fr.m2m.capture.review.application.infoexport.ESpecimenType;
import fr.m2m.capture.review.application.infoexport.Info;
import fr.m2m.capture.review.application.infoexport.InspectionFace;
import fr.m2m.capture.review.application.infoexport.ScanningInfo;
import fr.m2m.capture.review.application.infoexport.SpecimenInfo;
import fr.m2m.capture.review.application.infoexport.TransducerInfo;
import fr.m2m.capture.review.exception.CaptureAcqCorruptedException;
import fr.m2m.capture.review.gate.ERangeType;
import fr.m2m.capture.review.gate.IGate;
import fr.m2m.capture.review.salvo.ESalvoType;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.specimen.EWeldOrientation;
import fr.m2m.capture.review.sweep.ESweepType;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class InfoExport {
	public static void export(ICaptureReviewAPI captureApi, File searchDir, File csvFile, ILogger logger) throws IOException {
		List<Path> acqFiles = searchCaptureFiles(searchDir.toPath());
		
		// searchCaptureFiles returns null when the directory walk fails, so null and empty both
		// mean there is nothing to export. Returning here happens before the writer is opened, so
		// no CSV file is created or truncated.
		if((acqFiles == null) || (acqFiles.size() == 0)) {
			System.err.println("No Capture acquisition files found !");
			return;
		}

		//Init of the global table header
		List<EInfoType> infoTypes = createInfoTypeList();
		
		try (BufferedWriter writer = Files.newBufferedWriter(csvFile.toPath(), StandardCharsets.UTF_8)) {			//Prepare the csv export file
			CSVBuffer csvBuffer = new CSVBuffer();
			for(EInfoType infoType : infoTypes) csvBuffer.print(infoType.toString()); //Create the first line of the CSV file
			csvBuffer.newline();
			
			writer.write(csvBuffer.toString());
			// Clearing after each write stops the header text from being written again at the
			// start of the first data row.
			csvBuffer.clear();
	
			//The list of useful informations
			List<List<Info>> infos;
			for(Path fileName : acqFiles) {  //For each acquisition file found
				// The try is per file, so one unreadable acquisition does not end the export.
				// retreiveInfo returns all salvo rows before any is written, so a failure partway
				// through a file writes none of that file's rows.
				try {
					logger.println("Process : " + fileName.toString());
					infos = retreiveInfo(captureApi, infoTypes, fileName, logger);
					
					//For each salvo info
					for (List<Info> salvoInfo : infos) {
						for(Info info : salvoInfo) { 
							csvBuffer.print(info.getInfoValue()); 
						}
						csvBuffer.newline();
						
						writer.write(csvBuffer.toString());
						csvBuffer.clear();
					}
				} catch(Exception e) {
					System.out.println("Error with file : " + fileName.toString() + ". File ignored");
					e.printStackTrace();
				}
			}
		}
	}
		
	/*
	 * Create the list of information collectable with a wanted order
	 */
	private static List<EInfoType> createInfoTypeList(){
		List<EInfoType> infoTypes = new ArrayList<EInfoType>();
		
		//Acquisition info
		infoTypes.add(EInfoType.NAME);
		infoTypes.add(EInfoType.SIZE);
		infoTypes.add(EInfoType.ACQVERSION);
		infoTypes.add(EInfoType.ANALYSISVERSION);
		infoTypes.add(EInfoType.PRODUCTTYPE);
		infoTypes.add(EInfoType.SERIALNUMBER);
		infoTypes.add(EInfoType.REV);
		//Specimen info
		infoTypes.add(EInfoType.SPECIMEN);
		infoTypes.add(EInfoType.WELD);
		infoTypes.add(EInfoType.INSPECTION_FACE);
		infoTypes.add(EInfoType.SALVOS);
		infoTypes.add(EInfoType.TRANSDUCERS);
		//Scanning info
		infoTypes.add(EInfoType.SCANNING);
		infoTypes.add(EInfoType.INCREMENT);
		infoTypes.add(EInfoType.NBAXIS);
		infoTypes.add(EInfoType.SCANNER);
		infoTypes.add(EInfoType.MAINAXISDIRECTION);
		infoTypes.add(EInfoType.SECONDAXISDIRECTION);
		//Transducer info
		infoTypes.add(EInfoType.PROBE_NAME);
		infoTypes.add(EInfoType.PROBE_TYPE);
		infoTypes.add(EInfoType.PROBE_FREQ);
		infoTypes.add(EInfoType.WEDGE);
		infoTypes.add(EInfoType.PROBE_REFERENCE);
		infoTypes.add(EInfoType.PROBE_ELTSCOUNT);
		infoTypes.add(EInfoType.PROBE_FIRSTCHANNEL_TRANS);
		infoTypes.add(EInfoType.PROBE_FIRSTCHANNEL_RECEP);
		//Salvo informations
		infoTypes.add(EInfoType.SALVO_ID);
		infoTypes.add(EInfoType.SALVO_TYPE);
		infoTypes.add(EInfoType.WAVETYPE);
		infoTypes.add(EInfoType.SWEEP);
		infoTypes.add(EInfoType.APERTURE);
		infoTypes.add(EInfoType.FOCALISATION);
		infoTypes.add(EInfoType.SIGNALFORM);
		infoTypes.add(EInfoType.TFM_PIXEL_COUNT);			
		infoTypes.add(EInfoType.HAS_SYNCHRONIZED_GATE);
		infoTypes.add(EInfoType.HAS_DEPTH_GATE);
		infoTypes.add(EInfoType.AMPLITUDE_CALIBRATION);
		infoTypes.add(EInfoType.MAIN_AXIS_INVERTED);
		infoTypes.add(EInfoType.COMPRESSION);
		infoTypes.add(EInfoType.RECORDING_MODE);

		infoTypes.add(EInfoType.AMPLITUDE_BAL_ENABLED);
		infoTypes.add(EInfoType.SNAPSHOT);
		
		return infoTypes;
	}
	
	/*
	 * Search the capture files in the areaPath. Return the list of found files(acquisition formats not distinguished)
	 */
	private static List<Path> searchCaptureFiles(Path areaPath){
		// Stays null if Files.walk throws, and export tests for that null.
		List<Path> acqFiles = null;

		//Find Capture acquisition files
        final PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:*.{capture_acq,gekko_acq,m2k,acquire_data}");
        try(Stream<Path> walk = Files.walk(areaPath)) {
            acqFiles = walk.filter(p -> matcher.matches(p.getFileName())).collect(Collectors.toList());
        }catch(IOException e) { e.printStackTrace(); }
		
        return acqFiles;
	}
	
	/*
	 * For each salvo of the acquisition, info are collected following the model of csvModel.
	 * Return one info list per salvo
	 */
	private static List<List<Info>> retreiveInfo(ICaptureReviewAPI captureApi, List<EInfoType> csvModel, Path filePath, ILogger logger) throws CaptureAcqCorruptedException, IOException{
		// An acquisition with no salvos adds no rows, so it leaves no line at all in the CSV.
		List<List<Info>> salvoInfos = new ArrayList<List<Info>>();
		List<Info> salvoInfoBuffer;
		
		// try-with-resources closes the acquisition even when reading a field throws, and the
		// exception still reaches export's per-file catch.
		try (IAcquisition acq = captureApi.openAcquisition(filePath.toFile())){		
			// DecimalFormat is built once per acquisition and used only for the size column, where
			// the "#.00" pattern gives two decimals and no leading zero, e.g. 0.5 becomes ".50".
			DecimalFormat sizeFormat = new DecimalFormat("#.00");
			
			List<ISalvo> salvos = acq.getSalvos();
			// Specimen and scanning details depend only on the acquisition, so they are computed
			// once. Their columns repeat the same values on each salvo row of that file.
			SpecimenInfo specInfo = new SpecimenInfo(acq);
			ESpecimenType specType = specInfo.getSpecimenType(); 
			ScanningInfo scanInfo = new ScanningInfo(acq);
	
			for(ISalvo salvo : salvos) {	//For each salvos
				// Transducer and inspection-face details depend on the salvo, so they are rebuilt
				// on every pass of the loop.
				TransducerInfo transInfo = new TransducerInfo(acq, salvo);
				InspectionFace inspectionFace = new InspectionFace(acq, transInfo.getEmitterTransducer());
							
				salvoInfoBuffer = new ArrayList<Info>(csvModel.size());

				for(EInfoType mCell : csvModel){ //For each type of useful informations
					Info info = new Info(mCell);
					salvoInfoBuffer.add(info);

					switch(info.getType()) {	//Updating of each info according to the wanted type
					case NAME:
						info.setValue(acq.getName());
						break;
					case SIZE:
						// Bytes are converted to mebibytes: 5,242,880 bytes / 1,048,576 = 5.0,
						// which prints as "5.00".
						info.setValue(sizeFormat.format(acq.getSize() / (1024.0 * 1024.0)));
						break;
					case ACQVERSION:
						info.setValue(acq.getCreationSoftwareVersion());
						break;
					case ANALYSISVERSION:
						if(acq.getLastModificationSoftwareVersion() != null) {
							info.setValue(acq.getLastModificationSoftwareVersion());
						}else {
							info.setValue("N/A");
						}
						break;
					case PRODUCTTYPE:
						info.setValue(acq.getHardware().getProductType().toString());
						break;
					case SERIALNUMBER:
						info.setValue(acq.getHardware().getSerialNumber());
						break;
					case REV:
						info.setValue(acq.getHardware().getProductRevision());
						break;
					case SPECIMEN:
						//Specimen type
						info.setValue(specType.toString());
						break;
					case WELD:
						//Weld type
						if(acq.getSpecimen().getWeld() != null) {
							// Only BASIC, TEE and NOZZLE welds get a label. Any other weld type
							// takes the empty default branch and leaves this cell's value unset.
							switch(acq.getSpecimen().getWeld().type()) {
							case BASIC:
								if(acq.getSpecimen().getWeld().asBasicWeld().getOrientation() == EWeldOrientation.ALONG) {
									info.setValue("ALONG/LONGI");
								}else {
									info.setValue("ACROSS/CIRCUM");
								}
								break;
							case TEE:
								info.setValue("T/Y_WELD");
								break;
							case NOZZLE:
								info.setValue("NOZZLE_WELD");
								break;
							default:
								break;
							}
						}else {
							info.setValue("NO_WELD");
						}
						break;
					case INSPECTION_FACE:
						info.setValue(inspectionFace.getInspectionFace().toString());
						break;
					case SALVOS:
						// The total salvo count of the acquisition, so it is the same on each of
						// that file's rows.
						info.setValue(Integer.valueOf(salvos.size()).toString());
						break;
					case TRANSDUCERS:
						info.setValue(Integer.valueOf(acq.getTransducers().size()).toString());
						break;
					case SCANNING:
						//Scanning info
						info.setValue(scanInfo.getScanType().toString());
						break;
					case INCREMENT:
						info.setValue(scanInfo.getIncrementType().toString());
						break;
					case NBAXIS:
						info.setValue(Integer.valueOf(scanInfo.getNbCartoAxis()).toString());
						break;
					case SCANNER:
						info.setValue(scanInfo.getScannerDescription());
						break;
					case MAINAXISDIRECTION:
						if(scanInfo.getMainAxisDirection() != null) {
							info.setValue(scanInfo.getMainAxisDirection().toString());
						}else {
							info.setValue("N/A");
						}
						break;
					case SECONDAXISDIRECTION:
						if(scanInfo.getSecondAxiDirection() != null) {
							info.setValue(scanInfo.getSecondAxiDirection().toString());
						}else {
							info.setValue("N/A");
						}
						break;
					case PROBE_NAME:
						//Transducers info
						info.setValue(transInfo.getName());
						break;
					case PROBE_TYPE:
						info.setValue(transInfo.getType().toString());
						break;
					case PROBE_FREQ:
						info.setValue(transInfo.getFreq().toString());
						break;
					case WEDGE:
						if(transInfo.getWedgeType() != null) {
							info.setValue(transInfo.getWedgeType().toString());
						}else {							
							info.setValue("NO_WEDGE");
						}
						break;
					case PROBE_REFERENCE:
						info.setValue(transInfo.getEmitterReference().toString());
						break;
					case PROBE_ELTSCOUNT:
						info.setValue(Integer.valueOf(transInfo.getProbeEmitter_nbelts()).toString());
						break;
					case PROBE_FIRSTCHANNEL_RECEP:
						info.setValue(Integer.valueOf(transInfo.getProbeReceiver_firstChannel()).toString());
						break;
					case PROBE_FIRSTCHANNEL_TRANS:
						info.setValue(Integer.valueOf(transInfo.getProbeEmitter_firstChannel()).toString());
						break;
					case SALVO_ID:
						// A 1-based position in the salvo list: the third salvo gets "3". indexOf
						// returns the first equal element, so equal salvos would share an id.
						info.setValue(Integer.valueOf(salvos.indexOf(salvo)+1).toString());
						break;
					case SALVO_TYPE:
						//Salvos info
						if((salvo.type() == ESalvoType.STANDARD) && (salvo.asStandardSalvo().getTofdSettings() != null)) {
							info.setValue("TOFD");
						}else {
							info.setValue(salvo.type().toString());							
						}
						break;
					case WAVETYPE:
						// Standard salvos report the sweep's wave type. Other salvos report the
						// TFM mode, or "LL" for an ATFM salvo. A salvo that is neither standard,
						// TFM nor ATFM leaves the value unset.
						if(salvo.type() == ESalvoType.STANDARD) {
							if(salvo.getSweep() != null) {
								info.setValue(salvo.getSweep().getWaveType().toString());
							}else {
								info.setValue("N/A");
							}
						}else {
							if(salvo.asTfmSalvo() != null) {
								info.setValue(salvo.asTfmSalvo().getMode().toString());
							}else {
								if(salvo.asAtfmSalvo() != null) {
									info.setValue("LL");
								}
							}
						}
						break;
					case SWEEP:
						if(salvo.getSweep() != null) {
							ESweepType sweepType = salvo.getSweep().type();
							if(sweepType != null) {
								info.setValue(sweepType.toString());
							}else {
								info.setValue("NO_SWEEP");
							}
						}else {
							info.setValue("NO_SWEEP");
						}
						break;
					case APERTURE:
						// A missing sweep counts as 1 element. A sweep that is not compound,
						// linear, sectorial or custom keeps 0. A custom sweep counts the emission
						// channels of its first shot only.
						int apertureCount = 0;
						if(salvo.getSweep() != null) {
							if(salvo.getSweep().asCompound() != null) {
								apertureCount = salvo.getSweep().asCompound().getApertureElementCount();
							}else if(salvo.getSweep().asLinear() != null) {
								apertureCount = salvo.getSweep().asLinear().getApertureElementCount();
							}else if(salvo.getSweep().asSectorial() != null) {
								apertureCount = salvo.getSweep().asSectorial().getApertureElementCount();
							}else if(salvo.getSweep().asCustom() != null) {
								apertureCount = salvo.getSweep().asCustom().getShots().get(0).getAperture().getEmmissionChannels().size();
							}
						}else {
							apertureCount = 1;
						}
						
						info.setValue(Integer.valueOf(apertureCount).toString());
						break;
					case HAS_SYNCHRONIZED_GATE:
						// Set to YES if at least one gate of a standard salvo has a synchronizing
						// gate. Non-standard salvos always give NO.
						boolean hasSyncGate = false;
						if(salvo.asStandardSalvo() != null) {
							for(IGate gate : salvo.asStandardSalvo().getGates()) {
								if(gate.getSynchronizingGate() != null) {
									hasSyncGate = true;
								}
							}
						}
						
						if(hasSyncGate == true) {
							info.setValue("YES");
						}else {
							info.setValue("NO");							
						}
						break;
					case HAS_DEPTH_GATE:
						boolean hasDepthGate = false;
						if(salvo.asStandardSalvo() != null) {
							for(IGate gate : salvo.asStandardSalvo().getGates()) {
								// Set to YES when any gate's range is of DEPTH type. Only standard
								// salvos have gates checked.
								if(gate.getRange().type() == ERangeType.DEPTH) {
									hasDepthGate = true;
								}
							}
						}
						
						if(hasDepthGate == true) {
							info.setValue("YES");
						}else {
							info.setValue("NO");							
						}
						break;
					case AMPLITUDE_CALIBRATION:
						// Later checks overwrite earlier ones, so the priority runs BB, DGS, DAC,
						// TCG, then NONE. For example, a gain with both TCG and DAC set reports
						// DAC.
						EAmplitudeCalibType calibType = EAmplitudeCalibType.NONE;
						
						if(salvo.getGain().getTcg() != null) calibType = EAmplitudeCalibType.TCG;
						if(salvo.getGain().getDac() != null) calibType = EAmplitudeCalibType.DAC;
						if(salvo.getGain().getDgs() != null) calibType = EAmplitudeCalibType.DGS;
						if(salvo.getGain().getBeamBalancing() != null) calibType = EAmplitudeCalibType.BB;
						
						info.setValue(calibType.toString());
						break;
					case AMPLITUDE_BAL_ENABLED:
						if(transInfo.isAmplitudeBalancingEnabled()) {
							info.setValue("YES");
						}else {
							info.setValue("NO");
						}					
						break;
					case SNAPSHOT:
						if(acq.isSnapshot()) {
							info.setValue("YES");
						}else {
							info.setValue("NO");
						}					
						break;
					case FOCALISATION:
						// Only the first shot's focusing is reported. The empty-list test guards
						// get(0) when a sweep has no shots.
						if((salvo.getSweep() != null) && (salvo.getSweep().getShots().size() != 0) && (salvo.getSweep().getShots().get(0).getFocusing() != null)) {
							info.setValue(salvo.getSweep().getShots().get(0).getFocusing().type().toString());
						}else {
							info.setValue("NO_FOCALISATION");
						}
						break;
					case SIGNALFORM:
						info.setValue(salvo.getDigitization().getSignalForm().toString());
						break;
					case TFM_PIXEL_COUNT:
						if(salvo.asTfmSalvo() != null) {							
							// The pixel count is columns times rows, each being the area size
							// divided by its step. For example, width 40 with step 2 gives 20, and
							// height 30 with step 3 gives 10, so the count is 200 after rounding.
							long nbPixels = Math.round((salvo.asTfmSalvo().getArea().getWidth() / salvo.asTfmSalvo().getArea().getHorizontalStep()) * (salvo.asTfmSalvo().getArea().getHeight() / salvo.asTfmSalvo().getArea().getVerticalStep()));
							info.setValue(Long.valueOf(nbPixels).toString());
						}else {
							if(salvo.asAtfmSalvo() != null) {								
								long nbPixels = Math.round((salvo.asAtfmSalvo().getSpecimenArea().getWidth() / salvo.asAtfmSalvo().getSpecimenArea().getHorizontalStep()) * (salvo.asAtfmSalvo().getSpecimenArea().getHeight() / salvo.asAtfmSalvo().getSpecimenArea().getVerticalStep()));
								info.setValue(Long.valueOf(nbPixels).toString());
							}else {
								info.setValue("N/A");								
							}
						}
						break;
					case COMPRESSION:
						info.setValue(Integer.valueOf(acq.getCompressionFactor()).toString());
						break;
					case MAIN_AXIS_INVERTED:
						if(scanInfo.isMainAxisInverted()) {
							info.setValue("YES");
						}else {
							info.setValue("NO");
						}
						break;
					case RECORDING_MODE:
						// Each following test overwrites the mode, so precedence rises from PEAKS
						// to GATE_SIGNAL (any gate recording signal), ALL_DATA (a digitization
						// gate), TFM or TFM_FMC depending on FMC recording, and finally ATFM.
						ERecordingMode mode = ERecordingMode.PEAKS;   //Default value
						
						if(salvo.asStandardSalvo() != null) {
							for(IGate gate : salvo.asStandardSalvo().getGates()) {
								if(gate.getRecording().hasSignal() == true) mode = ERecordingMode.GATE_SIGNAL;								
							}
						}
						
						if(salvo.getDigitization().getDigitGate() != null) mode = ERecordingMode.ALL_DATA;
						
						if(salvo.asTfmSalvo() != null) mode = salvo.asTfmSalvo().getRecording().hasFmc() ? ERecordingMode.TFM_FMC : ERecordingMode.TFM;							
							
						if(salvo.asAtfmSalvo() != null) mode = ERecordingMode.ATFM;
						
						info.setValue(mode.toString());
						break;
					default:
						// Every type listed by createInfoTypeList has a case above. Only a type
						// added to the model without a matching case here reaches this branch.
						info.setValue("NOT IMPLEMENTED");
						break;
					}
				}
				salvoInfos.add(salvoInfoBuffer);
			}
		}

        return salvoInfos;
	}
}
