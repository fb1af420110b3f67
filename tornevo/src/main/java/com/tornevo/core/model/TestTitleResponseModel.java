/*
 * Wraps a test-series reply as three lists: objective titles in data, plus subjective tests and
 * PDFs, together with an int status and a message.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TestTitleResponseModel; fields named as the app reads them.
 */
public class TestTitleResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    /**
     * Only data has a setter. subjective and pdf stay null on instances built through setters, so
     * each list needs its own null check.
     */
    private List<TestTitleModel> data;
    /** The series' subjective tests. */
    private List<TestSubjectiveModel> subjective;
    /** The series' test PDFs. */
    private List<TestPdfModel> pdf;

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

    public List<TestTitleModel> getData() {
        return data;
    }

    public void setData(List<TestTitleModel> data) {
        this.data = data;
    }

    public List<TestSubjectiveModel> getSubjective() {
        return subjective;
    }

    public List<TestPdfModel> getPdf() {
        return pdf;
    }
}
