/*
 * Pairs status and message with a list of ExamSpecialModel entries and a separate total count.
 * data and total have only getters, and nothing ties total to data.size(), so a total of 40
 * alongside 10 entries is held as given.
 */
package com.tornevo.core.model;

/**
 * Server model EPSpecialResponse; fields named as the app reads them.
 */
public class EPSpecialResponse implements java.io.Serializable {
    private int status;
    private String message;
    private java.util.List<ExamSpecialModel> data;
    private int total;

    public java.util.List<ExamSpecialModel> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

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
