/*
 * Pairs a teacher's ID with a name, fixed at construction since no setters exist.
 */
package com.tornevo.core.model;

/**
 * Server model TeacherModel; fields named as the app reads them.
 */
public class TeacherModel implements java.io.Serializable {
    private String id;
    private String name;

    public TeacherModel() {
    }

    /**
     * Stores both values as passed, null included.
     */
    public TeacherModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
