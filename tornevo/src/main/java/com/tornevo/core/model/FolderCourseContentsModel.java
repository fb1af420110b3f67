/*
 * Holds a content entry's id and the id of its parent, both strings that stay null until set.
 */
package com.tornevo.core.model;

/**
 * Server model FolderCourseContentsModel; fields named as the app reads them.
 */
public class FolderCourseContentsModel implements java.io.Serializable {
    private String id;
    /**
     * A plain id string, not a reference to another entry.
     */
    private String parentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
