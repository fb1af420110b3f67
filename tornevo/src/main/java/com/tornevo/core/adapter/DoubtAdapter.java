/*
 * Shows doubts as single-line rows of the question text. A tap on a row calls
 * DoubtItemListener.viewComments with that doubt. The exams list is stored but never read in this
 * file.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.DoubtExamDataModel;
import com.tornevo.core.model.DoubtListDataModel;

import java.util.List;

/** The doubts, one row each showing the question; a tapped doubt opens its comments. */
public class DoubtAdapter extends RecyclerView.Adapter<DoubtAdapter.ViewHolder> {
    private final List<DoubtListDataModel> doubts;
    private final DoubtItemListener listener;
    private final List<DoubtExamDataModel> exams;

    public DoubtAdapter(List<DoubtListDataModel> doubts, DoubtItemListener listener, List<DoubtExamDataModel> exams) {
        this.doubts = doubts;
        this.listener = listener;
        this.exams = exams;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the platform one-line layout, so the holder looks up text1.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DoubtListDataModel doubt = doubts.get(position);
        holder.text.setText(doubt.getDoubt());
        // The listener is set again on each bind with this position's doubt, so recycled rows
        // report their current doubt.
        holder.itemView.setOnClickListener(v -> listener.viewComments(doubt));
    }

    @Override
    public int getItemCount() {
        // doubts must be non-null. The count comes from it alone.
        return doubts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View view) {
            super(view);
            text = view.findViewById(android.R.id.text1);
        }
    }
}
