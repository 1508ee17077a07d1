package fr.m2m.capture.review.sweep;

import java.util.List;

/**
 * Stand-in for the review API of the acquisition software: the elements a shot fires.
 */
public interface IAperture {
	List<Integer> getEmmissionChannels();
}
