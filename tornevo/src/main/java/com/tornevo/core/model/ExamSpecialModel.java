/*
 * Mutable holder for one entry's id, title, link, date-time text and view count, all strings with
 * plain accessors and no checks.
 */
package com.tornevo.core.model;

/**
 * Server model ExamSpecialModel; fields named as the app reads them.
 */
public class ExamSpecialModel implements java.io.Serializable {
    private String dateAndTime;
    private String id;
    private String link;
    private String title;
    /**
     * A string, not a number, so sorting or adding views needs parsing first; compared as text,
     * "9" sorts after "10".
     */
    private String views;

    public String getDateAndTime() {
        return dateAndTime;
    }

    public void setDateAndTime(String dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
