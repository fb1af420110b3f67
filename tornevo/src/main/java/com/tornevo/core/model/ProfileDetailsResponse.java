package com.tornevo.core.model;

/**
 * Server model ProfileDetailsResponse; fields named as the app reads them.
 */
public class ProfileDetailsResponse implements java.io.Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
