/*
 * Holds a blog entry's content link and the exam id it belongs to.
 */
package com.tornevo.core.model;

/**
 * Server model NewBlogsDataModel; fields named as the app reads them.
 */
public class NewBlogsDataModel implements java.io.Serializable {
    private String contentUrl;
    private String examId;

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * Kept as text, so it must be compared as a string, for example "5" and "05" are different
     * ids.
     */
    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }
}
