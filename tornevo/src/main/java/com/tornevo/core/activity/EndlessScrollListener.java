package com.tornevo.core.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.adapter.VideoRecyclerAdapter;

/**
 * The endless scrolling of a paged list; the kind tells whose adapter (1: a VideoRecyclerAdapter).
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
        if (kind != 1 || dy <= 0) {
            return;
        }
        VideoRecyclerAdapter videos = (VideoRecyclerAdapter) adapter;
        int last = layoutManager.findLastVisibleItemPosition();
        if (videos.loadMoreEnabled && !videos.isLoading() && videos.onLoadMoreListener != null
                && last + videos.visibleThreshold >= layoutManager.getItemCount() - 1) {
            videos.onLoadMoreListener.onLoadMore();
        }
    }
}
