package fr.m2m.capture.review.transducer;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the review API of the acquisition software: gain correction of each element.
 */
public interface IElementBalancing {
	Map<Integer, Double> getGainMap();
	List<Integer> getDefectiveElements();
	List<Integer> getDisabledElements();
}
