/*
 * Shows drive courses in the platform two-line layout, with the title above the teacher's name.
 * Both constructors keep the caller's list by reference and the DriveCoursesView. setItems swaps
 * in a new list and refreshes all rows, while refresh only rebinds the rows for callers that
 * changed the held list in place. A tap passes the row's course to
 * DriveCoursesView.setSelectedGoogleDriveCourse.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.GoogleDriveCourseModel;

import java.util.List;

import listeners.DriveCoursesView;

/**
 * The drive courses, a row each with the course's title and its teacher; tapping one makes it the
 * view's selected drive course.
 */
public class GoogleDriveCourseAdapter extends RecyclerView.Adapter<GoogleDriveCourseAdapter.ViewHolder> {
    /**
     * This is the list object the caller passed, so the caller's own edits appear once refresh or
     * another notify runs.
     */
    private List<GoogleDriveCourseModel> items;
    private final DriveCoursesView view;

    public GoogleDriveCourseAdapter(List<GoogleDriveCourseModel> items, Activity activity, DriveCoursesView view, Activity host, boolean teacher) {
        this.items = items;
        this.view = view;
    }

    public GoogleDriveCourseAdapter(Activity activity, List<GoogleDriveCourseModel> items, DriveCoursesView view) {
        this.items = items;
        this.view = view;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, so edits to it change the rows after the next refresh.
     */
    public List<GoogleDriveCourseModel> getItems() {
        return items;
    }

    public void setItems(List<GoogleDriveCourseModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoogleDriveCourseModel course = items.get(position);
        holder.title.setText(course.getTitle());
        holder.teacher.setText(course.getTeacherName());
        // The lambda captures this position's course, so every rebind replaces the listener with
        // one for the current entry.
        holder.itemView.setOnClickListener(v -> view.setSelectedGoogleDriveCourse(course));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView teacher;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            teacher = view.findViewById(android.R.id.text2);
        }
    }
}
