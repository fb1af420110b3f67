package com.tornevo.core.model;

/**
 * Server model TestExamModel; fields named as the app reads them.
 */
public class TestExamModel implements java.io.Serializable {
}
