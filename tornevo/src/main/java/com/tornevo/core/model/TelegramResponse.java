/*
 * Wraps a server reply whose data is a list of TelegramModel items, alongside an int status and a
 * message. All three are plain fields with a getter and setter.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TelegramResponse; fields named as the app reads them.
 */
public class TelegramResponse implements java.io.Serializable {
    /**
     * Reads as 0 when never set.
     */
    private int status;
    private String message;
    private List<TelegramModel> data;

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

    public List<TelegramModel> getData() {
        return data;
    }

    public void setData(List<TelegramModel> data) {
        this.data = data;
    }
}
