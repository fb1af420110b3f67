/*
 * Wraps the reply for one test-title lookup: an int status, a message and a single TestTitleModel.
 */
package com.tornevo.core.model;

/**
 * Server model TestTitleByIdResponseModel; fields named as the app reads them.
 */
public class TestTitleByIdResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    /**
     * No setter exists, so this stays null on any instance filled only through the setters.
     */
    private TestTitleModel data;

    /** The test with this id. */
    public TestTitleModel getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
