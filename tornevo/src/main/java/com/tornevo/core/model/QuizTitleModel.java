/*
 * Describes one quiz entry: its id, exam, marks, time, a start and end date-time, and three
 * settings for showing explanations and solutions. All nine values are kept as strings exactly as
 * set. Dates, marks and time must therefore be parsed by the caller, and the show settings are
 * compared as text.
 */
package com.tornevo.core.model;

/**
 * Server model QuizTitleModel; fields named as the app reads them.
 */
public class QuizTitleModel implements java.io.Serializable {
    /**
     * dateTimeEnd and dateTimeStart are independent strings. Nothing here checks that the start
     * comes before the end or that either follows a particular format.
     */
    private String dateTimeEnd;
    private String dateTimeStart;
    private String exam;
    private String id;
    private String marks;
    private String showExplanation;
    private String showInstantSolution;
    private String showSolutions;
    private String time;

    public String getDateTimeEnd() {
        return dateTimeEnd;
    }

    public void setDateTimeEnd(String dateTimeEnd) {
        this.dateTimeEnd = dateTimeEnd;
    }

    public String getDateTimeStart() {
        return dateTimeStart;
    }

    public void setDateTimeStart(String dateTimeStart) {
        this.dateTimeStart = dateTimeStart;
    }

    public String getExam() {
        return exam;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getShowExplanation() {
        return showExplanation;
    }

    public void setShowExplanation(String showExplanation) {
        this.showExplanation = showExplanation;
    }

    public String getShowInstantSolution() {
        return showInstantSolution;
    }

    public void setShowInstantSolution(String showInstantSolution) {
        this.showInstantSolution = showInstantSolution;
    }

    public String getShowSolutions() {
        return showSolutions;
    }

    public void setShowSolutions(String showSolutions) {
        this.showSolutions = showSolutions;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
