/*
 * Pairs a text key with a list of CourseModel entries.
 */
package com.tornevo.core.model;

import java.util.ArrayList;
import java.util.List;
/**
 * Server model MyCourseModel; fields named as the app reads them.
 */
public class MyCourseModel implements java.io.Serializable {
    private String key;
    private ArrayList<CourseModel> value;

    public MyCourseModel() {
    }

    /**
     * Keeps the given list itself, not a copy. There are no setters, so the key and list reference
     * are fixed after construction, though the list's contents can still change.
     */
    public MyCourseModel(String key, ArrayList<CourseModel> value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public ArrayList<CourseModel> getValue() {
        return value;
    }
}
