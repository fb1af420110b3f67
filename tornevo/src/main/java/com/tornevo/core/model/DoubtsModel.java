/*
 * Mutable holder for an item's text, id, image link and user name, an int flag and a long
 * timestamp, each with a plain getter and setter and no checks on range or content.
 */
package com.tornevo.core.model;

/**
 * Server model DoubtsModel; fields named as the app reads them.
 */
public class DoubtsModel implements java.io.Serializable {
    private int approvalFlag;
    private String doubt;
    private String doubtId;
    private String imageLink;
    /**
     * A long that reads 0 until set; nothing here fixes its unit, and a stored 0 cannot be told
     * apart from an unset value.
     */
    private long timestamp;
    private String userName;

    public int getApprovalFlag() {
        return approvalFlag;
    }

    public void setApprovalFlag(int approvalFlag) {
        this.approvalFlag = approvalFlag;
    }

    public String getDoubt() {
        return doubt;
    }

    public void setDoubt(String doubt) {
        this.doubt = doubt;
    }

    public String getDoubtId() {
        return doubtId;
    }

    public void setDoubtId(String doubtId) {
        this.doubtId = doubtId;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
