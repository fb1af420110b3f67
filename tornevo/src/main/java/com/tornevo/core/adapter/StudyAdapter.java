/*
 * Binds a mixed list to platform simple_list_item_1 rows, taking each row's title from whichever
 * of three model types the item is. items and activity are public and can be assigned after the
 * no-argument constructor. The other constructor also stores a type, but binding chooses only by
 * the item's runtime class.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.model.PDFNotesDynamicDataModel;
import com.tornevo.core.model.StudyMaterialUniqueCategoryData;
import com.tornevo.core.model.StudyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal home's study rows, one item a title: study materials (type 0), study material
 * categories (type 2) or PDF notes (items set by the caller).
 */
public class StudyAdapter extends RecyclerView.Adapter<StudyAdapter.ViewHolder> {
    public List<?> items = new ArrayList<>();
    public MainActivity activity;
    private int type;

    public StudyAdapter() {
    }

    public StudyAdapter(List<?> items, MainActivity activity, int type) {
        this.items = items;
        this.activity = activity;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = items.get(position);
        // The checks run in order: StudyModel, then StudyMaterialUniqueCategoryData, and anything
        // else is cast to PDFNotesDynamicDataModel. Every item must therefore be non-null and one
        // of these three classes, because any other class throws ClassCastException.
        String title;
        if (item instanceof StudyModel) {
            title = ((StudyModel) item).getTitle();
        } else if (item instanceof StudyMaterialUniqueCategoryData) {
            title = ((StudyMaterialUniqueCategoryData) item).getTitle();
        } else {
            title = ((PDFNotesDynamicDataModel) item).getTitle();
        }
        holder.title.setText(title);
    }

    @Override
    public int getItemCount() {
        // The no-argument constructor starts with an empty list, so the count is 0 until items is
        // assigned and the adapter notified.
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
