/*
 * Exposes a status code and a list of test title entries through getters only. Neither value has a
 * setter, so both keep their defaults unless deserialized.
 */
package com.tornevo.core.model;

/**
 * Server model LiveTestModel; fields named as the app reads them.
 */
public class LiveTestModel implements java.io.Serializable {
    private int status;
    private String message;
    private java.util.List<TestTitleModel> data;

    public int getStatus() {
        return status;
    }

    public java.util.List<TestTitleModel> getData() {
        return data;
    }
}
