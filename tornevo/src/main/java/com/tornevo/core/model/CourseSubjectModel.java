package com.tornevo.core.model;

/**
 * Server model CourseSubjectModel; fields named as the app reads them.
 */
public class CourseSubjectModel implements java.io.Serializable {
}
