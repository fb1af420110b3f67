/*
 * Mutable holder for a comment's text, image link, user name and a numeric approval flag, each
 * with a plain getter and setter and no checks.
 */
package com.tornevo.core.model;

/**
 * Server model DoubtCommentModel; fields named as the app reads them.
 */
public class DoubtCommentModel implements java.io.Serializable {
    private String comment;
    private String imageLink;
    private String userName;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * A long that reads 0 until set; nothing here limits its values. DoubtsModel keeps a flag of
     * the same name as an int, so moving a value from here to there needs an explicit cast.
     */
    private long approvalFlag;

    public long getApprovalFlag() {
        return approvalFlag;
    }

    public void setApprovalFlag(long approvalFlag) {
        this.approvalFlag = approvalFlag;
    }
}
