package com.tornevo.core.model;

/**
 * Server model CourseInteractiveModel; fields named as the app reads them.
 */
public class CourseInteractiveModel implements java.io.Serializable {
}
