/*
 * Holds a subject's id and name as text.
 */
package com.tornevo.core.model;

/**
 * Server model MyCourseStudyModel; fields named as the app reads them.
 */
public class MyCourseStudyModel implements java.io.Serializable {
    /**
     * Both fields have getters only, so they stay null unless filled by deserialization.
     */
    private String subjectid;
    private String subject_name;

    public String getSubjectid() {
        return subjectid;
    }

    public String getSubject_name() {
        return subject_name;
    }
}
