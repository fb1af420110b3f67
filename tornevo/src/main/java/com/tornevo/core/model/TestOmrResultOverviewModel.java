/*
 * Summarises a test result: counts of correct, incorrect and unattempted answers as ints, accuracy
 * as a double, and score and maxScore as strings.
 */
package com.tornevo.core.model;

/**
 * Server model TestOmrResultOverviewModel; fields named as the app reads them.
 */
public class TestOmrResultOverviewModel implements java.io.Serializable {
    private String score;
    private double accuracy;
    private int correct;
    private int incorrect;
    private int unattempted;
    /**
     * Only score has a setter, so the other values come solely from the data a mapper fills. Unset
     * counts read as 0 and accuracy as 0.0.
     */
    private String maxScore;

    public double getAccuracy() {
        return accuracy;
    }

    public int getCorrect() {
        return correct;
    }

    public int getIncorrect() {
        return incorrect;
    }

    public int getUnattempted() {
        return unattempted;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
