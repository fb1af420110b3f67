/*
 * Binding goes through CourseAdapter's ViewHolder, with a fresh listener per row that first sets
 * the selected course on the CourseView and then starts MyCourseActivity for it. A null item still
 * reaches bind, which blanks the row and leaves it without a tap.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.MyCourseActivity;
import com.tornevo.core.model.CourseModel;

import java.util.List;

import listeners.CourseView;

/**
 * The user's courses, a row each (a null item is the loading row). Tapping one makes it the
 * selected course and opens it as a bought course.
 */
public class CourseAdapter2 extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {
    /**
     * Held as passed, not copied.
     */
    public final List<CourseModel> items;
    private final Activity activity;
    private final CourseView view;

    public CourseAdapter2(Activity activity, List<CourseModel> items, CourseView view, Object fragment, Object listener) {
        this.activity = activity;
        this.items = items;
        this.view = view;
    }

    @NonNull
    @Override
    public CourseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CourseAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position), course -> {
            view.setSelectedCourse(course);
            Intent intent = new Intent(activity, MyCourseActivity.class);
            intent.putExtra("courseid", course.getId());
            intent.putExtra("testid", course.getTest_series_id());
            // isPurchased is sent as the string "1", not a boolean, so it has to be read back as a
            // string; courseid and testid come from the tapped course.
            intent.putExtra("isPurchased", "1");
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
