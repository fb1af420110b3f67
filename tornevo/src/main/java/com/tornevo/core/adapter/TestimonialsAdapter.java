/*
 * Feeds testimonials to a CardSliderAdapter, one full-size built-in text card per entry.
 * updateData copies the given entries into the adapter's own list, so later changes to the
 * caller's list do not reach the slider until updateData runs again.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.TestimonialsDataModel;

import java.util.ArrayList;
import java.util.List;

/** The home's testimonials, a card each in the card slider. */
public class TestimonialsAdapter extends com.github.islamkhsh.CardSliderAdapter<TestimonialsAdapter.ViewHolder> {
    private final List<TestimonialsDataModel> items = new ArrayList<>();

    public void updateData(List<TestimonialsDataModel> testimonials) {
        items.clear();
        // Clearing first means each call replaces the cards rather than adding to them; an empty
        // list leaves the slider empty.
        items.addAll(testimonials);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        // A card slider's pages fill the slider.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each card's text is the entry's getSubjectid value.
        holder.text.setText(items.get(position).getSubjectid());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View view) {
            super(view);
            text = view.findViewById(android.R.id.text1);
        }
    }
}
