/*
 * Lists items in a RecyclerView by title, using the platform's one-line layout, and passes the
 * clicked item to a CaClickListener. The list is kept by reference, so a caller that changes it
 * must notify the adapter itself.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CaModel;

import java.util.List;

/** One row an item, showing its title; a tap goes to the listener. */
public class CaAdapter extends RecyclerView.Adapter<CaAdapter.ViewHolder> {
    private final Context context;
    private final List<CaModel> items;
    private final CaClickListener listener;

    public CaAdapter(Context context, List<CaModel> items, CaClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given at construction rather than the parent's, so that
        // context decides the row's theme.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CaModel item = items.get(position);
        holder.title.setText(item.getTitle());
        // The lambda holds the item bound at this position, so a tap reports the row as last bound
        // even if the list has changed since.
        holder.itemView.setOnClickListener(v -> listener.onViewClick(item));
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
