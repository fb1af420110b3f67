/*
 * Holds four text values (count, marks, rank, toMarks) with plain getters and setters. As strings
 * they need parsing before any numeric comparison, and a missing value is null.
 */
package com.tornevo.core.model;

/**
 * Server model DataX; fields named as the app reads them.
 */
public class DataX implements java.io.Serializable {
    private String count;
    private String marks;
    private String rank;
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

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getToMarks() {
        return toMarks;
    }

    public void setToMarks(String toMarks) {
        this.toMarks = toMarks;
    }
}
