/*
 * Wraps one server reply: an int status code, a message and a list of TeacherPaidCourseModel
 * items. Each is exposed through a plain getter and setter pair with no checks.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TeacherPaidCourseResponseModel; fields named as the app reads them.
 */
public class TeacherPaidCourseResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    /**
     * Stays null until set, so a reply without a list reaches callers as null rather than as an
     * empty list.
     */
    private List<TeacherPaidCourseModel> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<TeacherPaidCourseModel> getData() {
        return data;
    }

    public void setData(List<TeacherPaidCourseModel> data) {
        this.data = data;
    }
}
