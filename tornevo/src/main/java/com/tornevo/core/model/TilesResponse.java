/*
 * Carries one server reply: an int status, a message and a list of TilesModel entries, all with
 * getters and setters. Any field left unset keeps its default: status reads 0, and message and
 * data read null.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TilesResponse; fields named as the app reads them.
 */
public class TilesResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<TilesModel> data;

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

    public List<TilesModel> getData() {
        return data;
    }

    public void setData(List<TilesModel> data) {
        this.data = data;
    }
}
