/*
 * The row type comes from whether an entry is null: null entries get a bare ProgressBar holder,
 * and only Holder rows are ever bound. Like state sits in two maps keyed by post id, userLikes and
 * likeCounts, which this adapter only reads, so whoever changes them must rebind the rows. Binding
 * hands the poll to FeedFragment.bindPoll, the like tap to FeedFragment.onLikeClicked and the row
 * tap to FeedView.click.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tornevo.core.fragment.FeedFragment;
import com.tornevo.core.model.FeedDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.FeedItemBinding;
import listeners.FeedView;

/**
 * The feed's posts: title, image, poll and like count; a null row is a page still loading. A tap
 * opens the post, the like toggles this user's like.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<FeedDataModel> items = new ArrayList<>();
    /**
     * A missing value, or any value other than TRUE, counts as not liked.
     */
    public final Map userLikes = new HashMap<String, Boolean>();
    /**
     * A post with no entry here shows a count of 0.
     */
    public final Map likeCounts = new HashMap<String, Long>();
    private final FeedFragment fragment;
    private final FeedView view;

    public FeedAdapter(FeedFragment fragment, FeedView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 rows get an anonymous holder wrapped around a ProgressBar, and onBindViewHolder
        // skips that holder.
        if (viewType == 1) return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {};
        return new Holder(FeedItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof Holder)) return;
        FeedDataModel model = items.get(position);
        FeedItemBinding binding = ((Holder) holder).binding;
        binding.titleText.setText(model.getTitle());
        // Hiding the image when the URL is null or empty stops a recycled row from still showing
        // the previous post's picture.
        if (model.getImageUrl() == null || model.getImageUrl().isEmpty()) {
            binding.image.setVisibility(View.GONE);
        } else {
            binding.image.setVisibility(View.VISIBLE);
            Glide.with(binding.image).load(model.getImageUrl()).into(binding.image);
        }
        boolean liked = Boolean.TRUE.equals(userLikes.get(model.getId()));
        Object count = likeCounts.get(model.getId());
        // For example, liked with 12 in likeCounts gives the liked prefix and then 12, while not
        // liked with no entry gives the other prefix and then 0.
        binding.likeText.setText((liked ? "\u2665 " : "\u2661 ") + (count == null ? 0 : count));
        // liked is captured at bind time, so a tap always asks for the opposite of what the row
        // currently shows.
        binding.likeText.setOnClickListener(v -> fragment.onLikeClicked(model.getId(), !liked));
        binding.rootLayout.setOnClickListener(v -> view.click(model));
        fragment.bindPoll(model, binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final FeedItemBinding binding;

        Holder(FeedItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }
}
