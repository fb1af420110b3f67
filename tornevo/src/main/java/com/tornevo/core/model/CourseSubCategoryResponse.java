/*
 * Carries the SubCategoryType entries under types. The list is null until setTypes runs or the
 * field is filled, so callers check before iterating.
 */
package com.tornevo.core.model;

/**
 * Server model CourseSubCategoryResponse; fields named as the app reads them.
 */
public class CourseSubCategoryResponse implements java.io.Serializable {
    private java.util.List<SubCategoryType> types;

    public java.util.List<SubCategoryType> getTypes() {
        return types;
    }

    public void setTypes(java.util.List<SubCategoryType> types) {
        this.types = types;
    }
}
