/*
 * Holds one quick link: its link, a subjectid and a title, all Strings with plain get/set pairs
 * and null until filled.
 */
package com.tornevo.core.model;

/**
 * Server model QuickLinkDataModel; fields named as the app reads them.
 */
public class QuickLinkDataModel implements java.io.Serializable {
    private String link;
    private String subjectid;
    private String title;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
