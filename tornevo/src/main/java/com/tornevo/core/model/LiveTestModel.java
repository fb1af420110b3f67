package com.tornevo.core.model;

/**
 * Server model LiveTestModel; fields named as the app reads them.
 */
public class LiveTestModel implements java.io.Serializable {
}
