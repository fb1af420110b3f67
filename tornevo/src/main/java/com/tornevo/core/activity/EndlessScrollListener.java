/*
 * Requests the next page of a paged list as the user nears its end; kind selects which adapter
 * type and which loading rule apply.
 */
package com.tornevo.core.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.adapter.ExamSpecialAdapter;
import com.tornevo.core.adapter.VideoRecyclerAdapter;

/**
 * The endless scrolling of a paged list; the kind tells whose adapter (1: a VideoRecyclerAdapter, 2: an ExamSpecialAdapter, which asks at its last row).
 * Scrolled down to within the adapter's threshold of the last row, with loading more enabled and
 * no page loading, it asks the adapter's load-more listener for the next page.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private final Object adapter;
    private final LinearLayoutManager layoutManager;
    private final int kind;

    public EndlessScrollListener(Object adapter, LinearLayoutManager layoutManager, int kind) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Kind 2 fires only at the very last row: with 20 rows, the last visible position must
        // reach 19. The flag is set before onRefresh, so later scroll events skip the request
        // until something clears the flag.
        if (kind == 2 && dy > 0) {
            ExamSpecialAdapter specials = (ExamSpecialAdapter) adapter;
            if (!specials.loading && specials.loadMoreListener != null
                    && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                specials.loading = true;
                specials.loadMoreListener.onRefresh();
            }
        }
        // Upward scrolls and dy 0 layout passes never load, and kind 2 also stops here.
        if (kind != 1 || dy <= 0) {
            return;
        }
        VideoRecyclerAdapter videos = (VideoRecyclerAdapter) adapter;
        int last = layoutManager.findLastVisibleItemPosition();
        // Unlike kind 2, the loading state is read from the adapter and not set here. With a
        // threshold of 5 and 20 rows, loading starts once position 14 is visible, since 14 + 5 >=
        // 19.
        if (videos.loadMoreEnabled && !videos.isLoading() && videos.onLoadMoreListener != null
                && last + videos.visibleThreshold >= layoutManager.getItemCount() - 1) {
            videos.onLoadMoreListener.onLoadMore();
        }
    }
}
