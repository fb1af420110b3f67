/*
 * Lists recorded-video models in the platform's one-line row. A tap hands the tapped model to the
 * fragment's setSelectedRecordVideo. The list is held by reference and read on every bind, so it
 * must stay non-null. Changes to it show after a notify call.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.fragment.VideosFragment;
import com.tornevo.core.model.AllRecordModel;

import java.util.List;

/** A course's recorded videos: one row a video showing its title; a tap hands the video to the fragment. */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    private final Activity context;
    private final List<AllRecordModel> items;
    private final VideosFragment fragment;

    public VideoAdapter(Activity context, List<AllRecordModel> items, VideosFragment fragment) {
        this.context = context;
        this.items = items;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_1 holds a single TextView with the id text1, which the holder looks up.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AllRecordModel item = items.get(position);
        holder.title.setText(item.getTitle());
        // The listener is set again on every bind because holders are reused. The lambda captures
        // the item, so a row rebound to another video gets a listener for that video.
        holder.itemView.setOnClickListener(v -> fragment.setSelectedRecordVideo(item));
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
