/*
 * Shows each test section as a header row with a collapsed nested list of its questions. The
 * caller fills the public fields before the list is shown; listDataHeader sets the order and the
 * number of rows. Each bind builds a Questions adapter for its header. When type is set it reads
 * the typed maps, otherwise the combined maps. A question tap sends the question, its section's
 * list and its index to the listener.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.fragment.TestAttemptListFragment;
import com.tornevo.core.model.AttemptType;
import com.tornevo.core.model.TestQuestionCombinedModel;
import com.tornevo.core.model.TestQuestionModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import listeners.FullSolutionClickListener;

/**
 * The sections of a test's attempt (one header each, with its total): a tap on a header opens or
 * closes its questions, and a tap on a question opens its full solution. With the solution
 * language changed, a section's questions come from the secondary lists where they hold it.
 */
public class AttemptListAdapter extends RecyclerView.Adapter<AttemptChildHolder> {
    public Context context;
    public TestAttemptListFragment fragment;
    public List<String> listDataHeader;
    /**
     * Keyed by header text and read only when type is non-null; the combined maps below are read
     * only when type is null.
     */
    public LinkedHashMap<String, List<TestQuestionModel>> listDataChild;
    public LinkedHashMap<String, List<TestQuestionModel>> listDataChildSecondary;
    public LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedListDataChild;
    public LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedListDataChildSecondary;
    public AttemptType type;
    public FullSolutionClickListener listener;
    /**
     * Matched to listDataHeader by position; a null or shorter list leaves the later headers
     * without a count.
     */
    public List<Integer> totalList;
    /** The section opened last. */
    public AttemptChildHolder childHolder;

    @NonNull
    @Override
    public AttemptChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout section = new LinearLayout(parent.getContext());
        section.setOrientation(LinearLayout.VERTICAL);
        section.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // attachToRoot is false because addView below attaches the title to the section.
        TextView title = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, section, false);
        RecyclerView questions = new RecyclerView(parent.getContext());
        questions.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        questions.setVisibility(View.GONE);
        section.addView(title);
        section.addView(questions);
        return new AttemptChildHolder(section, title, questions);
    }

    @Override
    public void onBindViewHolder(@NonNull AttemptChildHolder holder, int position) {
        String header = listDataHeader.get(position);
        // For example, header "Physics" with total 12 shows "Physics (12)", and a position past
        // the end of totalList shows just "Physics".
        Integer total = totalList != null && position < totalList.size() ? totalList.get(position) : null;
        holder.title.setText(total == null ? header : header + " (" + total + ")");
        // A new adapter on every bind makes a recycled holder show this header's questions, not
        // those of the section it held before.
        holder.recyclerView.setAdapter(new Questions(header));
        // Collapses the list again, because a recycled holder may still be open from another
        // section.
        holder.recyclerView.setVisibility(View.GONE);
        holder.title.setOnClickListener(v -> {
            boolean open = holder.recyclerView.getVisibility() != View.VISIBLE;
            holder.recyclerView.setVisibility(open ? View.VISIBLE : View.GONE);
            // Set on every tap, whether the tap opened or closed the section.
            childHolder = holder;
        });
    }

    @Override
    public int getItemCount() {
        return listDataHeader == null ? 0 : listDataHeader.size();
    }

    private boolean secondary(LinkedHashMap<String, ?> lists, String header) {
        // Uses the secondary list only when the fragment reports a changed solution language and
        // that map holds this header; otherwise the primary map is used.
        return fragment != null && fragment.getChangeSolutionLanguage() && lists != null && lists.containsKey(header);
    }

    /** The questions of one section, numbered from 1. */
    private class Questions extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<TestQuestionModel> typed;
        private final List<TestQuestionCombinedModel> combined;

        Questions(String header) {
            if (type != null) {
                // A header missing from the chosen map gives null here, and getItemCount then
                // reports 0, so nothing is bound.
                typed = secondary(listDataChildSecondary, header) ? listDataChildSecondary.get(header) : listDataChild.get(header);
                combined = null;
            } else {
                typed = null;
                combined = secondary(combinedListDataChildSecondary, header) ? combinedListDataChildSecondary.get(header) : combinedListDataChild.get(header);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView text = (TextView) holder.itemView;
            if (typed != null) {
                TestQuestionModel question = typed.get(position);
                // Numbering starts at 1 from the adapter position, and Html.fromHtml renders any
                // markup in the question text.
                text.setText(Html.fromHtml("Q" + (position + 1) + ". " + question.getQuestion()));
                text.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.OnFullSolutionClick(question, typed, position);
                    }
                });
            } else {
                TestQuestionModel question = combined.get(position).getQuestionModel();
                text.setText(Html.fromHtml("Q" + (position + 1) + ". " + question.getQuestion()));
                text.setOnClickListener(v -> {
                    if (listener != null) {
                        // Builds a new list of plain question models on each tap, in the same
                        // order as combined, so position still points at the tapped question.
                        listener.OnFullSolutionClick(question, combined.stream().map(TestQuestionCombinedModel::getQuestionModel).collect(Collectors.toList()), position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Falls back to combined when typed is null, and to 0 when both are null.
            return typed != null ? typed.size() : combined == null ? 0 : combined.size();
        }
    }
}
