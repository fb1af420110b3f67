/*
 * Wraps a list of RankModel entries with a status code and message. Absent keys leave status 0 and
 * data null, so a caller reading the first rank must check for both null and an empty list.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model RankResponse; fields named as the app reads them.
 */
public class RankResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<RankModel> data;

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

    public List<RankModel> getData() {
        return data;
    }

    public void setData(List<RankModel> data) {
        this.data = data;
    }
}
