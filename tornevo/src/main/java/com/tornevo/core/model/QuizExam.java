package com.tornevo.core.model;

/**
 * Server model QuizExam; fields named as the app reads them.
 */
public class QuizExam implements java.io.Serializable {
    private int category;
    private String exam;
    private String subjectid;
    private String jobAlertVacancyTitle;
    private int value2;

    public QuizExam() {
    }

    public QuizExam(String jobAlertVacancyTitle, int value2) {
        this.jobAlertVacancyTitle = jobAlertVacancyTitle;
        this.value2 = value2;
    }

    public String getJobAlertVacancyTitle() {
        return jobAlertVacancyTitle;
    }

    public int getValue2() {
        return value2;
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
