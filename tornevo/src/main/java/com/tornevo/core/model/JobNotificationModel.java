/*
 * Holds one notification entry's title, link and date as plain strings. There are no setters or
 * constructor arguments, so the fields stay null unless Java deserialization or reflection fills
 * them.
 */
package com.tornevo.core.model;

/**
 * Server model JobNotificationModel; fields named as the app reads them.
 */
public class JobNotificationModel implements java.io.Serializable {
    private String title;
    private String url;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDate() {
        return date;
    }
}
