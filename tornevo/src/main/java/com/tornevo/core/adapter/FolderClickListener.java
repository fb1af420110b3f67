/*
 * Adds one callback to those of TestSeriesItemListener, and it receives the tapped folder course.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.CourseModel;

/** A folder course was tapped; also the test-series row's requests (buy, demo lead). */
public interface FolderClickListener extends TestSeriesItemListener {
    void folderOnClick(CourseModel folder);
}
