/*
 * Carries a form submission tied to a course and a user: a text plus three extra values, value3 to
 * value5. The six-argument constructor sets all of them together, and they are exposed only
 * through getters. With no setters, a filled instance cannot be changed afterwards, and the
 * no-argument constructor leaves every field null.
 */
package com.tornevo.core.model;

/**
 * Server model RequestFormPostModel; fields named as the app reads them.
 */
public class RequestFormPostModel implements java.io.Serializable {
    private String courseID;
    private String text;
    private String value3;
    private String value4;
    private String value5;
    private String userId;

    public RequestFormPostModel() {
    }

    public RequestFormPostModel(String courseID, String text, String value3, String value4, String value5, String userId) {
        this.courseID = courseID;
        this.text = text;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.userId = userId;
    }

    public String getCourseID() {
        return courseID;
    }

    public String getText() {
        return text;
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

    public String getUserId() {
        return userId;
    }
}
