/*
 * Carries a reply's status and message plus one AllRecordModel as data; data has a getter but no
 * setter, and reads null when the reply omits it.
 */
package com.tornevo.core.model;

/**
 * Server model VideoDetailsResponseModel; fields named as the app reads them.
 */
public class VideoDetailsResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private AllRecordModel data;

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
    public AllRecordModel getData() {
        return data;
    }
}
