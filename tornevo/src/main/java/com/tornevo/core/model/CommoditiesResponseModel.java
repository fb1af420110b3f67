/*
 * Wraps a commodities reply: a numeric status, a message and the CommoditiesModel list, each
 * replaceable through its setter.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model CommoditiesResponseModel; fields named as the app reads them.
 */
public class CommoditiesResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    /**
     * Null when the reply has no data key, while an empty JSON array gives an empty list, so
     * callers must handle both before iterating.
     */
    private List<CommoditiesModel> data;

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

    public List<CommoditiesModel> getData() {
        return data;
    }

    public void setData(List<CommoditiesModel> data) {
        this.data = data;
    }
}
