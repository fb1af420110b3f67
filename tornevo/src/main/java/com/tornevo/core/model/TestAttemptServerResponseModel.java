/*
 * Wraps a server reply whose data is one TestTitleModel rather than a list, next to an int status
 * and a message.
 */
package com.tornevo.core.model;

/**
 * Server model TestAttemptServerResponseModel; fields named as the app reads them.
 */
public class TestAttemptServerResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    /**
     * Has no setter, unlike status and message, so it is filled only reflectively.
     */
    private TestTitleModel data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The test as the user's attempt left it (null when never attempted). */
    public TestTitleModel getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
