/*
 * Holds a user's percentile, rank and total as strings with setters. None is numeric, so comparing
 * ranks means parsing first: as text "12" orders before "9".
 */
package com.tornevo.core.model;

/**
 * Server model UserRankItem; fields named as the app reads them.
 */
public class UserRankItem implements java.io.Serializable {
    private String percentile;
    private String rank;
    private String total;

    public String getPercentile() {
        return percentile;
    }

    public void setPercentile(String percentile) {
        this.percentile = percentile;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
