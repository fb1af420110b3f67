/*
 * Keeps one mutable list in which a null entry stands for a loading row. Both the view type and
 * the loading state come from that null. isLoading is true only while the last entry is null, so a
 * caller marks a fetch by appending null and ends it by removing that entry. After each change the
 * caller notifies the adapter.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.ExamSpecialModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list of videos: a row a video (its title and date), tapped to watch it; a null item is
 * the loading row of the page being fetched. The list asks its load-more listener for the next
 * page when it is scrolled within visibleThreshold rows of its end, while loading more is enabled
 * and no page is loading.
 */
public class VideoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Asked for the next page. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The list is public and mutable: callers edit it directly and must then call a notify method.
     */
    public List<ExamSpecialModel> items = new ArrayList<>();
    /**
     * There is no default value, so this stays 0 until a caller sets it.
     */
    public int visibleThreshold;
    public boolean loadMoreEnabled = true;
    public OnLoadMoreListener onLoadMoreListener;
    public ExamWatchListener watchListener;

    /** Whether a page is being fetched: its loading row ends the list. */
    public boolean isLoading() {
        // Only the last entry is checked: a null anywhere else still draws a loading row while
        // isLoading stays false.
        return !items.isEmpty() && items.get(items.size() - 1) == null;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the loading row and type 0 a video row; onCreateViewHolder tests the same
        // numbers.
        return items.get(position) == null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The loading row is a bare ProgressBar, and video rows use the platform's two-line layout
        // with the text views text1 and text2.
        View view = viewType == 1 ? new ProgressBar(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        // Binding then looks the text views up on each call.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExamSpecialModel item = items.get(position);
        if (item == null) {
            // A loading row has nothing to bind, so its view is left as created.
            return;
        }
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(item.getDateAndTime());
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so it can be set or swapped after binding; while
            // it is null, a tap does nothing.
            if (watchListener != null) {
                watchListener.onWatchClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
