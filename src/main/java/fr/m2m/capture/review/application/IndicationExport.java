package fr.m2m.capture.review.application;

import fr.m2m.capture.review.IAcquisition;
import fr.m2m.capture.review.ICaptureReviewAPI;
import fr.m2m.capture.review.indications.IIndication;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Utility class which demonstrate how to export the indications from an
 * acquisition into the given logger.
 */
public final class IndicationExport {
    
    /**
     * Export the result indications from the given acquisition file to the
     * given logger.
     * 
     * @param api the CaptureReview API
     * @param acqFile the acquisition file
     * @param logger the operation logger
     */
    public static void export(ICaptureReviewAPI api, File acqFile, ILogger logger) {
        // Checked IOException is rethrown unchecked.
        try {
            try (IAcquisition acquisition = api.openAcquisition(acqFile)) {
                List<IIndication> indications = acquisition.getReport().getIndications();
                // An empty report logs a notice instead of nothing.
                if (indications.isEmpty()) {
                    logger.println("No indications found !");
                } else {
                    for (IIndication indication : indications) {
                        logger.println(indication.toString());
                        // A separator follows every indication, including the last one.
                        logger.println("--------------------");
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    
}
