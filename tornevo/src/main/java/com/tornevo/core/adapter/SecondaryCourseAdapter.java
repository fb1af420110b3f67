package com.tornevo.core.adapter;

/** The instructor screen's second course list: only its type is named (a field nothing fills), so it holds no rows of its own. */
public class SecondaryCourseAdapter {
}
