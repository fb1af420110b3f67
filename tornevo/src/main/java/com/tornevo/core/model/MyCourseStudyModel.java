package com.tornevo.core.model;

/**
 * Server model MyCourseStudyModel; fields named as the app reads them.
 */
public class MyCourseStudyModel implements java.io.Serializable {
}
