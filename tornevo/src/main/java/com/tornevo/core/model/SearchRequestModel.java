/*
 * Carries the inputs of one search request: a text, four string values, one int value and a
 * teacher ID. Values enter only through the seven-argument constructor and leave through getters.
 * With no setters, a built request keeps its contents for its whole life.
 */
package com.tornevo.core.model;

/**
 * Server model SearchRequestModel; fields named as the app reads them.
 */
public class SearchRequestModel implements java.io.Serializable {
    private String text;
    private String value2;
    private String value3;
    private String value4;
    private String value5;
    private int value6;
    private String teacherID;

    /**
     * Leaves every string null and value6 at 0.
     */
    public SearchRequestModel() {
    }

    /**
     * Arguments are stored exactly in the order given; value2 to value6 keep their positional
     * names, so callers must match that order.
     */
    public SearchRequestModel(String text, String value2, String value3, String value4, String value5, int value6, String teacherID) {
        this.text = text;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.teacherID = teacherID;
    }

    public String getText() {
        return text;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue4() {
        return value4;
    }

    public String getValue5() {
        return value5;
    }

    public int getValue6() {
        return value6;
    }

    public String getTeacherID() {
        return teacherID;
    }
}
