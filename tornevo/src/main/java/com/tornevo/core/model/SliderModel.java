/*
 * Keeps a slider entry's subjectid string; the setter stores any value unchecked.
 */
package com.tornevo.core.model;

/**
 * Server model SliderModel; fields named as the app reads them.
 */
public class SliderModel implements java.io.Serializable {
    private String subjectid;

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }
}
