/*
 * Requests a further page of comments when the list is scrolled down to its last row. isLoading,
 * shared with PostsSectionActivity, blocks a second request until something clears it.
 */
package com.tornevo.core.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The paging of a post's comments (kind 6): scrolled down to the last row with no page loading,
 * it asks for the next 20 comments.
 */
public final class CommentsScrollListener extends RecyclerView.OnScrollListener {
    private final PostsSectionActivity activity;
    private final int kind;

    public CommentsScrollListener(PostsSectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Every test must pass: kind 6, a downward scroll (dy above 0), no load running, a layout
        // manager present and the last row visible. For example, with 20 items the last visible
        // position must be 19.
        if (kind != 6 || dy <= 0 || activity.isLoading || layoutManager == null
                || layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - 1) {
            return;
        }
        // Both flags are set before the request, so further scroll events during the load return
        // early.
        activity.isLoading = true;
        activity.isPaginating = true;
        activity.firebaseViewModel.getPostsComments(activity, activity.firebaseKey, 20, false, true);
    }
}
