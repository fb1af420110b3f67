/*
 * Shows course names in the platform one-line layout from courseList. setCourseList only swaps the
 * reference, so the caller must notify the adapter before the rows change. A tap calls
 * CourseActionListener.viewCourse.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

/** A home's horizontal row of courses, one card each showing the course's name; a tapped one is viewed. */
public class HorizontalCourseAdapter extends RecyclerView.Adapter<HorizontalCourseAdapter.ViewHolder> {
    private final CourseActionListener listener;
    /**
     * Starts empty, so counting works before the first setCourseList.
     */
    private List<CourseModel> courseList = new ArrayList<>();

    public HorizontalCourseAdapter(CourseActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, so edits to it change the rows once the adapter is notified.
     */
    public List<CourseModel> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseModel> courseList) {
        this.courseList = courseList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseModel course = courseList.get(position);
        // A null entry shows an empty name and gets no tap listener, so a recycled card cannot
        // open the course it showed before.
        holder.title.setText(course != null ? course.getCourseName() : "");
        holder.itemView.setOnClickListener(course != null ? v -> listener.viewCourse(course) : null);
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
        }
    }
}
