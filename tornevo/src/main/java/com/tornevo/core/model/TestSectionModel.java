package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TestSectionModel; fields named as the app reads them.
 */
public class TestSectionModel implements java.io.Serializable {
    private String cutoffScore;
    private String sectionId;
    private String sectionTitle;
    private List<String> testQuestionModelArrayList;
    private List<String> translationQuestionModelArrayList;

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

    public List<String> getTestQuestionModelArrayList() {
        return testQuestionModelArrayList;
    }

    public void setTestQuestionModelArrayList(List<String> testQuestionModelArrayList) {
        this.testQuestionModelArrayList = testQuestionModelArrayList;
    }

    public List<String> getTranslationQuestionModelArrayList() {
        return translationQuestionModelArrayList;
    }

    public void setTranslationQuestionModelArrayList(List<String> translationQuestionModelArrayList) {
        this.translationQuestionModelArrayList = translationQuestionModelArrayList;
    }
}
