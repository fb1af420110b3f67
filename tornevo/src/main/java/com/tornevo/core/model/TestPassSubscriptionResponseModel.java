/*
 * Wraps a server reply listing TestPassSubscriptionDataModel offers together with an int status
 * and a message, each a plain field with a getter and setter.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TestPassSubscriptionResponseModel; fields named as the app reads them.
 */
public class TestPassSubscriptionResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    /**
     * Null until set; callers must treat an absent list and an empty one as separate cases.
     */
    private List<TestPassSubscriptionDataModel> data;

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

    public List<TestPassSubscriptionDataModel> getData() {
        return data;
    }

    public void setData(List<TestPassSubscriptionDataModel> data) {
        this.data = data;
    }
}
