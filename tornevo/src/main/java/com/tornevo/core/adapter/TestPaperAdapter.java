/*
 * Binds test papers to built-in two-line rows, with the paper's getValue2 text above its marks. A
 * row tap makes two calls in a fixed order: the action listener's mainOnClick, then
 * TestPaperView.getTestAttemptsCount with false. The owner therefore hears of the tap before the
 * attempts check begins.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.TestPaperModel;

import java.util.List;

import listeners.TestPaperView;

/**
 * The papers of a test, one row each with its marks; a tap starts the paper's attempt: the owner
 * is told, and the paper's attempts are counted first (a first attempt, not a re-attempt).
 */
public class TestPaperAdapter extends RecyclerView.Adapter<TestPaperAdapter.ViewHolder> {
    private final Context context;
    private final List<TestPaperModel> papers;
    private final TestPaperActionListener actionListener;
    /**
     * Receives the attempts check for a tapped paper; the adapter only starts the check and never
     * reads a result back.
     */
    private final TestPaperView paperView;

    public TestPaperAdapter(Context context, List<TestPaperModel> papers, TestPaperActionListener actionListener, TestPaperView paperView) {
        this.context = context;
        this.papers = papers;
        this.actionListener = actionListener;
        this.paperView = paperView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TestPaperModel paper = papers.get(position);
        holder.title.setText(paper.getValue2());
        holder.marks.setText(paper.getMarks());
        // Set again on every bind, so a recycled row acts on the paper at its current position and
        // not on the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            actionListener.mainOnClick();
            paperView.getTestAttemptsCount(paper, false);
        });
    }

    @Override
    public int getItemCount() {
        // A null papers list shows no rows.
        return papers == null ? 0 : papers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView marks;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            marks = view.findViewById(android.R.id.text2);
        }
    }
}
