/*
 * Reply of status, message and a list of CaModel entries; the list is null when the reply omits
 * it, so callers check it and the status before iterating.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model CaResponse; fields named as the app reads them.
 */
public class CaResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<CaModel> data;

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

    public List<CaModel> getData() {
        return data;
    }

    public void setData(List<CaModel> data) {
        this.data = data;
    }
}
