/*
 * Renders one RecyclerView item per SectionModel, each a vertical LinearLayout built in code
 * rather than inflated. onCreateViewHolder makes only the empty block. onBindViewHolder fills it
 * with a bold header from the section's key and one TextView per course from getItems, so the
 * number of children varies by section. Each course row's click handler starts
 * YoutubeClassActivity2 through the adapter's context, passing the course's id and exam name as
 * extras.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.YoutubeClassActivity2;
import com.tornevo.core.model.SectionModel;
import com.tornevo.core.model.YoutubeClassExamListModel;

import java.util.List;

/**
 * The free courses grouped by exam category: one block a section, its category as the header and
 * one row per course; a tapped course opens its free classes (YoutubeClassActivity2) with its exam
 * id and name.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ViewHolder> {
    private final Context context;
    private final List<SectionModel> sections;

    public SectionAdapter(Context context, List<SectionModel> sections) {
        this.context = context;
        this.sections = sections;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams are used because the block is attached directly as a
        // RecyclerView child, and WRAP_CONTENT height lets it grow with however many rows bind
        // adds.
        block.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(block);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SectionModel section = sections.get(position);
        // A recycled block still holds the header and rows of the section it showed before.
        // Suppose a block first showed a 3-course section (4 views) and is reused for a 2-course
        // one: without clearing it would hold 7 views instead of 3.
        holder.block.removeAllViews();
        TextView header = new TextView(context);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setText(section.getKey());
        holder.block.addView(header);
        for (YoutubeClassExamListModel course : section.getItems()) {
            TextView row = new TextView(context);
            row.setPadding(0, 16, 0, 16);
            row.setText(course.getExam_name());
            // The lambda captures this loop's course, so each row opens its own course even though
            // every row shares the same context.
            row.setOnClickListener(v -> {
                Intent intent = new Intent(context, YoutubeClassActivity2.class);
                intent.putExtra("examid", course.getId());
                intent.putExtra("examName", course.getExam_name());
                context.startActivity(intent);
            });
            holder.block.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout block;

        ViewHolder(LinearLayout block) {
            super(block);
            this.block = block;
        }
    }
}
