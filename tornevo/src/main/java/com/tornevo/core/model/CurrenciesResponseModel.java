/*
 * Holds only a status code and message for the currencies reply. No currency list is kept here; a
 * missing status is 0 and a missing message is null.
 */
package com.tornevo.core.model;

/**
 * Server model CurrenciesResponseModel; fields named as the app reads them.
 */
public class CurrenciesResponseModel implements java.io.Serializable {
    private int status;
    private String message;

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
}
