/*
 * Carries a reply's status, message and a nested Data object, all three with getters and setters.
 */
package com.tornevo.core.model.createTest;

/**
 * Server model CTGenerateQuesResponseModel; fields named as the app reads them.
 */
public class CTGenerateQuesResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private Data data;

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

    /**
     * Data declares no fields, so the returned object carries no values from the reply, and it is
     * null if the reply had no data.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The response's data object.
     */
    public static class Data implements java.io.Serializable {
    }
}
