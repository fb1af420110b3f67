/*
 * Lists book categories in a RecyclerView, one row each from the platform's one-line layout, and
 * reports a tap through the CategoryView listener. The list is read by reference on each bind and
 * count, so changes to it show only after the caller notifies the adapter.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CategorizedBookDataModel;

import java.util.List;

import listeners.CategoryView;

/** The book categories, a row each with its name; tapping one hands the name to onCategoryClick. */
public class CategorizedBookAdapter extends RecyclerView.Adapter<CategorizedBookAdapter.ViewHolder> {
    private final List<CategorizedBookDataModel> list;
    private final CategoryView listener;

    public CategorizedBookAdapter(List<CategorizedBookDataModel> list, CategoryView listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String category = list.get(position).getCategory();
        holder.title.setText(category);
        // The category string is captured when the row is bound, so the click sends the name shown
        // rather than looking the position up again.
        holder.itemView.setOnClickListener(v -> listener.onCategoryClick(category));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
        }
    }
}
