package com.tornevo.core.model;

/**
 * Server model InstructorModel; fields named as the app reads them.
 */
public class InstructorModel implements java.io.Serializable {
}
