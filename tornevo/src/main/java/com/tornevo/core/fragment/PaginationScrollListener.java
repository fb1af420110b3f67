package com.tornevo.core.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The folder free courses' paging: at the list's last row, with no page loading, the next page is asked for. */
public class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private final FolderFreeCourseFragment fragment;

    public PaginationScrollListener(FolderFreeCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !fragment.isLoading() && androidx.recyclerview.widget.x_2.atLastRow(recyclerView)) {
            fragment.addData();
        }
    }
}
