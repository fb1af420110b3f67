/*
 * Shows each SectionOverviewEntity as a single TextView line built in code, reading the entity's
 * public fields directly. The list reference is kept as passed, so later changes to it appear only
 * after the caller notifies the adapter.
 */
package com.tornevo.core.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.SectionOverviewEntity;

import java.util.List;

/**
 * The section-wise result of a test (TestOverViewFragment, NewTestOverviewFragment): one row a
 * section, its name, score and its correct, incorrect and unattempted counts.
 */
public class SectionResultAdapter extends RecyclerView.Adapter<SectionResultAdapter.ViewHolder> {
    private final List<SectionOverviewEntity> sections;

    public SectionResultAdapter(List<SectionOverviewEntity> sections) {
        this.sections = sections;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(0, 16, 0, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SectionOverviewEntity section = sections.get(position);
        // For example, a section named Maths with score 12, 4 correct, 2 incorrect and 1
        // unattempted binds as "Maths: 12 (4 / 2 / 1)".
        holder.row.setText(section.sectionName + ": " + section.score + " (" + section.correct + " / "
                + section.incorrect + " / " + section.unattempted + ")");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the result arrives.
        return sections == null ? 0 : sections.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView row;

        ViewHolder(TextView row) {
            super(row);
            this.row = row;
        }
    }
}
