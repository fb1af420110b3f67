package com.tornevo.core.model;

/**
 * Server model SectionOverviewEntity; fields named as the app reads them.
 */
public class SectionOverviewEntity implements java.io.Serializable {
    private String correct;
    private String correctAnswerTimeConsumed;
    private String cutOffScore;
    private String incorrect;
    private String score;
    private String sectionId;
    private String sectionName;
    private String total;
    private String totalTimeConsumed;
    private String totalTimeConsumedWithSectionLackTime;
    private String unAttemptedAnswerTimeConsumed;
    private String unattempted;
    private String wrongAnswerTimeConsumed;

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getCorrectAnswerTimeConsumed() {
        return correctAnswerTimeConsumed;
    }

    public void setCorrectAnswerTimeConsumed(String correctAnswerTimeConsumed) {
        this.correctAnswerTimeConsumed = correctAnswerTimeConsumed;
    }

    public String getCutOffScore() {
        return cutOffScore;
    }

    public void setCutOffScore(String cutOffScore) {
        this.cutOffScore = cutOffScore;
    }

    public String getIncorrect() {
        return incorrect;
    }

    public void setIncorrect(String incorrect) {
        this.incorrect = incorrect;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalTimeConsumed() {
        return totalTimeConsumed;
    }

    public void setTotalTimeConsumed(String totalTimeConsumed) {
        this.totalTimeConsumed = totalTimeConsumed;
    }

    public String getTotalTimeConsumedWithSectionLackTime() {
        return totalTimeConsumedWithSectionLackTime;
    }

    public void setTotalTimeConsumedWithSectionLackTime(String totalTimeConsumedWithSectionLackTime) {
        this.totalTimeConsumedWithSectionLackTime = totalTimeConsumedWithSectionLackTime;
    }

    public String getUnAttemptedAnswerTimeConsumed() {
        return unAttemptedAnswerTimeConsumed;
    }

    public void setUnAttemptedAnswerTimeConsumed(String unAttemptedAnswerTimeConsumed) {
        this.unAttemptedAnswerTimeConsumed = unAttemptedAnswerTimeConsumed;
    }

    public String getUnattempted() {
        return unattempted;
    }

    public void setUnattempted(String unattempted) {
        this.unattempted = unattempted;
    }

    public String getWrongAnswerTimeConsumed() {
        return wrongAnswerTimeConsumed;
    }

    public void setWrongAnswerTimeConsumed(String wrongAnswerTimeConsumed) {
        this.wrongAnswerTimeConsumed = wrongAnswerTimeConsumed;
    }
}
