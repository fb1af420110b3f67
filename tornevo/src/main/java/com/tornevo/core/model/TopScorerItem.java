/*
 * Holds one scorer's marks, name and photo, all as strings with setters. Because marks is text,
 * ordering by it needs parsing first: as strings "9" sorts after "10".
 */
package com.tornevo.core.model;

/**
 * Server model TopScorerItem; fields named as the app reads them.
 */
public class TopScorerItem implements java.io.Serializable {
    private String marks;
    private String name;
    private String photo;

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
