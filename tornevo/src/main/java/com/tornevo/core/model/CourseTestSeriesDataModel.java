package com.tornevo.core.model;

/**
 * Server model CourseTestSeriesDataModel; fields named as the app reads them.
 */
public class CourseTestSeriesDataModel implements java.io.Serializable {
    private String id;
    private String subjectid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }
}
