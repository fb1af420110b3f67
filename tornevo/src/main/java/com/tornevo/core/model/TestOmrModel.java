package com.tornevo.core.model;

/**
 * Server model TestOmrModel; fields named as the app reads them.
 */
public class TestOmrModel implements java.io.Serializable {
    private String id;
    private String testPdf;

    public TestOmrModel() {
    }

    public TestOmrModel(String testPdf) {
        this.testPdf = testPdf;
    }

    public String getTestPdf() {
        return testPdf;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
