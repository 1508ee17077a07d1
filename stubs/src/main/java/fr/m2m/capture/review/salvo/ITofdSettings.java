package fr.m2m.capture.review.salvo;

/**
 * Stand-in for the review API of the acquisition software: the TOFD settings of a salvo.
 */
public interface ITofdSettings {
}
