/*
 * Two modes share the class: course pages, where rows come from items and bind through
 * CourseAdapter's ViewHolder, and downloads, set up by the last constructor, where the downloads
 * list drives both binding and the item count. In course mode every constructor funnels the
 * listener through CategorizedCourseListAdapter.opener, and its result is what each row's tap
 * calls.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.fragment.NewDownloadFragment;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.NewDownloadModel;

import java.util.ArrayList;
import java.util.List;

import listeners.BaseView;

/**
 * The paid courses in the Exampur style, shown a page at a time: addItems appends a page; a null
 * item is the loading row; the demo course ids mark the courses with a demo. Tapping a course hands
 * it to the listener; a screen that is no click listener makes it the selected course and opens it
 * (as CategorizedCourseListAdapter).
 */
public class CourseListAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {
    public final List<CourseModel> items;
    private final ExampurStyleCourseActivity activity;
    private final Fragment fragment;
    private final CourseClickListener2 listener;
    private final List<String> demoCourseIds;
    private final BaseView view;
    private List<NewDownloadModel> downloads;
    private androidx.fragment.app.FragmentActivity downloadsActivity;

    public CourseListAdapter(ExampurStyleCourseActivity activity, Fragment fragment, Object listener, List<CourseModel> courses, List<String> demoCourseIds, BaseView view) {
        this.activity = activity;
        this.fragment = fragment;
        // A null listener stays null, so rows are then shown but cannot be tapped.
        this.listener = listener == null ? null : CategorizedCourseListAdapter.opener(activity, listener);
        // Copied, so addItems grows this adapter's own list and never the caller's.
        this.items = new ArrayList<>(courses);
        this.demoCourseIds = demoCourseIds;
        this.view = view;
    }

    public CourseListAdapter(ExampurStyleCourseActivity activity, Fragment fragment, Object listener, List<String> demoCourseIds, BaseView view) {
        this(activity, fragment, listener, new ArrayList<>(), demoCourseIds, view);
    }

    /** The courses of one exam category (all of them when the category is blank). */
    public CourseListAdapter(ExampurStyleCourseActivity activity, Fragment fragment, List<CourseModel> courses, String category, CourseClickListener2 listener, List<String> demoCourseIds, BaseView view) {
        this(activity, fragment, listener, CourseAdapter.ofCategory(courses, category), demoCourseIds, view);
    }

    /** The courses that have downloads, one row per course (its id); a row opens that course's downloads. */
    public CourseListAdapter(androidx.fragment.app.FragmentActivity activity, List<NewDownloadModel> downloads) {
        // Chains with a null activity and listener and an empty course list; downloads, set next,
        // then takes over binding and counting.
        this(null, null, null, new ArrayList<>(), null, null);
        this.downloadsActivity = activity;
        this.downloads = downloads;
    }

    public void addItems(List<CourseModel> courses) {
        // The size is taken before adding: with 10 rows shown, a page of 10 announces rows 10 to
        // 19.
        int start = items.size();
        items.addAll(courses);
        notifyItemRangeInserted(start, courses.size());
    }

    @NonNull
    @Override
    public CourseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CourseAdapter.ViewHolder holder, int position) {
        if (downloads != null) {
            String courseId = downloads.get(position).getCourseId();
            holder.name.setText(courseId);
            holder.price.setText("");
            // Only a MainActivity host gets a tap that opens that course's NewDownloadFragment;
            // any other host leaves the row untappable, and setting null also drops a listener a
            // recycled holder carried.
            holder.itemView.setOnClickListener(downloadsActivity instanceof MainActivity
                    ? v -> ((MainActivity) downloadsActivity).moveToNextFragment(new NewDownloadFragment(0, courseId)) : null);
            return;
        }
        // A null item, the loading row, is bound blank and untappable by ViewHolder.bind.
        holder.bind(items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // Takes the same branch as onBindViewHolder, so counting and binding read the same list.
        return downloads != null ? downloads.size() : items.size();
    }
}
