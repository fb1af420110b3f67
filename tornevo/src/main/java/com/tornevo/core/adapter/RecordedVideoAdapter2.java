/*
 * Shows the records of a list it shares with the screen, which appends pages to that same list and
 * reports them with notifyItemsInserted. removeLoadingItem or clearFooter takes a trailing null
 * off the list. setVideoPosition, refreshItem and updateItem all redraw one row after a range
 * check. A tap reports the row's position, makes the record current, and then asks for its links.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.AllRecordModel;

import java.util.List;

import listeners.VideoLinksView;
import listeners.VideoPositionView;

/**
 * The recorded classes, one row each with its title; a null item is the loading row at the end.
 * A tapped class becomes the chosen record, its position is kept, and its video links are asked
 * for (when the screen takes links).
 */
public class RecordedVideoAdapter2 extends RecyclerView.Adapter<RecordedVideoAdapter2.ViewHolder> {
    public final List<AllRecordModel> items;
    public final List<AllRecordModel> recordList;
    private final Activity activity;
    private final RecordItemListener listener;
    private final VideoLinksView linksView;
    private final VideoPositionView positionView;

    public RecordedVideoAdapter2(Activity activity, List<AllRecordModel> items, Dialog dialog, String isPurchased,
            RecordItemListener listener, VideoLinksView linksView, VideoPositionView positionView, Boolean isFolderCourse) {
        this.activity = activity;
        // Both fields hold the caller's list itself, not a copy, so a change made through either
        // field or by the caller shows in all three.
        this.items = items;
        this.recordList = items;
        this.listener = listener;
        this.linksView = linksView;
        this.positionView = positionView;
    }

    /** Drops the loading row (the last item) that the screen added before asking for a page. */
    public void removeLoadingItem() {
        int last = items.size() - 1;
        // With [A, null], last is 1 and the null is removed; an empty list or a non-null last row
        // is left alone.
        if (last >= 0 && items.get(last) == null) {
            items.remove(last);
            notifyItemRemoved(last);
        }
    }

    /** The row last played, redrawn with its played flag when the screen comes back. */
    public void setVideoPosition(int position) {
        // Positions outside 0 to size - 1, such as -1, are ignored rather than passed to
        // notifyItemChanged.
        if (position >= 0 && position < items.size()) {
            notifyItemChanged(position);
        }
    }

    /** The row at this position, redrawn (its played flag may have changed). */
    public void refreshItem(int position) {
        setVideoPosition(position);
    }

    public void updateItem(int position) {
        setVideoPosition(position);
    }

    /** Drops the loading row before a page is added. */
    public void clearFooter() {
        removeLoadingItem();
    }

    public void notifyItemsInserted(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AllRecordModel item = items.get(position);
        holder.title.setText(item == null ? "…" : item.getTitle());
        // The loading row shows an ellipsis and gets a null listener, which also clears any
        // listener left on a recycled holder, so it cannot be tapped.
        holder.itemView.setOnClickListener(item == null ? null : v -> {
            if (positionView != null) {
                // The position is read at tap time. positionView and linksView may be null, but
                // listener is called without a check.
                positionView.setVideoPosition(holder.getAdapterPosition());
            }
            listener.setSelectedRecordVideo(item);
            if (linksView != null) {
                linksView.fetchVimeoUrls(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
        }
    }
}
