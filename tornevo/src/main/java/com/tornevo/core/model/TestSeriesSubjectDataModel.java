/*
 * Holds a single subject id string, read and written through a plain getter and setter.
 */
package com.tornevo.core.model;

/**
 * Server model TestSeriesSubjectDataModel; fields named as the app reads them.
 */
public class TestSeriesSubjectDataModel implements java.io.Serializable {
    private String subjectid;

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }
}
