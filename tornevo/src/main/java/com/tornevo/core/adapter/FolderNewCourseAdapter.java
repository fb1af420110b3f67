/*
 * Shows courses in the platform two-line layout, with the name above the price. setItems clears
 * and refills items with a full refresh, and addItems appends and announces only the new range;
 * setCourses, updateCourses and addCourses route to those two. A tap calls
 * CourseActionListener.viewDetails. A long press calls CourseCallbacks.paymentOptions, but only
 * when showBuy was true at construction.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

import listeners.BaseView;

/**
 * The folder courses in the new layout: a row a course with its name and price; a tap shows the
 * course's details, a long press its payment options where buying is shown.
 */
public class FolderNewCourseAdapter extends RecyclerView.Adapter<FolderNewCourseAdapter.ViewHolder> {
    private final Activity activity;
    private final CourseActionListener listener;
    private final boolean showBuy;
    private final CourseCallbacks callbacks;
    /** The rows; a null one is the loading row at the end while the next page is asked for. */
    public final List<CourseModel> items = new ArrayList<>();

    public FolderNewCourseAdapter(Activity activity, CourseActionListener listener, boolean showBuy,
                                  CourseCallbacks callbacks, BaseView view) {
        this.activity = activity;
        this.listener = listener;
        this.showBuy = showBuy;
        this.callbacks = callbacks;
    }

    /**
     * Accepts a list of any CourseModel subtype and rebinds every row afterwards.
     */
    public void setItems(List<? extends CourseModel> courses) {
        items.clear();
        items.addAll(courses);
        notifyDataSetChanged();
    }

    public void setCourses(List<? extends CourseModel> courses) {
        setItems(courses);
    }

    public void updateCourses(List<CourseModel> courses) {
        setItems(courses);
    }

    public void addCourses(List<CourseModel> courses) {
        addItems(courses);
    }

    public void addItems(List<CourseModel> courses) {
        // start is read before appending: with 8 rows and 4 more, positions 8 through 11 are
        // announced as inserted.
        int start = items.size();
        items.addAll(courses);
        notifyItemRangeInserted(start, courses.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the activity's inflater rather than the parent's context.
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseModel course = items.get(position);
        // A null entry blanks both texts and removes both listeners, so a recycled holder cannot
        // act on the course it showed before.
        if (course == null) {
            holder.name.setText("");
            holder.price.setText("");
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        holder.name.setText(course.getCourseName());
        holder.price.setText(course.getPrice());
        holder.itemView.setOnClickListener(v -> listener.viewDetails(course));
        // When showBuy is false the long-press listener is set to null, so a long press on the row
        // does nothing.
        holder.itemView.setOnLongClickListener(showBuy ? v -> {
            callbacks.paymentOptions(course);
            return true;
        } : null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        /**
         * text1 and text2 of the platform layout hold the name and the price, and they are looked
         * up once per holder.
         */
        ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            price = view.findViewById(android.R.id.text2);
        }
    }
}
