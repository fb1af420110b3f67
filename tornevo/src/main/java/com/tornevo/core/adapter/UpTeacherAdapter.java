package com.tornevo.core.adapter;

/**
 * The teachers' adapter of the courses home (HorizontalCoursesHomeFragment): the home declares
 * one but never builds it, so it holds nothing.
 */
public class UpTeacherAdapter {
}
