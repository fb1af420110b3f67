/*
 * Binds a post's comments into item_post_comment rows and sends reply taps to a ReplyListener.
 * Callers fill the public comments list and notify; each entry is a map whose first value is the
 * comment shown.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.PostCommentModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A post's comments; each row is a single-entry map of the comment's key to the comment. A row
 * shows the writer and the comment, and its reply button hands the row to the listener.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {
    public List<Map<String, PostCommentModel>> comments = new ArrayList<>();
    private final ReplyListener listener;

    public CommentsAdapter(ReplyListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Map<String, PostCommentModel> row = comments.get(position);
        // Only the first value the map yields is shown, and a map with no entries makes next()
        // throw NoSuchElementException.
        PostCommentModel comment = row.values().iterator().next();
        holder.userName.setText(comment.getUserName());
        holder.comment.setText(comment.getUserComment());
        // The whole map is passed, so the listener gets the comment's key along with the comment.
        holder.reply.setOnClickListener(v -> listener.reply(row));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView userName;
        final TextView comment;
        final TextView reply;

        ViewHolder(View view) {
            super(view);
            userName = view.findViewById(R.id.comment_user_name);
            comment = view.findViewById(R.id.comment_text);
            // The row layout must define these three ids, or the matching field is null and
            // binding throws.
            reply = view.findViewById(R.id.comment_reply);
        }
    }
}
