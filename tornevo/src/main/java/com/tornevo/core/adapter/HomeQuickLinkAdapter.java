/*
 * Shows quick-link titles in the platform one-line layout. items is public, and getItems returns
 * that same list, so callers edit it directly and must notify the adapter afterwards. A tap calls
 * QuickLinkClickListener.onClick with the bound link.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.QuickLinkDataModel;

import java.util.ArrayList;
import java.util.List;

/** The home's quick links: a row a link showing its title; a tap hands the link to the listener. */
public class HomeQuickLinkAdapter extends RecyclerView.Adapter<HomeQuickLinkAdapter.ViewHolder> {
    public final List<QuickLinkDataModel> items = new ArrayList<>();
    private final QuickLinkClickListener listener;

    public HomeQuickLinkAdapter(QuickLinkClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<QuickLinkDataModel> getItems() {
        return items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuickLinkDataModel link = items.get(position);
        holder.title.setText(link.getTitle());
        // The lambda captures this position's link, so each rebind replaces the listener with one
        // for the current entry.
        holder.itemView.setOnClickListener(v -> listener.onClick(link));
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
