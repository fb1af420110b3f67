/*
 * Shows study models as one-line platform rows with titles only. The list is held by reference, so
 * a caller changes it and then calls refreshItems to redraw.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.YoutubeClassStudyModel;

import java.util.List;

/** The study items of one exam, one cell an item showing its title. */
public class YoutubeClassStudyAdapter extends RecyclerView.Adapter<YoutubeClassStudyAdapter.ViewHolder> {
    private final Context context;
    /**
     * The wildcard type accepts a list of any YoutubeClassStudyModel subtype without copying it.
     */
    private final List<? extends YoutubeClassStudyModel> items;
    private final String examId;

    public YoutubeClassStudyAdapter(Context context, List<? extends YoutubeClassStudyModel> items, String examId) {
        this.context = context;
        this.items = items;
        this.examId = examId;
    }

    public void refreshItems() {
        // notifyDataSetChanged rebinds every row and runs no item animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_1 holds a single TextView with the id text1, which the holder looks up.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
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
