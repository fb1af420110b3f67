package com.tornevo.core.model;

/**
 * Server model RandomNotificationModel; fields named as the app reads them.
 */
public class RandomNotificationModel implements java.io.Serializable {
    private String notifyWhen;
    private String title;
    private String courseName;
    private String id;
    private String courseThumbnail;
    private String value4;
    private long value5;

    public RandomNotificationModel() {
    }

    public RandomNotificationModel(String courseName, String id, String courseThumbnail, String value4, long value5) {
        this.courseName = courseName;
        this.id = id;
        this.courseThumbnail = courseThumbnail;
        this.value4 = value4;
        this.value5 = value5;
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

    public String getValue4() {
        return value4;
    }

    public long getValue5() {
        return value5;
    }

    public String getNotifyWhen() {
        return notifyWhen;
    }

    public void setNotifyWhen(String notifyWhen) {
        this.notifyWhen = notifyWhen;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
