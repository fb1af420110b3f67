/*
 * Shows recording titles in the platform's one-line list layout, taken from a private copy of
 * videos. The screen sets the public fields, then calls initItems and sends a notify call. Later
 * changes to videos show only after initItems runs again. Rows have no tap handling.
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

import com.tornevo.core.fragment.SpecialClassRecordedFragment;
import com.tornevo.core.model.ConfigurationModel;
import com.tornevo.core.model.LiveVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorded classes list: one row a recording showing its title. Filled field by field; the
 * rows are taken from videos by initItems().
 */
public class RecordedVideoAdapter extends RecyclerView.Adapter<RecordedVideoAdapter.ViewHolder> {
    public ConfigurationModel configOption;
    public Context context;
    public List<LiveVideoModel> videos;
    public Activity activity;
    public Dialog dialog;
    public SpecialClassRecordedFragment listener;
    private final List<LiveVideoModel> items = new ArrayList<>();

    public void initItems() {
        items.clear();
        // Copies rather than sharing the list, so the screen may change videos without affecting
        // the rows. videos must be set first, since addAll of null throws.
        items.addAll(videos);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // context must be set before the first row is created.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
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
