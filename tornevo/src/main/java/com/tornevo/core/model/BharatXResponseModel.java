/*
 * Carries status, message and a list of BharatXDataModel entries; that class declares no fields,
 * so each entry holds nothing and only the list's length carries information.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model BharatXResponseModel; fields named as the app reads them.
 */
public class BharatXResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    /**
     * Null when the reply omits it, so callers must check before asking its size.
     */
    private List<BharatXDataModel> data;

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

    public List<BharatXDataModel> getData() {
        return data;
    }

    public void setData(List<BharatXDataModel> data) {
        this.data = data;
    }
}
