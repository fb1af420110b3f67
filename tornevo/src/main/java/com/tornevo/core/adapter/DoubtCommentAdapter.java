package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.DoubtCommentDataModel;

import java.util.List;

/** A doubt's comments, one row each: the commenter's name and the comment. */
public class DoubtCommentAdapter extends RecyclerView.Adapter<DoubtCommentAdapter.ViewHolder> {
    private final List<DoubtCommentDataModel> comments;
    private final DoubtCommentListener listener;

    public DoubtCommentAdapter(List<DoubtCommentDataModel> comments, DoubtCommentListener listener) {
        this.comments = comments;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DoubtCommentDataModel comment = comments.get(position);
        holder.name.setText(comment.getUserName());
        holder.comment.setText(comment.getComment());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView comment;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            comment = view.findViewById(android.R.id.text2);
        }
    }
}
