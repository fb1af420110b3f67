/*
 * Carries a reply's status and message plus a Request object under request; request can only be
 * read here and stays null until filled.
 */
package com.tornevo.core.model;

/**
 * Server model VimeoVideoRequestResponse; fields named as the app reads them.
 */
public class VimeoVideoRequestResponse implements java.io.Serializable {
    private int status;
    private String message;
    private Request request;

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
    public Request getRequest() {
        return request;
    }
}
