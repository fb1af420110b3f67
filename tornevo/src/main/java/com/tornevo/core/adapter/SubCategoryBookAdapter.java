/*
 * Binds SubCategoryDataModel entries to platform single-line rows that show getSubcategory. There
 * is no constructor: callers assign the public list and listener fields. The list must be set
 * before the first count and the listener before any tap, since both are used without null checks.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.SubCategoryDataModel;

import java.util.List;

import listeners.CategoryView;

/** The subcategories of a book category, a row each; tapping one hands its name to onSubCategoryClick. */
public class SubCategoryBookAdapter extends RecyclerView.Adapter<SubCategoryBookAdapter.ViewHolder> {
    public List<SubCategoryDataModel> list;
    public CategoryView listener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String subCategory = list.get(position).getSubcategory();
        holder.title.setText(subCategory);
        // The lambda captures this bind's string, so a recycled row always reports the
        // sub-category it currently shows.
        holder.itemView.setOnClickListener(v -> listener.onSubCategoryClick(subCategory));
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
