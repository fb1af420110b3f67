/*
 * Describes one exam category row with its featured mark and subject id, all as text. isFeatured
 * is a String, so a reader compares its text rather than testing a boolean, and an absent key
 * yields null.
 */
package com.tornevo.core.model;

/**
 * Server model CourseCategoryItem; fields named as the app reads them.
 */
public class CourseCategoryItem implements java.io.Serializable {
    private String examCategory;
    private String isFeatured;
    private String subjectid;

    public String getExamCategory() {
        return examCategory;
    }

    public void setExamCategory(String examCategory) {
        this.examCategory = examCategory;
    }

    public String getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(String isFeatured) {
        this.isFeatured = isFeatured;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }
}
