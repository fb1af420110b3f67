/*
 * Shows the titles in items in the platform's one-line list layout and sends a tapped record to
 * the listener's setSelectedRecordVideo. The caller fills or replaces the public items list and
 * then calls refresh. Of the constructor's arguments, only the listener and context are kept.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.AllRecordModel;

import java.util.ArrayList;
import java.util.List;

import listeners.VideoDetailsView;

/**
 * A home's recent videos: a cell each showing the video's title; tapping one makes it the home's
 * chosen video.
 */
public class RecentVideosAdapter extends RecyclerView.Adapter<RecentVideosAdapter.ViewHolder> {
    private final HomeTileCallbacks listener;
    private final Context context;
    public List<AllRecordModel> items = new ArrayList<>();

    public RecentVideosAdapter(HomeTileCallbacks listener, Dialog dialog, Context context, VideoDetailsView videoDetailsView, Activity activity) {
        this.listener = listener;
        this.context = context;
    }

    /** Shows the items as they now are. */
    public void refresh() {
        // Redraws every row, since no changed positions are known.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AllRecordModel item = items.get(position);
        holder.title.setText(item.getTitle());
        // The handler captures the item bound now, so a row bound again after a list change
        // reports its new record.
        holder.itemView.setOnClickListener(v -> listener.setSelectedRecordVideo(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
        }
    }
}
