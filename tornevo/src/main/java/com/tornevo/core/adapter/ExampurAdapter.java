package com.tornevo.core.adapter;

/** The Exampur-style list of the user's courses; MyCourseFragment only holds a field of this type. */
public class ExampurAdapter {
}
