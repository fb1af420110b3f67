/*
 * Shows a doubt's comments in one of two modes. The mode depends on whether dataComments is
 * non-null. The two-argument constructor with a list gives the plain two-line mode. The
 * no-argument constructor gives the older mode, which reads the public comments, context, fragment
 * and storage fields. In the older mode each row resolves its image link against storage
 * asynchronously, loads the result with Glide, and wires Reply to the fragment.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.StorageReference;
import com.tornevo.core.R;
import com.tornevo.core.model.DoubtCommentDataModel;
import com.tornevo.core.model.DoubtCommentModel;

import java.util.ArrayList;
import java.util.List;

import listeners.DoubtReplyView;

/**
 * A doubt's comments, one row each: the commenter's name and the comment. In its older, Firebase
 * form (made with no arguments, its fields set by the screen) a row also shows the comment's image
 * from the storage bucket, and its "Reply" starts a reply on the screen.
 */
public class DoubtCommentAdapter extends RecyclerView.Adapter<DoubtCommentAdapter.ViewHolder> {
    /**
     * A non-null value selects the two-line mode in every method below.
     */
    private final List<DoubtCommentDataModel> dataComments;
    private final DoubtCommentListener listener;

    /**
     * Used only by the older mode and set by the screen. In that mode, storage must be set before
     * a comment with an image is bound, and fragment before Reply is tapped.
     */
    public List<DoubtCommentModel> comments = new ArrayList<>();
    public Context context;
    public DoubtReplyView fragment;
    public StorageReference storage;

    public DoubtCommentAdapter(List<DoubtCommentDataModel> comments, DoubtCommentListener listener) {
        this.dataComments = comments;
        this.listener = listener;
    }

    /**
     * Passing null makes dataComments null, which picks the older mode.
     */
    public DoubtCommentAdapter() {
        this(null, null);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The older layout must also contain text1 and text2, since the holder looks those ids up
        // in both layouts.
        int layout = dataComments != null ? android.R.layout.simple_list_item_2 : R.layout.old_doubt_comment_item;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (dataComments != null) {
            DoubtCommentDataModel comment = dataComments.get(position);
            holder.name.setText(comment.getUserName());
            holder.comment.setText(comment.getComment());
            return;
        }
        DoubtCommentModel comment = comments.get(position);
        holder.name.setText(comment.getUserName());
        holder.comment.setText(comment.getComment());
        // Clears the picture first so a recycled row does not show the previous comment's image
        // while the new one loads.
        holder.image.setImageDrawable(null);
        String link = comment.getImageLink();
        holder.image.setVisibility(link == null || link.isEmpty() ? View.GONE : View.VISIBLE);
        // Tags the row with the link it is waiting for. The callback below compares against this
        // tag.
        holder.image.setTag(R.id.commentImage, link);
        if (link != null && !link.isEmpty()) {
            // The download URL arrives later, possibly after the row has been rebound to another
            // comment.
            storage.child(link).getDownloadUrl().addOnSuccessListener(uri -> {
                // Drops stale results. If this row was rebound from comment A to comment B while
                // A's URL was resolving, the tag now holds B's link and A's image is not drawn.
                if (!link.equals(holder.image.getTag(R.id.commentImage))) return;
                // Skips loading when the activity is already destroyed, so Glide is not started on
                // it.
                if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
                Glide.with(context).load(uri).into(holder.image);
            });
        }
        holder.reply.setOnClickListener(v -> fragment.onReplyClick(comment));
    }

    @Override
    public int getItemCount() {
        // Uses the same mode test as binding.
        return dataComments != null ? dataComments.size() : comments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView comment;
        final ImageView image;
        final TextView reply;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            comment = view.findViewById(android.R.id.text2);
            // The platform two-line layout has no commentImage or commentReply ids, so these stay
            // null in the two-line mode. That mode never touches them.
            image = view.findViewById(R.id.commentImage);
            reply = view.findViewById(R.id.commentReply);
        }
    }
}
