package com.tornevo.core.model;

/**
 * Server model TestOmrResultOverviewModel; fields named as the app reads them.
 */
public class TestOmrResultOverviewModel implements java.io.Serializable {
    private String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
