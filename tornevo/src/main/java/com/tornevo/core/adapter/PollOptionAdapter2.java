/*
 * Draws each option's text, marks it as picked from selectedOptions and, once the user has voted,
 * adds its share of totalVotes. The host can set the options with their picks, the picks alone, or
 * the vote counts, and each of these calls redraws every row. Whether voting is open or closed is
 * kept only in the first selection entry. A tap leaves the adapter only through the host's
 * castVote.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.LivePollOptionModel;

import java.util.ArrayList;
import java.util.List;

import app.config.FeedPollView;

/**
 * A feed poll's options. selectedOptions holds the user's picks, or -1 (not voted, voting open) or
 * -2 (not voted, voting closed) first. After a vote each option shows its share of the votes; a tap
 * while voting is open casts the vote.
 */
public class PollOptionAdapter2 extends RecyclerView.Adapter<PollOptionAdapter2.Holder> {
    private final FeedPollView pollView;
    private final boolean singleChoice;
    private final List<LivePollOptionModel> options = new ArrayList<>();
    public ArrayList<Long> selectedOptions = new ArrayList<>();
    private long totalVotes;
    private List<Long> optionVotes = new ArrayList<>();

    public PollOptionAdapter2(FeedPollView pollView, boolean singleChoice) {
        this.pollView = pollView;
        this.singleChoice = singleChoice;
    }

    public void setOptions(List<LivePollOptionModel> options, ArrayList<Long> selected) {
        this.options.clear();
        this.options.addAll(options);
        selectedOptions = new ArrayList<>(selected);
        notifyDataSetChanged();
    }

    public void setSelectedOptions(ArrayList<Long> selected) {
        selectedOptions = new ArrayList<>(selected);
        notifyDataSetChanged();
    }

    public void setVoteCounts(long totalVotes, List<Long> optionVotes) {
        this.totalVotes = totalVotes;
        this.optionVotes = optionVotes;
        notifyDataSetChanged();
    }

    /**
     * True only when the first pick is a real option index: [2] or [0, 3] count as voted, while
     * [-1], [-2] and an empty list do not.
     */
    private boolean voted() {
        return !selectedOptions.isEmpty() && selectedOptions.get(0) >= 0;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poll_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LivePollOptionModel option = options.get(position);
        // The position is cast to long so that it boxes to a Long; an Integer would never equal
        // the Long entries, and no row would show as picked.
        boolean picked = selectedOptions.contains((long) position);
        String text = option.getValue1();
        // Integer division truncates, so 3 votes of 8 gives 3 * 100 / 8 = 37%. No percentage is
        // shown when there are zero total votes or when optionVotes is shorter than the options.
        if (voted() && totalVotes > 0 && position < optionVotes.size()) text += "  " + (optionVotes.get(position) * 100 / totalVotes) + "%";
        holder.text.setText(text);
        holder.text.setBackgroundResource(picked ? R.drawable.quiz_option_selected_bg : R.drawable.quiz_option_default_bg);
        holder.itemView.setOnClickListener(v -> {
            // Voting is open unless the list is empty or starts with -2. A single-choice poll then
            // takes one vote only, while a multi-choice poll keeps taking taps on options not yet
            // picked.
            boolean open = !selectedOptions.isEmpty() && selectedOptions.get(0) != -2L;
            if (open && (!singleChoice || !voted()) && !picked) pollView.castVote(String.valueOf(position), option.getValue1());
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View view) {
            super(view);
            text = view.findViewById(R.id.poll_option_text);
        }
    }
}
