/*
 * Opens one acquisition, named by the CAPTURE_ACQ_FILE system property or picked in a file dialog,
 * and prints its name. Then, for each shot in the sweep of the first salvo, it prints the angle of
 * the raypath segment that starts at the specimen input point. Angles are in degrees with two
 * decimals, measured from the Z axis toward X.
 */
package fr.m2m.capture.review.application;

import fr.m2m.capture.review.CaptureReviewAPIProvider;
import fr.m2m.capture.review.IAcquisition;
import fr.m2m.capture.review.ICaptureReviewAPI;
import fr.m2m.capture.review.geometry.ILocalPoint;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.sweep.IShot;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class CaptureReviewTestApp {
	
	public static void main(String[] args) throws IOException{
		ICaptureReviewAPI captureReviewAPI = CaptureReviewAPIProvider.getCaptureReviewAPI(); 
	
		if(captureReviewAPI != null) {
			System.err.println("Capture review API detected; Version : " + captureReviewAPI.getCaptureSoftwareVersion());
			
			File captureFile = null;
			String captureFileStr = System.getProperty("CAPTURE_ACQ_FILE");
			
			if(captureFileStr == null || captureFileStr.isEmpty())
			{
				captureFile = selectOneCaptureAcquisition("Select a Capture acquisition file with CScan");
				
				if(captureFile == null){
					System.err.println("Error: Need fullpath on a capture acquisition file!");
					return;
				}
			}
			else{
				captureFile = new File(captureFileStr);
			}
			
			// Uses the default locale, so the decimal separator may be a comma on some systems;
			// FMCDisplay instead forces US symbols.
			DecimalFormat df = new DecimalFormat("0.00");
			
			// try-with-resources closes the acquisition even if the shot loop throws.
			try(IAcquisition acquisition = captureReviewAPI.openAcquisition(captureFile)){
				System.out.println(acquisition.getName());
				
				// Only the first salvo is read; an empty salvo list makes get(0) throw
				// IndexOutOfBoundsException.
				ISalvo salvo = acquisition.getSalvos().get(0);
				
				for (IShot shot : salvo.asStandardSalvo().getSweep().getShots()) {
					int transductionInputIndex = shot.getRaypath().getSpecimenInputIndex();
					// The segment runs from the specimen input point to the next point, so the
					// raypath needs a point at transductionInputIndex + 1.
					ILocalPoint p1 = shot.getRaypath().getPoints().get(transductionInputIndex);
					ILocalPoint p2 = shot.getRaypath().getPoints().get(transductionInputIndex + 1);
					double dx = p2.getX() - p1.getX();
					double dz = p2.getZ() - p1.getZ();
					// atan2 takes dx first, so the angle is measured from +Z: dx = 1 and dz = 1
					// give 45.00 deg, a segment along +Z gives 0.00, and one along +X gives 90.00.
					double angle = Math.atan2(dx, dz);
					System.out.println(df.format(Math.toDegrees(angle)) + " deg");
				}
			}
		}
		else {
			System.err.println("No Capture review API detected");
		}
	}
	
	/**
	 * Shared chooser that starts in the JVM working directory.
	 */
	public final static JFileChooser fc = new JFileChooser();

	static {
		fc.setCurrentDirectory(new File(System.getProperty("user.dir")));
	}
	
	/**
	 * Accepts only two extensions, compared case-insensitively; returns null on cancel or when the
	 * approved name ends in neither.
	 */
	private static File selectOneCaptureAcquisition(String title){
		fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		
		fc.resetChoosableFileFilters();
		
		fc.addChoosableFileFilter(new FileFilter() {
			
			@Override
			public String getDescription() {
				return "Capture acquisition file (*.gekko_acq|*.capture_acq)";
			}
			
			@Override
			public boolean accept(File f) {
				return f.getName().toLowerCase().endsWith(".gekko_acq") || f.getName().toLowerCase().endsWith(".capture_acq");
			}
		});
		
		fc.setFileFilter(new FileFilter() {
			
			@Override
			public String getDescription() {
				return "Capture acquisition file (*.gekko_acq|*.capture_acq)";
			}
			
			@Override
			public boolean accept(File f) {
				return f.isDirectory() || f.getName().toLowerCase().endsWith(".gekko_acq") || f.getName().toLowerCase().endsWith(".capture_acq");
			}
		});
		
		fc.setDialogTitle(title);
		int result = fc.showOpenDialog(null);
		File fcFile = fc.getSelectedFile();
		
		if(result == JFileChooser.APPROVE_OPTION && (fcFile.getName().toLowerCase().endsWith(".gekko_acq") || fcFile.getName().toLowerCase().endsWith(".capture_acq"))){
			return fcFile;
		}
		else{
			return null;
		}
	}
}
