/*
 * Describes one tile: the exam and folder it points to, a link, a title, a type string and an int
 * icon. All the text fields have getters and setters, but icon has only a getter.
 */
package com.tornevo.core.model;

/**
 * Server model Tile; fields named as the app reads them.
 */
public class Tile implements java.io.Serializable {
    private String examId;
    private String folderId;
    private String link;
    private String title;
    private String type;
    /**
     * No setter exists, so icon stays 0 on an instance filled through setters.
     */
    private int icon;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
