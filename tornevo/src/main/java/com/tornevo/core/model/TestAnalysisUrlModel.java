package com.tornevo.core.model;

/**
 * Server model TestAnalysisUrlModel; fields named as the app reads them.
 */
public class TestAnalysisUrlModel implements java.io.Serializable {
}
