/*
 * Reply with status, message and a list of package names; unlike most reply models it has no
 * setter for the list, so only the mapper fills it.
 */
package com.tornevo.core.model;

/**
 * Server model BlockedAppResponse; fields named as the app reads them.
 */
public class BlockedAppResponse implements java.io.Serializable {
    private int status;
    private String message;
    private java.util.List<String> data;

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
    /** The package names of the apps (screen cloners) that may not run beside the classes. */
    public java.util.List<String> getData() {
        return data;
    }
}
