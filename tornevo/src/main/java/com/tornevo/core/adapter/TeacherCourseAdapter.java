/*
 * Binds TeacherPaidCourseModel entries to two-line platform rows inflated with the given activity,
 * with the course name on top and a currency-prefixed price below. A tap first hands the course to
 * the fragment through PaidCoursesView.setSelectedPaidCourse and then calls showCourseDetail on
 * the UpTeacherDetailsActivity host. The selection is therefore set before the detail is shown.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.UpTeacherDetailsActivity;
import com.tornevo.core.model.TeacherPaidCourseModel;

import java.util.List;

import listeners.PaidCoursesView;

/**
 * A teacher's courses: a row each with the name and price; tapping one makes it the list's
 * selected course and opens its details in the teacher's screen.
 */
public class TeacherCourseAdapter extends RecyclerView.Adapter<TeacherCourseAdapter.ViewHolder> {
    private final Activity activity;
    private final Fragment fragment;
    private final List<TeacherPaidCourseModel> items;
    private final UpTeacherDetailsActivity host;

    public TeacherCourseAdapter(Activity activity, Fragment fragment, List<TeacherPaidCourseModel> items, boolean coursePlans, UpTeacherDetailsActivity host) {
        this.activity = activity;
        this.fragment = fragment;
        this.items = items;
        this.host = host;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TeacherPaidCourseModel course = items.get(position);
        holder.name.setText(course.getCourseName());
        // This is set on every bind, so a recycled row never keeps the previous course's price.
        holder.price.setText("\u20B9 " + course.getPrice());
        holder.itemView.setOnClickListener(v -> {
            ((PaidCoursesView) fragment).setSelectedPaidCourse(course);
            // The fragment must implement PaidCoursesView. The cast happens only on a tap, so a
            // mismatch surfaces as a ClassCastException at that point, not at construction.
            host.showCourseDetail();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            price = view.findViewById(android.R.id.text2);
        }
    }
}
