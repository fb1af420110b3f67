/*
 * Holds a sign-up reply of status, message and a list of SignUpModel entries. getData returns the
 * stored reference, null when no list was set.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model SignUpResponse; fields named as the app reads them.
 */
public class SignUpResponse implements java.io.Serializable {
    private int status;
    private String message;
    private List<SignUpModel> data;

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

    public List<SignUpModel> getData() {
        return data;
    }

    public void setData(List<SignUpModel> data) {
        this.data = data;
    }
}
