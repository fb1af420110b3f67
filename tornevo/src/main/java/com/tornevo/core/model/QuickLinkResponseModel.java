/*
 * Wraps a quick-link reply: an int status, a message and the list of links. Status reads 0 and the
 * other two read null when they are absent.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model QuickLinkResponseModel; fields named as the app reads them.
 */
public class QuickLinkResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<QuickLinkDataModel> data;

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

    public List<QuickLinkDataModel> getData() {
        return data;
    }

    public void setData(List<QuickLinkDataModel> data) {
        this.data = data;
    }
}
