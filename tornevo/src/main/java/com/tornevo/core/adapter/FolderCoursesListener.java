/*
 * A single callback that receives the folder course whose row was tapped.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.CourseModel;

/** What a folder row asks of its screen: open the folder. */
public interface FolderCoursesListener {
    void folderOnClick(CourseModel folder);
}
