package fr.m2m.capture.review.transducer;

import java.util.Map;

/**
 * Stand-in for the review API of the acquisition software: a probe: its elements and the channels they are wired to.
 */
public interface IProbe {
	IElementDicing getElementDicing();
	Map<Integer, Integer> getElementToChannelMap();
	IElementBalancing getElementBalacing();
}
