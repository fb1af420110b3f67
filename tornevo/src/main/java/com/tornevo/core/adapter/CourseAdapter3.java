/*
 * There is no constructor: the caller sets the public fields, at least courses and listener,
 * before the list is shown and tapped. A tap first sets the paid course on the listener and only
 * then, when teacherDetailsActivity is set, asks it to show the course detail, so the page reads
 * the fresh selection.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.TeacherDetailsActivity;
import com.tornevo.core.model.ConfigurationModel;
import com.tornevo.core.model.TeacherPaidCourseModel;

import java.util.ArrayList;
import java.util.List;

import listeners.PaidCoursesView;

/**
 * A teacher's courses: a row a course, its name and price; tapping a row makes it the listener's
 * selected course, which the teacher's page then opens.
 */
public class CourseAdapter3 extends RecyclerView.Adapter<CourseAdapter3.ViewHolder> {
    public ConfigurationModel configuration;
    /**
     * Starts empty, so the list shows no rows until the caller replaces or fills it and notifies
     * the adapter.
     */
    public List<TeacherPaidCourseModel> courses = new ArrayList<>();
    public Activity activity;
    /**
     * Called without a null check, so it must be set before any row can be tapped.
     */
    public PaidCoursesView listener;
    public boolean teacherMode;
    public TeacherDetailsActivity teacherDetailsActivity;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TeacherPaidCourseModel course = courses.get(position);
        holder.name.setText(course.getCourseName());
        holder.price.setText("\u20B9 " + course.getPrice());
        holder.itemView.setOnClickListener(v -> {
            listener.setSelectedPaidCourse(course);
            // A null teacherDetailsActivity still records the selection but opens nothing.
            if (teacherDetailsActivity != null) teacherDetailsActivity.showCourseDetail();
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        ViewHolder(android.view.View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            price = itemView.findViewById(android.R.id.text2);
        }
    }
}
