/*
 * Requests the next page of a course list during scrolling. Each downward scroll that atLastRow
 * reports as reaching the last row calls addData on whichever fragment the constructor stored,
 * unless that fragment reports it is already loading.
 */
package com.tornevo.core.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The folder courses' paging (the free courses', and kind 11, all folder courses'): at the list's
 * last row, with no page loading, the next page is asked for.
 */
public class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private final FolderFreeCourseFragment fragment;
    private final FolderAllCoursesFragment allCourses;

    public PaginationScrollListener(FolderFreeCourseFragment fragment) {
        this.fragment = fragment;
        this.allCourses = null;
    }

    public PaginationScrollListener(FolderAllCoursesFragment allCourses, int kind) {
        this.fragment = null;
        this.allCourses = allCourses;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Upward or zero scrolls, e.g. a dy of -12 or 0, never load, so layout passes without
        // movement do not request a page.
        if (dy <= 0 || !androidx.recyclerview.widget.PagingScrollListener.atLastRow(recyclerView)) {
            return;
        }
        if (fragment != null && !fragment.isLoading()) {
            fragment.addData();
        } else if (allCourses != null && !allCourses.isLoading()) {
            allCourses.addData();
        }
    }
}
