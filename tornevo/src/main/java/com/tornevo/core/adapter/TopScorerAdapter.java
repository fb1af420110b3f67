/*
 * Shows ranked scorers as one plain TextView per row, built in code. The rank comes from the row's
 * position, not from the item, so the list must already be in rank order. The list is held by
 * reference and never copied.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.TopScorerItem;

import java.util.List;

/** The quiz's top scorers: a row each with the rank, the name and the marks. */
public class TopScorerAdapter extends RecyclerView.Adapter<TopScorerAdapter.Holder> {
    private final Context context;
    /**
     * The wildcard type accepts a list of any TopScorerItem subtype without copying it.
     */
    private final List<? extends TopScorerItem> items;

    public TopScorerAdapter(Context context, List<? extends TopScorerItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // The padding is in raw pixels, not dp.
        view.setPadding(32, 24, 32, 24);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TopScorerItem item = items.get(position);
        // Positions are zero-based, so 1 is added; for example, position 0 with name A and marks
        // 40 shows "1. A  40".
        holder.text.setText((position + 1) + ". " + item.getName() + "  " + item.getMarks());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            this.text = view;
        }
    }
}
