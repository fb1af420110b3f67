/*
 * Holds one live class entry's subject id and title, both as text and both settable.
 */
package com.tornevo.core.model;

/**
 * Server model NavigationLiveClassDataModel; fields named as the app reads them.
 */
public class NavigationLiveClassDataModel implements java.io.Serializable {
    /**
     * Declared before title, but its accessors come last. Field order has no effect on the
     * getters.
     */
    private String subjectid;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }
}
