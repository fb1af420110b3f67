/*
 * Pairs a key with either a string value or a list of YoutubeClassExamListModel items, depending
 * on which constructor builds it; whichever one that constructor does not set stays null.
 */
package com.tornevo.core.model;

/**
 * Server model SectionModel; fields named as the app reads them.
 */
public class SectionModel implements java.io.Serializable {
    private String key;
    private String value;
    private java.util.List<YoutubeClassExamListModel> items;

    public SectionModel() {
    }

    /**
     * Leaves items null, so getItems answers null for a section built this way.
     */
    public SectionModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Leaves value null and keeps the passed list reference as it is.
     */
    public SectionModel(String key, java.util.List<YoutubeClassExamListModel> items) {
        this.key = key;
        this.items = items;
    }
    /** The free courses of this section (FreeCourseBottomFragment's sections). */
    public java.util.List<YoutubeClassExamListModel> getItems() {
        return items;
    }
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
