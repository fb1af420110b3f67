/*
 * Holds only a course id, stored as text.
 */
package com.tornevo.core.model;

/**
 * Server model ModelAllCourseData; fields named as the app reads them.
 */
public class ModelAllCourseData implements java.io.Serializable {
    /**
     * Stays null until setId runs. Nothing checks its format or that it is unique.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
