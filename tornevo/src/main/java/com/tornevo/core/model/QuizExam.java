/*
 * Pairs an exam name with an integer category and an optional subject id. The two-argument
 * constructor builds a tab entry directly and leaves subjectid null, while the no-argument one
 * leaves category at 0 and both strings null until the setters run.
 */
package com.tornevo.core.model;

/**
 * Server model QuizExam; fields named as the app reads them.
 */
public class QuizExam implements java.io.Serializable {
    private int category;
    private String exam;
    private String subjectid;

    public QuizExam() {
    }

    /** A tab of exams: its name and its category (JobsCategoryFragment: -1 is the syllabus tab). */
    public QuizExam(String exam, int category) {
        this.exam = exam;
        this.category = category;
    }
    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getExam() {
        return exam;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }
}
