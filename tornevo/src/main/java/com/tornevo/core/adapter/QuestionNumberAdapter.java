/*
 * Numbers the questions from 1 in plain TextViews built in code, and shades the one at
 * selectedPosition. A tap only reports the position to the listener; to move the mark, the caller
 * sets selectedPosition and sends a notify call.
 */
package com.tornevo.core.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.TestQuestionModel;

import java.util.List;

/** The questions' numbers (1-based); a tap picks the question, the picked one is marked. */
public class QuestionNumberAdapter extends RecyclerView.Adapter<QuestionNumberAdapter.ViewHolder> {
    /** Called with the tapped question's position. */
    public interface OnQuestionClick {
        void onClick(int position);
    }

    /**
     * Starts at 0, so the first question is marked until the caller sets another.
     */
    public int selectedPosition;
    private final List<TestQuestionModel> questions;
    private final OnQuestionClick listener;

    public QuestionNumberAdapter(List<TestQuestionModel> questions, OnQuestionClick listener) {
        this.questions = questions;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // Padding is in pixels, so it does not scale with screen density.
        view.setPadding(20, 12, 20, 12);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(String.valueOf(position + 1));
        holder.text.setBackgroundColor(position == selectedPosition ? Color.rgb(190, 210, 250) : Color.TRANSPARENT);
        // The position is read at tap time, so it stays correct after items move; RecyclerView
        // gives NO_POSITION (-1) if the row is no longer bound.
        holder.text.setOnClickListener(v -> listener.onClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
