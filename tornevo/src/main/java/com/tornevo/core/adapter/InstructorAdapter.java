/*
 * Shows instructor names in the platform one-line layout, inflated with the Context given at
 * construction. setInstructorList swaps in the caller's list by reference and refreshes every row.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.InstructorDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The instructors of a home or a course's details: a row each showing the instructor's name (the
 * teacher's name, or the profile name when the list gives none).
 */
public class InstructorAdapter extends RecyclerView.Adapter<InstructorAdapter.ViewHolder> {
    private final Context context;
    private final boolean courseDetail;
    /**
     * Starts empty, so the list shows no rows before the first setInstructorList.
     */
    private List<InstructorDataItem> instructors = new ArrayList<>();

    public InstructorAdapter(Context context, boolean courseDetail) {
        this.context = context;
        this.courseDetail = courseDetail;
    }

    public void setInstructorList(List<InstructorDataItem> instructors) {
        // The caller's list is kept as is, so the caller's later edits appear only after another
        // notify.
        this.instructors = instructors;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InstructorDataItem item = instructors.get(position);
        String name = item.getTeacherName();
        // Falls back to getName when getTeacherName is null or empty. A blank teacher name
        // therefore shows the profile name, and a non-empty teacher name is always preferred.
        holder.name.setText(name == null || name.isEmpty() ? item.getName() : name);
    }

    @Override
    public int getItemCount() {
        return instructors.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            // text1 is the only text view of simple_list_item_1, and it is looked up once per
            // holder.
            name = view.findViewById(android.R.id.text1);
        }
    }
}
