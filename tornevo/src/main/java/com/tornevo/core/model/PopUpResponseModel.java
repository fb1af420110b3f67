/*
 * Wraps a pop-up reply: an int status, a message and the list of pop-ups. The list stays null when
 * the reply has no data.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model PopUpResponseModel; fields named as the app reads them.
 */
public class PopUpResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<PopUpModel> data;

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

    public List<PopUpModel> getData() {
        return data;
    }

    public void setData(List<PopUpModel> data) {
        this.data = data;
    }
}
