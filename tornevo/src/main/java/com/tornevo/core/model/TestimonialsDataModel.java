/*
 * Holds a single subjectid string with a getter and setter.
 */
package com.tornevo.core.model;

/**
 * Server model TestimonialsDataModel; fields named as the app reads them.
 */
public class TestimonialsDataModel implements java.io.Serializable {
    private String subjectid;

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }
}
