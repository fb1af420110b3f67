/*
 * Shows course cells in the platform two-line layout, with the name above the price. Callers
 * change the public items list and notify the adapter themselves, because no method here adds to
 * it. A tap calls CourseActionListener.viewDetails. A long press always calls
 * CourseCallbacks.paymentOptions, since this adapter has no buy flag.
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

/**
 * The folder courses in the grid look: a cell a course with its name and price; a tap shows the
 * course's details, a long press its payment options.
 */
public class GridCourseAdapter extends RecyclerView.Adapter<GridCourseAdapter.ViewHolder> {
    private final CourseActionListener listener;
    private final CourseCallbacks callbacks;
    private final FolderCoursesListener folderListener;
    /** The cells; a null one is the loading cell at the end while the next page is asked for. */
    public final List<CourseModel> items = new ArrayList<>();

    public GridCourseAdapter(CourseActionListener listener, CourseCallbacks callbacks, FolderCoursesListener folderListener) {
        this.listener = listener;
        this.callbacks = callbacks;
        this.folderListener = folderListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseModel course = items.get(position);
        // A null entry blanks both texts and clears both listeners, so a recycled cell never acts
        // on the course it showed before.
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
        // Returning true marks the long press as handled.
        holder.itemView.setOnLongClickListener(v -> {
            callbacks.paymentOptions(course);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        /**
         * The name and the price go into the platform layout's text1 and text2.
         */
        ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            price = view.findViewById(android.R.id.text2);
        }
    }
}
