/*
 * Shows a course's instructors in the shared text rows, with the name as the title and the
 * description as the second line. setFaculties replaces the adapter's own copy and redraws
 * everything.
 */
package com.tornevo.core.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.FacultyDataModel;

import java.util.ArrayList;
import java.util.List;

/** A course's instructors: a card each with the name and the line about them. */
public class FacultyAdapter extends RecyclerView.Adapter<TextRowHolder> {
    private final List<FacultyDataModel> items = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    public void setFaculties(List<FacultyDataModel> faculties) {
        items.clear();
        items.addAll(faculties);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TextRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextRowHolder holder, int position) {
        FacultyDataModel faculty = items.get(position);
        // No click action is passed, so instructor rows only display text.
        holder.bind(faculty.getName(), faculty.getDescription(), null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
