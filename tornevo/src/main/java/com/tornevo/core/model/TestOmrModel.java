/*
 * Tracks an OMR answer sheet. The constructor taking a TestPdfModel copies that test's id, time
 * and question count, while timeRemaining and completed are set later through setters. All values
 * except completed are kept as strings.
 */
package com.tornevo.core.model;

/**
 * Server model TestOmrModel; fields named as the app reads them.
 */
public class TestOmrModel implements java.io.Serializable {
    private String id;
    private String time;
    private String timeRemaining;
    private String questions;
    /** Whether the sheet was submitted. */
    private boolean completed;

    /**
     * Empty sheet for reflective filling; every string field is null and completed is false.
     */
    public TestOmrModel() {
    }

    /** The OMR sheet of a PDF test: its id, time (minutes) and number of questions. */
    public TestOmrModel(TestPdfModel testPdf) {
        // Throws NullPointerException when testPdf is null. After construction, timeRemaining
        // stays null and completed stays false until their setters run.
        this.id = testPdf.getId();
        this.time = testPdf.getTime();
        this.questions = testPdf.getQuestions();
    }

    public String getTime() {
        return time;
    }

    /** The seconds left when the sheet was submitted. */
    public String getTimeRemaining() {
        return timeRemaining;
    }

    public void setTimeRemaining(String timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public String getQuestions() {
        return questions;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
