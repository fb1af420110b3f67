package com.tornevo.core.model;

/**
 * Server model CourseSubscriptionModel; fields named as the app reads them.
 */
public class CourseSubscriptionModel implements java.io.Serializable {
}
