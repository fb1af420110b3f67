/*
 * Describes a scheduled notice about a course: its name, id, thumbnail, a PurchaseType, and the
 * time it should fire in notifyWhen. The five-argument constructor sets everything but title,
 * which starts null until setTitle fills it. notifyWhen and title are the only mutable fields, so
 * the time can be moved without rebuilding the object.
 */
package com.tornevo.core.model;

/**
 * Server model RandomNotificationModel; fields named as the app reads them.
 */
public class RandomNotificationModel implements java.io.Serializable {
    /**
     * notifyWhen is a long whose unit this class does not fix; the no-argument constructor leaves
     * it 0.
     */
    private long notifyWhen;
    private String title;
    private String courseName;
    private String id;
    private String courseThumbnail;
    private PurchaseType type;

    public RandomNotificationModel() {
    }

    public RandomNotificationModel(String courseName, String id, String courseThumbnail, PurchaseType type, long notifyWhen) {
        this.courseName = courseName;
        this.id = id;
        this.courseThumbnail = courseThumbnail;
        this.type = type;
        this.notifyWhen = notifyWhen;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getId() {
        return id;
    }

    public String getCourseThumbnail() {
        return courseThumbnail;
    }

    public PurchaseType getType() {
        return type;
    }

    public long getNotifyWhen() {
        return notifyWhen;
    }

    public void setNotifyWhen(long notifyWhen) {
        this.notifyWhen = notifyWhen;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
