/*
 * Shows blogs in a RecyclerView from the list held by the public differ. The screen submits a
 * list, AsyncListDiffer works out the row changes off the main thread using DIFF and dispatches
 * them to this adapter, and binding reads the differ's current list. Each row is the platform's
 * one-line layout showing the blog's content URL, and its click passes that blog to the
 * BlogClickListener given at construction.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.NewBlogsDataModel;

/** The blog list: one row a blog showing its link; a tap hands the blog to the listener. */
public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.ViewHolder> {
    /**
     * Rows match by content URL; String.valueOf keeps a null URL from throwing, so two blogs
     * without one count as the same row.
     */
    private static final DiffUtil.ItemCallback<NewBlogsDataModel> DIFF = new DiffUtil.ItemCallback<NewBlogsDataModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull NewBlogsDataModel a, @NonNull NewBlogsDataModel b) {
            return String.valueOf(a.getContentUrl()).equals(String.valueOf(b.getContentUrl()));
        }

        // Contents count as equal whenever the URLs match, so a blog whose URL stays the same is
        // not rebound even if its other fields change.
        @Override
        public boolean areContentsTheSame(@NonNull NewBlogsDataModel a, @NonNull NewBlogsDataModel b) {
            return areItemsTheSame(a, b);
        }
    };

    private final BlogClickListener listener;
    /** The list shown, submitted by the screen. */
    public final AsyncListDiffer<NewBlogsDataModel> differ = new AsyncListDiffer<>(this, DIFF);

    public BlogAdapter(BlogClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewBlogsDataModel item = differ.getCurrentList().get(position);
        holder.text.setText(item.getContentUrl());
        // The lambda holds the blog bound here, so a tap reports the blog this row last showed.
        holder.itemView.setOnClickListener(v -> listener.onClick(item));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View view) {
            super(view);
            text = view.findViewById(android.R.id.text1);
        }
    }
}
