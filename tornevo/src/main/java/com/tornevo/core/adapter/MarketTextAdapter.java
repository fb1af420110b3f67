/*
 * Base for the market screen's lists: it owns the one-line rows, the item list and the tap wiring.
 * A subclass in this package supplies each row's text and may override onClick. Binding reads the
 * item by position, asks text for the label, and sets a tap listener that calls onClick with that
 * item.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The market screen's lists: a row an item showing its text; items set through the public list. */
public abstract class MarketTextAdapter<T> extends RecyclerView.Adapter<MarketTextAdapter.ViewHolder> {
    protected final Context context;
    public List<T> items = new ArrayList<>();

    /**
     * Package-private, so only classes in this package can extend it.
     */
    MarketTextAdapter(Context context) {
        this.context = context;
    }

    /** The row's text. */
    abstract CharSequence text(T item);

    /** What a tap on the row does (nothing by default). */
    void onClick(T item) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = items.get(position);
        holder.text.setText(text(item));
        // Set on every bind, so a recycled row calls onClick with its current item, not its old
        // one.
        holder.itemView.setOnClickListener(v -> onClick(item));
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
