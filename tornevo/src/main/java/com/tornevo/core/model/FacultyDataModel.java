/*
 * Read-only name, image and description; with no setters, values come only from deserialization,
 * stay null otherwise, and callers cannot edit them.
 */
package com.tornevo.core.model;

/**
 * Server model FacultyDataModel; fields named as the app reads them.
 */
public class FacultyDataModel implements java.io.Serializable {

    private String name;

    public String getName() {
        return name;
    }

    private String image;

    public String getImage() {
        return image;
    }

    private String description;

    public String getDescription() {
        return description;
    }
}
