package com.tornevo.core.model;

/**
 * Server model LinkedcourseModel; fields named as the app reads them.
 */
public class LinkedcourseModel implements java.io.Serializable {
}
