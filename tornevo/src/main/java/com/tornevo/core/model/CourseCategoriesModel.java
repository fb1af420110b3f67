/*
 * Wraps the course categories reply: a status, a message and CourseCategoryItem rows. setData
 * stores the given list itself, so later changes to that list show through getData.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model CourseCategoriesModel (get/coursecategories): the exam categories of the courses.
 */
public class CourseCategoriesModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<CourseCategoryItem> data;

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

    public List<CourseCategoryItem> getData() {
        return data;
    }

    public void setData(List<CourseCategoryItem> data) {
        this.data = data;
    }
}
