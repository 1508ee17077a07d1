package fr.m2m.capture.review.indications;

/**
 * Stand-in for the review API of the acquisition software: an indication of the report; toString() gives its fields.
 */
public interface IIndication {
}
