/*
 * Represents one paper of a test, tying a title object held as a plain Object to its sections,
 * section overviews, marks, id and free flag. Two constructors start a paper either with a second
 * string or with a list of sections. The remaining fields are filled through setters.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TestPaperModel; fields named as the app reads them.
 */
public class TestPaperModel implements java.io.Serializable {
    private String freeFlag;
    private String id;
    private String marks;
    private List<SectionOverviewEntity> sectionOverviewEntityArrayList;
    private List<TestSectionModel> testSectionModelArrayList;
    /**
     * Typed Object, so callers must cast to whatever type they stored; a wrong cast fails only at
     * run time with ClassCastException.
     */
    private Object testTitleModel;
    private String value2;
    /**
     * Primitive, so it reads false until setCompleted(true) is called.
     */
    private boolean isCompleted;

    public TestPaperModel() {
    }

    /**
     * Leaves both lists null. A literal null as the second argument matches both two-argument
     * constructors and does not compile without a cast.
     */
    public TestPaperModel(Object testTitleModel, String value2) {
        this.testTitleModel = testTitleModel;
        this.value2 = value2;
    }

    /** A paper of the test with the sections answered so far (none for a paper just begun). */
    public TestPaperModel(Object testTitleModel, List<TestSectionModel> testSectionModelArrayList) {
        // Stores the given list reference itself, so later changes to the caller's list show
        // through getTestSectionModelArrayList(); value2 stays null.
        this.testTitleModel = testTitleModel;
        this.testSectionModelArrayList = testSectionModelArrayList;
    }

    public Object getTestTitleModel() {
        return testTitleModel;
    }

    public String getValue2() {
        return value2;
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

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public List<SectionOverviewEntity> getSectionOverviewEntityArrayList() {
        return sectionOverviewEntityArrayList;
    }

    public void setSectionOverviewEntityArrayList(List<SectionOverviewEntity> sectionOverviewEntityArrayList) {
        this.sectionOverviewEntityArrayList = sectionOverviewEntityArrayList;
    }

    public List<TestSectionModel> getTestSectionModelArrayList() {
        return testSectionModelArrayList;
    }

    public void setTestSectionModelArrayList(List<TestSectionModel> testSectionModelArrayList) {
        this.testSectionModelArrayList = testSectionModelArrayList;
    }

    /** Whether the paper was submitted (a kept paper not yet submitted is resumed). */
    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        this.isCompleted = completed;
    }
}
