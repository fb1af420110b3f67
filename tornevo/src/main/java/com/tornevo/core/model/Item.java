/*
 * Pairs an id with a nested Snippet object, both read-only. getSnippet returns null when no
 * snippet was filled, so check it before calling getTitle.
 */
package com.tornevo.core.model;

/**
 * Server model Item; fields named as the app reads them.
 */
public class Item implements java.io.Serializable {
    private String id;
    private Snippet snippet;

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    /** The channel's title. */
    public static class Snippet implements java.io.Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
