/*
 * Holds one comment's id, text and user name; only userName has a setter, so ordinary callers
 * cannot change id or comment, and both stay null unless deserialization restores them.
 */
package com.tornevo.core.model;

/**
 * Server model DoubtCommentDataModel; fields named as the app reads them.
 */
public class DoubtCommentDataModel implements java.io.Serializable {
    private String id;
    private String comment;
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getId() {
        return id;
    }
    public String getComment() {
        return comment;
    }
}
