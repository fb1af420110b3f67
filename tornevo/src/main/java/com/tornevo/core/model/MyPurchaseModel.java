/*
 * Describes one purchase: its item id, item type and type id, a subscription status, a folder-wise
 * course value, and the courses it includes. Every field except the course list is plain text,
 * with no validation in any setter.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model MyPurchaseModel; fields named as the app reads them.
 */
public class MyPurchaseModel implements java.io.Serializable {
    private List<CourseModel> course;
    /**
     * Kept as text, so any flag or count it carries must be parsed by the caller.
     */
    private String folderWiseCourse;
    private String itemid;
    private String itemtype;
    private String itemtypeid;
    /**
     * Free text with no fixed set of values enforced here, so callers comparing it must match the
     * exact string.
     */
    private String subscriptionStatus;

    public List<CourseModel> getCourse() {
        return course;
    }

    /**
     * Stores the caller's list, not a copy.
     */
    public void setCourse(List<CourseModel> course) {
        this.course = course;
    }

    public String getFolderWiseCourse() {
        return folderWiseCourse;
    }

    public void setFolderWiseCourse(String folderWiseCourse) {
        this.folderWiseCourse = folderWiseCourse;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItemtype() {
        return itemtype;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }

    public String getItemtypeid() {
        return itemtypeid;
    }

    public void setItemtypeid(String itemtypeid) {
        this.itemtypeid = itemtypeid;
    }

    public String getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }
}
