/*
 * Holds one attempt's answer address as a string, read and replaced through a plain getter and
 * setter.
 */
package com.tornevo.core.model;

/**
 * Server model AllTestAttempts; fields named as the app reads them.
 */
public class AllTestAttempts implements java.io.Serializable {
    private String answerUrl;

    public String getAnswerUrl() {
        return answerUrl;
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }
}
