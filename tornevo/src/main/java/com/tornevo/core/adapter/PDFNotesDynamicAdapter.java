/*
 * Lists PDF notes as title-only rows inflated through the given activity; the caller fills the
 * public items list and notifies. A tap starts PdfViewerActivity with the note's link, its title,
 * and a save_flag of "0".
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.model.PDFNotesDynamicListDataModel;

import java.util.ArrayList;
import java.util.List;

import listeners.BaseView;

/** The PDF notes: a row a note showing its title; tapping it opens the note's PDF. */
public class PDFNotesDynamicAdapter extends RecyclerView.Adapter<PDFNotesDynamicAdapter.ViewHolder> {
    /**
     * Final, so the list object never changes; callers add and remove entries on it and then
     * notify.
     */
    public final List<PDFNotesDynamicListDataModel> items = new ArrayList<>();
    private final Activity activity;
    private final Fragment fragment;
    private final BaseView view;

    public PDFNotesDynamicAdapter(Activity activity, Fragment fragment, BaseView view) {
        this.activity = activity;
        this.fragment = fragment;
        this.view = view;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PDFNotesDynamicListDataModel note = items.get(position);
        holder.title.setText(note.getTitle());
        // The note captured here is the one bound to this row, so a recycled row opens its current
        // note.
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, PdfViewerActivity.class)
                .putExtra("url", note.getPdf_link()).putExtra("title", note.getTitle()).putExtra("save_flag", "0")));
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
