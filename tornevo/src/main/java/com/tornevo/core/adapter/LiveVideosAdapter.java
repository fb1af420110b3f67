/*
 * Shows a course's live classes as title rows. A tap first records the class as selected on the
 * ScreenshotView, then asks the LiveVideoListener for its video data. It passes along the callback
 * given here. All collaborators come in through the constructor and are kept for the adapter's
 * life.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.LiveVideoModel;

import java.util.List;

import listeners.ScreenshotView;
import listeners.VideoDetailsCallback;

/**
 * A course's live classes: one row a class showing its title; a tap keeps the class as the chosen
 * one and asks the screen for its video details, which go to the callback.
 */
public class LiveVideosAdapter extends RecyclerView.Adapter<LiveVideosAdapter.ViewHolder> {
    private final Activity activity;
    private final LiveVideoListener listener;
    /**
     * Kept by reference, not copied, so the caller must notify after changing it.
     */
    private final List<LiveVideoModel> items;
    private final String isPurchased;
    private final ScreenshotView screenshotView;
    private final VideoDetailsCallback callback;

    public LiveVideosAdapter(Activity activity, LiveVideoListener listener, List<LiveVideoModel> items, String isPurchased, ScreenshotView screenshotView, VideoDetailsCallback callback) {
        this.activity = activity;
        this.listener = listener;
        this.items = items;
        this.isPurchased = isPurchased;
        this.screenshotView = screenshotView;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveVideoModel model = items.get(position);
        holder.title.setText(model.getTitle());
        holder.itemView.setOnClickListener(v -> {
            // The selection is recorded before the request, so it is already in place when
            // getLiveVideoData runs.
            screenshotView.setSelectedLiveVideoModel(model);
            // The model's id is passed as both id and mainVideoId, with a null YouTube flag; the
            // model is the one captured when this row was bound.
            listener.getLiveVideoData(callback, model.getId(), null, model.getId());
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
