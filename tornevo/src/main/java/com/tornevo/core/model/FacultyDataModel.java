package com.tornevo.core.model;

/**
 * Server model FacultyDataModel; fields named as the app reads them.
 */
public class FacultyDataModel implements java.io.Serializable {
}
