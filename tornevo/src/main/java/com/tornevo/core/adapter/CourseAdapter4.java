/*
 * The adapter owns its list, starting empty, and only addAll grows it, so each call appends a page
 * below what is shown. Each row's tap hands its course to the CourseClickListener2 given at
 * construction, which is called without a null check and must not be null.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

import listeners.CourseView;

/** The video course home's courses, a row each showing the course's name; tapping one hands it to the listener. */
public class CourseAdapter4 extends RecyclerView.Adapter<CourseAdapter4.ViewHolder> {
    /**
     * Private, so addAll is the only way rows get in.
     */
    private final List<CourseModel> courses = new ArrayList<>();
    private final CourseClickListener2 listener;

    public CourseAdapter4(Fragment fragment, CourseClickListener2 listener, CourseView view) {
        this.listener = listener;
    }

    /** Adds the courses after those shown. */
    public void addAll(List<CourseModel> list) {
        // The size is taken before adding so the inserted range starts at the first new row: with
        // 5 shown and 3 added, rows 5 to 7 are announced; an empty list announces nothing.
        int start = courses.size();
        courses.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseModel course = courses.get(position);
        holder.title.setText(course.getCourseName());
        holder.itemView.setOnClickListener(v -> listener.onClick(course));
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
        }
    }
}
