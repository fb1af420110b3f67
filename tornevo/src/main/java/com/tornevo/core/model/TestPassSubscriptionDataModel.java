/*
 * Describes one subscription offer: course name, id, logo, price, tile text, and totals of test
 * titles and PDFs. Each field sits behind a getter and setter with no checks. Field names keep the
 * snake_case and mixed case they are read by, so renaming a field changes the name it is filled
 * from.
 */
package com.tornevo.core.model;

/**
 * Server model TestPassSubscriptionDataModel; fields named as the app reads them.
 */
public class TestPassSubscriptionDataModel implements java.io.Serializable {
    private String course_name;
    private String id;
    private String isAadharMandatory;
    /**
     * The only numeric field, an int that defaults to 0. The similar flag isAadharMandatory and
     * both totals are strings that callers parse or compare.
     */
    private int is_paid;
    /**
     * Kept as text, so a value such as "499" needs parsing before any arithmetic, and null or
     * non-numeric text makes Integer.parseInt throw.
     */
    private String price;
    private String small_course_logo;
    private String tiles;
    private String totalTestTitle;
    private String totaltestpdf;

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsAadharMandatory() {
        return isAadharMandatory;
    }

    public void setIsAadharMandatory(String isAadharMandatory) {
        this.isAadharMandatory = isAadharMandatory;
    }

    public int getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSmall_course_logo() {
        return small_course_logo;
    }

    public void setSmall_course_logo(String small_course_logo) {
        this.small_course_logo = small_course_logo;
    }

    public String getTiles() {
        return tiles;
    }

    public void setTiles(String tiles) {
        this.tiles = tiles;
    }

    public String getTotalTestTitle() {
        return totalTestTitle;
    }

    public void setTotalTestTitle(String totalTestTitle) {
        this.totalTestTitle = totalTestTitle;
    }

    public String getTotaltestpdf() {
        return totaltestpdf;
    }

    public void setTotaltestpdf(String totaltestpdf) {
        this.totaltestpdf = totaltestpdf;
    }
}
