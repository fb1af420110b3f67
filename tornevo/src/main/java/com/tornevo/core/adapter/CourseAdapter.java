/*
 * Every constructor ends in the six-argument one, which keeps the list and the
 * CourseClickListener2 that each row's tap calls; the others derive that listener from a
 * CourseView or from the fragment, or filter the list by category first. Binding is left to the
 * public ViewHolder, which CourseAdapter2 and CourseListAdapter reuse with their own listeners.
 * ofCategory is the shared filter that CourseCategoryAdapter and CourseListAdapter also call.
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

import com.tornevo.core.model.CourseModel;

import java.util.List;

import listeners.BaseView;

/**
 * A list of courses: a row a course showing its name and price (the plan's price for subscription
 * plans); tapping a row hands the course to the listener.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {
    /**
     * Held as passed, so for an unfiltered list the changes the caller makes show up once it
     * notifies the adapter.
     */
    public final List<CourseModel> items;
    private final Activity activity;
    private final Fragment fragment;
    private final CourseClickListener2 listener;
    private final boolean coursePlans;
    private final BaseView view;

    public CourseAdapter(Activity activity, Fragment fragment, List<CourseModel> items, CourseClickListener2 listener, boolean coursePlans, BaseView view) {
        this.activity = activity;
        this.fragment = fragment;
        this.items = items;
        this.listener = listener;
        this.coursePlans = coursePlans;
        this.view = view;
    }

    /** The courses a course view lists; tapping a row makes it the view's selected course. */
    public CourseAdapter(Activity activity, Fragment fragment, List<CourseModel> items, boolean coursePlans) {
        // A fragment that is no CourseView yields a null listener, so its rows are shown but
        // cannot be tapped; one that is no BaseView leaves view null.
        this(activity, fragment, items, fragment instanceof listeners.CourseView ? ((listeners.CourseView) fragment)::setSelectedCourse : null,
                coursePlans, fragment instanceof BaseView ? (BaseView) fragment : null);
    }

    /** The courses a home lists (the home also deletes marketing cards): tapping a row makes it the home's selected course. */
    public CourseAdapter(Activity activity, Fragment fragment, List<CourseModel> items, CourseClickListener listener, boolean coursePlans, BaseView view) {
        // Chains to the fragment-based constructor, so taps reach the fragment when it is a
        // CourseView.
        this(activity, fragment, items, coursePlans);
    }

    /** A home's featured courses; tapping a row makes it the course view's selected course. */
    public CourseAdapter(Activity activity, Fragment fragment, List<CourseModel> items, listeners.CourseView courseView, BaseView view) {
        this(activity, fragment, items, courseView::setSelectedCourse, false, view);
    }

    /** The courses of one exam category (all of them when the category is blank). */
    public CourseAdapter(Activity activity, Fragment fragment, List<CourseModel> items, String category, CourseClickListener2 listener, boolean coursePlans, BaseView view) {
        this(activity, fragment, ofCategory(items, category), listener, coursePlans, view);
    }

    static List<CourseModel> ofCategory(List<CourseModel> items, String category) {
        // A null or blank category returns the very same list, not a copy; otherwise a new list of
        // case-insensitive matches, so "ssc" matches "SSC", while a course with a null category
        // never matches.
        if (category == null || category.trim().isEmpty()) {
            return items;
        }
        List<CourseModel> list = new java.util.ArrayList<>();
        for (CourseModel course : items) {
            if (category.equalsIgnoreCase(course.getExamCategory())) {
                list.add(course);
            }
        }
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseModel course = items.get(position);
        holder.bind(course, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A course row: the name, the price, and a tap for the listener. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            price = view.findViewById(android.R.id.text2);
        }

        void bind(CourseModel course, CourseClickListener2 listener) {
            name.setText(course == null ? "" : course.getCourseName());
            price.setText(course == null ? "" : "\u20B9 " + course.getPrice());
            // A null course gives a blank row, and a null course or listener clears the click
            // listener, so a recycled holder never keeps the tap of the course it showed before.
            itemView.setOnClickListener(course == null || listener == null ? null : v -> listener.onClick(course));
        }
    }
}
