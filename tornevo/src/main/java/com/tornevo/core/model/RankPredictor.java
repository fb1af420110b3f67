/*
 * Holds a count, marks and toMarks as strings beside an int rank. rank defaults to 0 when unset
 * and is the only value here ready for arithmetic without parsing; the three strings start null.
 */
package com.tornevo.core.model;

/**
 * Server model RankPredictor; fields named as the app reads them.
 */
public class RankPredictor implements java.io.Serializable {
    private String count;
    private String marks;
    private int rank;
    private String toMarks;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getToMarks() {
        return toMarks;
    }

    public void setToMarks(String toMarks) {
        this.toMarks = toMarks;
    }
}
