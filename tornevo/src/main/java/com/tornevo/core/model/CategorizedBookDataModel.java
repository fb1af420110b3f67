/*
 * Read-only category name; with no setter, only direct field mapping assigns it.
 */
package com.tornevo.core.model;

/**
 * Server model CategorizedBookDataModel; fields named as the app reads them.
 */
public class CategorizedBookDataModel implements java.io.Serializable {
    private String category;

    public String getCategory() {
        return category;
    }
}
