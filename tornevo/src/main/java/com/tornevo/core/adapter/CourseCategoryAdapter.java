/*
 * The constructor keeps only categories for which CourseAdapter.ofCategory finds at least one
 * course, so the row count is settled then. Each row is built in code as a category title above a
 * horizontal RecyclerView, and every bind gives that inner list a new CourseAdapter filtered to
 * the row's category, with taps going to the CourseView's setSelectedCourse.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

import listeners.BaseView;
import listeners.ClickHandlerView;
import listeners.CourseView;

/**
 * The courses home's courses grouped by exam category: a row a category that has courses, its
 * name (tapping it hands the name to the click handler, which shows all its courses) above its
 * courses side by side (tapping one makes it the course view's selected course).
 */
public class CourseCategoryAdapter extends RecyclerView.Adapter<CourseCategoryAdapter.ViewHolder> {
    private final Context context;
    private final List<CourseCategoryItem> categories = new ArrayList<>();
    private final List<CourseModel> courses;
    private final CourseView courseView;
    private final ClickHandlerView clickHandler;

    public CourseCategoryAdapter(Context context, List<CourseCategoryItem> categories, List<CourseModel> courses,
                                 BaseView categoryView, CourseView courseView, ClickHandlerView clickHandler, BaseView sliderView) {
        this.context = context;
        this.courses = courses;
        this.courseView = courseView;
        this.clickHandler = clickHandler;
        for (CourseCategoryItem category : categories) {
            // Categories A, B and C with courses only in A and C give two rows; a blank category
            // name keeps its row whenever there is any course, since ofCategory then returns the
            // whole list.
            if (!CourseAdapter.ofCategory(courses, category.getExamCategory()).isEmpty()) {
                this.categories.add(category);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // The row is a direct child of the outer list, so it gets RecyclerView.LayoutParams: full
        // width, and as tall as the title and inner list.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        row.addView(name);
        row.addView(list);
        return new ViewHolder(row, name, list);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String category = categories.get(position).getExamCategory();
        holder.name.setText(category);
        // The position is read when tapped, so a row moved since binding reports where it is now.
        holder.name.setOnClickListener(v -> clickHandler.onClick(v, category, holder.getAdapterPosition()));
        // The context is cast to Activity, so this adapter must be built with an Activity.
        holder.courses.setAdapter(new CourseAdapter((Activity) context, null, courses, category, courseView::setSelectedCourse, false, courseView));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final RecyclerView courses;

        ViewHolder(LinearLayout row, TextView name, RecyclerView courses) {
            super(row);
            this.name = name;
            this.courses = courses;
        }
    }
}
