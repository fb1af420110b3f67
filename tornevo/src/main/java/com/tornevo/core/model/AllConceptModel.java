package com.tornevo.core.model;

/**
 * Server model AllConceptModel; fields named as the app reads them.
 */
public class AllConceptModel implements java.io.Serializable {
}
