/*
 * Holds StudyModel rows for a list that may grow page by page, with a null entry standing for a
 * footer row at the end. showFooter appends that null only when the last entry is not already
 * null, and removeLoadingFooter takes it off only when it is. Calls in any order therefore leave
 * at most one null, at the end. The null footer binds as a blank row.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.StudyModel;

import java.util.List;

import listeners.BaseView;

/** A list of study material (PDFs, notes, syllabus ...): one row an item showing its title. */
public class StudyMaterialAdapter extends RecyclerView.Adapter<StudyMaterialAdapter.ViewHolder> {
    public final List<StudyModel> items;
    private final Activity activity;
    private final boolean titleScrollable;
    private final BaseView baseView;
    private final BaseView dataView;

    public StudyMaterialAdapter(Activity activity, List<StudyModel> items, boolean titleScrollable, BaseView baseView, BaseView dataView) {
        this.activity = activity;
        this.items = items;
        this.titleScrollable = titleScrollable;
        this.baseView = baseView;
        this.dataView = dataView;
    }

    /** The list of a view that loads it page by page: it starts empty. */
    public StudyMaterialAdapter(Activity activity, BaseView view) {
        // Starts with a fresh mutable ArrayList so showFooter and removeLoadingFooter can add and
        // remove entries. A list passed to the other constructors must be mutable for the same
        // reason.
        this(activity, new java.util.ArrayList<>(), false, view, null);
    }

    public StudyMaterialAdapter(Activity activity, List<StudyModel> items) {
        this(activity, items, false, null, null);
    }

    /** Shows the list as it now stands. */
    public void refresh() {
        // Rebinds every row, which is needed after items is changed directly because the adapter
        // cannot see such changes.
        notifyDataSetChanged();
    }

    /** Drops the paging placeholder (a null item) at the end of the list, if there is one. */
    public void removeLoadingFooter() {
        if (!items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            // After removal the size equals the removed index. For example, 6 entries with the
            // null at 5 leave 5 entries, and 5 is the position reported.
            notifyItemRemoved(items.size());
        }
    }

    /** Marks the end of the list: a last row (a null item) closes it. */
    public void showFooter() {
        if (items.isEmpty() || items.get(items.size() - 1) != null) {
            items.add(null);
            notifyItemInserted(items.size() - 1);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StudyModel item = items.get(position);
        holder.title.setText(item == null ? "" : item.getTitle());
        // This is set on every bind because rows are recycled: true keeps a title to one line and
        // false lets it wrap.
        holder.title.setSingleLine(titleScrollable);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
        }
    }
}
