/*
 * Read-only reply of status and message: with no setters, only direct field mapping fills them.
 */
package com.tornevo.core.model;

/**
 * Server model AttemptTestModel; fields named as the app reads them.
 */
public class AttemptTestModel implements java.io.Serializable {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
