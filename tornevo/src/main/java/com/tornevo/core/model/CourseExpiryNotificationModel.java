package com.tornevo.core.model;

/**
 * Server model CourseExpiryNotificationModel; fields named as the app reads them.
 */
public class CourseExpiryNotificationModel implements java.io.Serializable {
}
