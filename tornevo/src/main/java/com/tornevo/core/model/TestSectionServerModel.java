/*
 * Read-only section id and title with no setters, so values arrive only by direct field writes
 * such as deserialization.
 */
package com.tornevo.core.model;

/**
 * Server model TestSectionServerModel; fields named as the app reads them.
 */
public class TestSectionServerModel implements java.io.Serializable {
    private String sectionId;
    private String sectionTitle;

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }
}
