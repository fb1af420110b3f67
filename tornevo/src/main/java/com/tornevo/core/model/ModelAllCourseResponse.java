/*
 * Wraps a list of course entries with no status or message field.
 */
package com.tornevo.core.model;

import java.util.ArrayList;

/**
 * Server model ModelAllCourseResponse; fields named as the app reads them.
 */
public class ModelAllCourseResponse implements java.io.Serializable {
    /**
     * Declared as the concrete ArrayList, so setData accepts only an ArrayList, not any List.
     */
    private ArrayList<ModelAllCourseData> data;

    public ArrayList<ModelAllCourseData> getData() {
        return data;
    }

    public void setData(ArrayList<ModelAllCourseData> data) {
        this.data = data;
    }
}
