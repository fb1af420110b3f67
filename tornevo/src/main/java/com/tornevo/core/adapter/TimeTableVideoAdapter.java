/*
 * Shows live-class models in the platform's one-line row layout and turns a tap into a details
 * request. The tap first records the class as selected on the screenshot view, then asks the
 * fragment for that class's video data and passes along the callback given to this adapter. The
 * selection is therefore in place before the request starts. The list is held by reference and
 * read on every bind.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.fragment.TimeTableVideoFragment;
import com.tornevo.core.model.LiveVideoModel;

import java.util.List;

import listeners.ScreenshotView;
import listeners.VideoDetailsCallback;

/**
 * The time table's classes, one row each showing its title; a tapped class becomes the chosen live
 * class and its video details are asked for (as a time-table item), which reach the callback.
 */
public class TimeTableVideoAdapter extends RecyclerView.Adapter<TimeTableVideoAdapter.ViewHolder> {
    private final Activity activity;
    private final TimeTableVideoFragment fragment;
    private final List<LiveVideoModel> items;
    private final ScreenshotView screenshotView;
    private final VideoDetailsCallback detailsCallback;

    public TimeTableVideoAdapter(Activity activity, TimeTableVideoFragment fragment, List<LiveVideoModel> items,
            ScreenshotView screenshotView, VideoDetailsCallback detailsCallback) {
        this.activity = activity;
        this.fragment = fragment;
        // The list is kept, not copied: the caller's changes show only after a notify call, and a
        // null list throws as soon as it is counted.
        this.items = items;
        this.screenshotView = screenshotView;
        this.detailsCallback = detailsCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_1 holds a single TextView with the id text1, which the holder looks up.
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveVideoModel item = items.get(position);
        holder.title.setText(item.getTitle());
        // The listener is set again on every bind because holders are reused. The lambda captures
        // this row's item, not its position, so it stays tied to what the row shows.
        holder.itemView.setOnClickListener(v -> {
            screenshotView.setSelectedLiveVideoModel(item);
            // The item's id picks the class whose details are fetched; the two nulls and the
            // trailing 1 are passed as they stand.
            fragment.getLiveVideoData(detailsCallback, item.getId(), null, null, 1);
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null: its size is read with no check.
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
