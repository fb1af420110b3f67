/*
 * Describes one subjective test and an attempt at it: timing strings, a question PDF, solution
 * PDFs and video, marks, and two boolean progress flags. All fields are plain data with getters
 * and setters and no checks. Dates, marks and flags stay as strings, so any comparison or
 * arithmetic on them must parse first.
 */
package com.tornevo.core.model;

/**
 * Server model TestSubjectiveAttemptModel; fields named as the app reads them.
 */
public class TestSubjectiveAttemptModel implements java.io.Serializable {
    /**
     * completed and isattempted are separate primitives that default to false; nothing here makes
     * completed imply isattempted.
     */
    private boolean completed;
    /**
     * dateTime, endDateTime and upcomingDateTime are unparsed strings. Their format is whatever
     * was set, and no ordering between them is checked.
     */
    private String dateTime;
    private String endDateTime;
    private String freeFlag;
    private String id;
    private boolean isattempted;
    /**
     * Marks as text; parse before adding or comparing.
     */
    private String marks;
    private String pdfUrl;
    /**
     * A single string, not a list of question objects; nothing here splits or counts it.
     */
    private String questions;
    /**
     * An int that reads 0 when unset, which cannot be told apart from no time left; its unit is
     * not fixed by this code.
     */
    private int remainingTime;
    private String responseType;
    private String saveFlag;
    /**
     * solutionsPdf, solutionsPdf2 and solutionsVideo are independent; any may be null while others
     * are set.
     */
    private String solutionsPdf;
    private String solutionsPdf2;
    private String solutionsVideo;
    private String testSeriesId;
    /**
     * time is a string separate from the int remainingTime; nothing here converts between them.
     */
    private String time;
    private String title;
    private String upcomingDateTime;

    public boolean getCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(String freeFlag) {
        this.freeFlag = freeFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The getter keeps the field's spelling, getIsattempted, rather than an is-prefixed boolean
     * accessor.
     */
    public boolean getIsattempted() {
        return isattempted;
    }

    public void setIsattempted(boolean isattempted) {
        this.isattempted = isattempted;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getResponseType() {
        return responseType;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public String getSaveFlag() {
        return saveFlag;
    }

    public void setSaveFlag(String saveFlag) {
        this.saveFlag = saveFlag;
    }

    public String getSolutionsPdf() {
        return solutionsPdf;
    }

    public void setSolutionsPdf(String solutionsPdf) {
        this.solutionsPdf = solutionsPdf;
    }

    public String getSolutionsPdf2() {
        return solutionsPdf2;
    }

    public void setSolutionsPdf2(String solutionsPdf2) {
        this.solutionsPdf2 = solutionsPdf2;
    }

    public String getSolutionsVideo() {
        return solutionsVideo;
    }

    public void setSolutionsVideo(String solutionsVideo) {
        this.solutionsVideo = solutionsVideo;
    }

    public String getTestSeriesId() {
        return testSeriesId;
    }

    public void setTestSeriesId(String testSeriesId) {
        this.testSeriesId = testSeriesId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpcomingDateTime() {
        return upcomingDateTime;
    }

    public void setUpcomingDateTime(String upcomingDateTime) {
        this.upcomingDateTime = upcomingDateTime;
    }
}
