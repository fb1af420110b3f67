/*
 * Carries a reply's status, message and a name-to-count map that has only a getter.
 */
package com.tornevo.core.model;

/**
 * Server model VideoCompletionResponse; fields named as the app reads them.
 */
public class VideoCompletionResponse implements java.io.Serializable {
    private int status;
    private String message;
    private java.util.Map<String, Integer> data;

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

    /** The course's counts (completed, total ...) by name. */
    public java.util.Map<String, Integer> getData() {
        // A name the map lacks yields null, and unboxing that into an int throws
        // NullPointerException; the whole map is null when unset.
        return data;
    }
}
