/*
 * Serves two lists in one adapter, picked by whether courses is non-null. Category mode, from the
 * int constructor, reads items, which starts as an empty list, and needs listener set before any
 * row is tapped. Course mode, from the second constructor, shows course names and opens a tapped
 * course through CategorizedCourseListAdapter.opener.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The course categories, a row each showing the category's name; tapping one hands its name to the
 * listener. circleShapeLogo tells whether the logos are drawn round. Given courses, the home's
 * courses, a row each showing the course's name (HorizontalHomeFragment); tapping one opens it: a
 * bought course ("isPaid" 1) its course screen, else its explore screen.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {
    public boolean circleShapeLogo;
    public Context context;
    public List<CourseCategoryItem> items = new ArrayList<>();
    public CategoryClickListener listener;

    public List<CourseModel> courses;

    public CategoryListAdapter(int kind) {
    }

    public CategoryListAdapter(List<CourseModel> courses, MainActivity activity, boolean paid) {
        this.courses = courses;
        // Course mode needs this activity, because binding casts context back to MainActivity to
        // start the course screens.
        this.context = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (courses != null) {
            CourseModel course = courses.get(position);
            holder.title.setText(course.getCourseName());
            // Passing no listener makes opener build its own handler, which opens the paid or
            // explore screen directly.
            holder.itemView.setOnClickListener(v -> CategorizedCourseListAdapter.opener((MainActivity) context, null).onClick(course));
            return;
        }
        String category = items.get(position).getExamCategory();
        holder.title.setText(category);
        // The listener field is read only at tap time, so it can be set after binding but must not
        // be left null.
        holder.itemView.setOnClickListener(v -> listener.onItemClicked(category));
    }

    @Override
    public int getItemCount() {
        // With no setup, items is the empty list, so the adapter shows no rows rather than
        // throwing.
        return courses != null ? courses.size() : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
        }
    }
}
