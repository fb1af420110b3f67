/*
 * Wraps a contents reply: a numeric status, a message and a list of FolderCourseContentsModel
 * entries, each with a getter and a setter.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model FolderCourseContentsResponseModel; fields named as the app reads them.
 */
public class FolderCourseContentsResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<FolderCourseContentsModel> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the held list without copying, so edits made by a caller change this object. Returns
     * null if nothing was set.
     */
    public List<FolderCourseContentsModel> getData() {
        return data;
    }

    public void setData(List<FolderCourseContentsModel> data) {
        this.data = data;
    }
}
