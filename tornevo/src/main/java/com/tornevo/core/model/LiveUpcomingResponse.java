/*
 * Wraps a status code, a message and a single UpcomingLiveModel, not a list as the neighbouring
 * responses hold.
 */
package com.tornevo.core.model;

/**
 * Server model LiveUpcomingResponse; fields named as the app reads them.
 */
public class LiveUpcomingResponse implements java.io.Serializable {
    private int status;
    private String message;
    private UpcomingLiveModel data;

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

    /**
     * There is no setter, so this stays null unless the object is filled by deserialization or
     * reflection.
     */
    public UpcomingLiveModel getData() {
        return data;
    }
}
