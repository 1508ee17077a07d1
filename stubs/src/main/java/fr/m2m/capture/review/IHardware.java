package fr.m2m.capture.review;

/**
 * Stand-in for the review API of the acquisition software: the acquisition hardware.
 */
public interface IHardware {
	EProductType getProductType();
	String getSerialNumber();
	String getProductRevision();
}
