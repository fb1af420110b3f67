/*
 * Carries a terms reply: a status flag, the terms text and a message. Only data lacks a setter.
 */
package com.tornevo.core.model;

/**
 * Server model TestTermsResponse; fields named as the app reads them.
 */
public class TestTermsResponse implements java.io.Serializable {
    /**
     * A boxed Boolean that is null until set; using it directly in a condition then throws
     * NullPointerException, while Boolean.TRUE.equals(getStatus()) does not.
     */
    private Boolean status;
    private String data;
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** The terms, as HTML. */
    public String getData() {
        return data;
    }
}
