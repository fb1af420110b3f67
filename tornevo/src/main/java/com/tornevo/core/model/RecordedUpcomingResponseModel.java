/*
 * Wraps one RecordedUpcomingDataModel, not a list, with status and message. Reaching a recorded
 * item takes getData() and then getRecorded(), and either step can return null when its key is
 * missing.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model RecordedUpcomingResponseModel; fields named as the app reads them.
 */
public class RecordedUpcomingResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private RecordedUpcomingDataModel data;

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

    public RecordedUpcomingDataModel getData() {
        return data;
    }

    public void setData(RecordedUpcomingDataModel data) {
        this.data = data;
    }
}
