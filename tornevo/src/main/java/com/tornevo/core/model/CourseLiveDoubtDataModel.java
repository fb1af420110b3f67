package com.tornevo.core.model;

/**
 * Server model CourseLiveDoubtDataModel; fields named as the app reads them.
 */
public class CourseLiveDoubtDataModel implements java.io.Serializable {
}
