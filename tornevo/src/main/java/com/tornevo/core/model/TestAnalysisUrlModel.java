/*
 * Holds one string in a read-only field; with no setter, only a reflective mapper fills it.
 */
package com.tornevo.core.model;

/**
 * Server model TestAnalysisUrlModel; fields named as the app reads them.
 */
public class TestAnalysisUrlModel implements java.io.Serializable {
    /** The url of the test's analysis file. */
    private String data;

    public String getData() {
        return data;
    }
}
