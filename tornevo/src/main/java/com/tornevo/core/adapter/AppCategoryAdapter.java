/*
 * Shows a list of mixed models as single-line text rows, choosing each row's text by the item's
 * type.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.AppCategoryDataModel;
import com.tornevo.core.model.YoutubeClassExamListModel;

import java.util.List;

/** The user's app categories, a card each (kind 1: the home's row); kind 2: the home's free course exams, each showing its name. */
public class AppCategoryAdapter extends RecyclerView.Adapter<AppCategoryAdapter.ViewHolder> {
    /**
     * Public and untyped so callers can replace the list. Each item must be a FeaturedStocksModel,
     * an AppCategoryDataModel or a YoutubeClassExamListModel.
     */
    public List<?> items;
    private final int kind;

    /** The market screen's featured stocks, set through items: each stock's name. */
    public AppCategoryAdapter() {
        // Starts with an empty list and kind 0.
        this(new java.util.ArrayList<>(), 0);
    }

    public AppCategoryAdapter(List<?> items, int kind) {
        this.items = items;
        this.kind = kind;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row uses the platform's one-line layout, and ViewHolder reads its text1.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = items.get(position);
        // The type checks run in order: a stock shows its title and a category shows its subject
        // id. Anything else is cast to the exam model, so any other type throws
        // ClassCastException.
        holder.title.setText(item instanceof com.tornevo.core.model.FeaturedStocksModel ? ((com.tornevo.core.model.FeaturedStocksModel) item).getTitle()
                : item instanceof AppCategoryDataModel ? ((AppCategoryDataModel) item).getSubjectid()
                : ((YoutubeClassExamListModel) item).getExam_name());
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
