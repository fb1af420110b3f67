/*
 * Describes one test section: its id, title, cutoff score and two lists of questions, one for the
 * questions themselves and one named for translations. Unlike TestQuestionModel's option list,
 * both list setters store the caller's list by reference, so later changes to that list show up
 * here.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TestSectionModel; fields named as the app reads them.
 */
public class TestSectionModel implements java.io.Serializable {
    /**
     * Cutoff score kept as text; comparing a result against it needs parsing first.
     */
    private String cutoffScore;
    private String sectionId;
    private String sectionTitle;
    private List<TestQuestionModel> testQuestionModelArrayList;
    private List<TestQuestionModel> translationQuestionModelArrayList;

    public String getCutoffScore() {
        return cutoffScore;
    }

    public void setCutoffScore(String cutoffScore) {
        this.cutoffScore = cutoffScore;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public List<TestQuestionModel> getTestQuestionModelArrayList() {
        return testQuestionModelArrayList;
    }

    /**
     * Stores the given list itself without copying; null is accepted and returned unchanged by the
     * getter.
     */
    public void setTestQuestionModelArrayList(List<TestQuestionModel> testQuestionModelArrayList) {
        this.testQuestionModelArrayList = testQuestionModelArrayList;
    }

    public List<TestQuestionModel> getTranslationQuestionModelArrayList() {
        return translationQuestionModelArrayList;
    }

    public void setTranslationQuestionModelArrayList(List<TestQuestionModel> translationQuestionModelArrayList) {
        this.translationQuestionModelArrayList = translationQuestionModelArrayList;
    }
}
