package com.tornevo.core.model;

/**
 * Server model CourseSubCategoryResponse; fields named as the app reads them.
 */
public class CourseSubCategoryResponse implements java.io.Serializable {
    private String types;

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
