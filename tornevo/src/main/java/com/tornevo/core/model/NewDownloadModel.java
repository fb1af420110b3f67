/*
 * Describes one downloadable item: its id, the course it belongs to, the link it comes from, an
 * encryption value and where it was saved. All five are text, each with a plain getter and setter.
 */
package com.tornevo.core.model;

/**
 * Server model NewDownloadModel; fields named as the app reads them.
 */
public class NewDownloadModel implements java.io.Serializable {
    private String courseId;
    private String downloadLink;
    private String encryption;
    private String id;
    /**
     * Null until setSavedPath runs. Nothing here checks that the path exists.
     */
    private String savedPath;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getEncryption() {
        return encryption;
    }

    /**
     * Stored as given with no check, so callers must agree on its format.
     */
    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSavedPath() {
        return savedPath;
    }

    public void setSavedPath(String savedPath) {
        this.savedPath = savedPath;
    }
}
