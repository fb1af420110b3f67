package com.tornevo.core.model;

/**
 * Server model InstantDoubtsAnswerModel; fields named as the app reads them.
 */
public class InstantDoubtsAnswerModel implements java.io.Serializable {
}
