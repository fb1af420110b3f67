/*
 * Binds FAQ entries into TextRowHolder rows, each created from the parent alone. Callers fill the
 * public items list directly and must notify the adapter afterwards, because nothing here does.
 */
package com.tornevo.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.FAQDataModel;

import java.util.ArrayList;
import java.util.List;

/** A course's questions and answers. */
public class FaqAdapter extends RecyclerView.Adapter<TextRowHolder> {
    public final List<FAQDataModel> items = new ArrayList<>();

    @NonNull
    @Override
    public TextRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextRowHolder holder, int position) {
        FAQDataModel faq = items.get(position);
        // Each row shows its entry's question and then its answer; bind's third argument is always
        // null here.
        holder.bind(faq.getQuestion(), faq.getAnswer(), null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
