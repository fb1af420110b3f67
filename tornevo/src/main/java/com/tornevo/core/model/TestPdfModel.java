/*
 * Describes one PDF test: its id, time, question count, file and solution links, display settings
 * and title, all as strings. id, time and questions have getters but no setters. TestOmrModel's
 * constructor copies exactly these three to start an answer sheet. freeFlag likewise can only be
 * read.
 */
package com.tornevo.core.model;

/**
 * Server model TestPdfModel; fields named as the app reads them.
 */
public class TestPdfModel implements java.io.Serializable {
    private String id;
    /**
     * Kept as text; a caller needing a number parses it, and a null or non-numeric value then
     * throws.
     */
    private String time;
    private String questions;
    private String pdfUrl;
    /**
     * saveFlag, showResult, showTotalStudents and show_rank are strings, not booleans, so callers
     * must compare them against the exact text the data uses.
     */
    private String saveFlag;
    private String showResult;
    private String showTotalStudents;
    private String show_rank;
    /**
     * Two separate solution links; neither falls back to the other here, so each may be null
     * independently.
     */
    private String solutionPdf;
    private String solutionPdf2;
    private String title;
    /** "1": open in a free (unpaid) series too. */
    private String freeFlag;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getQuestions() {
        return questions;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getSaveFlag() {
        return saveFlag;
    }

    public void setSaveFlag(String saveFlag) {
        this.saveFlag = saveFlag;
    }

    public String getShowResult() {
        return showResult;
    }

    public void setShowResult(String showResult) {
        this.showResult = showResult;
    }

    public String getShowTotalStudents() {
        return showTotalStudents;
    }

    public void setShowTotalStudents(String showTotalStudents) {
        this.showTotalStudents = showTotalStudents;
    }

    public String getShow_rank() {
        return show_rank;
    }

    public void setShow_rank(String show_rank) {
        this.show_rank = show_rank;
    }

    public String getSolutionPdf() {
        return solutionPdf;
    }

    public void setSolutionPdf(String solutionPdf) {
        this.solutionPdf = solutionPdf;
    }

    public String getSolutionPdf2() {
        return solutionPdf2;
    }

    public void setSolutionPdf2(String solutionPdf2) {
        this.solutionPdf2 = solutionPdf2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFreeFlag() {
        return freeFlag;
    }
}
