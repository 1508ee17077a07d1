package fr.m2m.capture.review.salvo;

import fr.m2m.capture.review.gate.IGate;

import java.util.List;

/**
 * Stand-in for the review API of the acquisition software: a salvo recorded through gates.
 */
public interface IStandardSalvo extends ISalvo {
	List<IGate> getGates();
	ITofdSettings getTofdSettings();
}
