/*
 * Keeps one category's title string, readable only and null unless filled.
 */
package com.tornevo.core.model;

/**
 * Server model StudyMaterialUniqueCategoryData; fields named as the app reads them.
 */
public class StudyMaterialUniqueCategoryData implements java.io.Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
