/*
 * Keeps one subcategory name, readable only and null unless filled.
 */
package com.tornevo.core.model;

/**
 * Server model SubCategoryDataModel; fields named as the app reads them.
 */
public class SubCategoryDataModel implements java.io.Serializable {
    private String subcategory;

    public String getSubcategory() {
        return subcategory;
    }
}
