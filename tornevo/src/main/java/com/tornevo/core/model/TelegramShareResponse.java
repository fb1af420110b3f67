/*
 * Wraps a server reply carrying a list of TelegramShare items with an int status and a message,
 * each behind a plain getter and setter.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TelegramShareResponse; fields named as the app reads them.
 */
public class TelegramShareResponse implements java.io.Serializable {
    private int status;
    private String message;
    /**
     * Null until set; as a list it can carry several shares in one reply.
     */
    private List<TelegramShare> data;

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

    public List<TelegramShare> getData() {
        return data;
    }

    public void setData(List<TelegramShare> data) {
        this.data = data;
    }
}
