package com.tornevo.core.model;

/**
 * Server model OfflineCenterCourseModel; fields named as the app reads them.
 */
public class OfflineCenterCourseModel implements java.io.Serializable {
}
