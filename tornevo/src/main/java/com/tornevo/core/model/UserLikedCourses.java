package com.tornevo.core.model;

/**
 * Server model UserLikedCourses; fields named as the app reads them.
 */
public class UserLikedCourses implements java.io.Serializable {
}
