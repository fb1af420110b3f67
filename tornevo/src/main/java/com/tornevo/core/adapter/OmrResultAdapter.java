/*
 * Lists an OMR test's attempts as "Attempt n" rows, with a ProgressBar for null entries. addItems
 * appends a page and announces just the new range. Binding tells the two row kinds apart by view
 * class rather than by item.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.TestOmrModel;
import com.tornevo.core.model.TestOmrResultAttemptModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The attempts of an OMR test, one row each numbered from 1; a null item is the loading row shown
 * while the next page is added.
 */
public class OmrResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ATTEMPT = 0;
    private static final int LOADING = 1;

    public TestOmrModel testOmrModel;
    public List<TestOmrResultAttemptModel> items = new ArrayList<>();

    /** Appends a page of attempts. */
    public void addItems(List<TestOmrResultAttemptModel> page) {
        int start = items.size();
        items.addAll(page);
        // For example, 4 attempts plus a page of 2 announces positions 4 and 5; an existing null
        // loading row stays where it is.
        notifyItemRangeInserted(start, page.size());
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? LOADING : ATTEMPT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewType == LOADING
                ? new ProgressBar(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A ProgressBar is not a TextView, so loading rows are skipped; the number comes from the
        // position, not the attempt, so row 0 reads "Attempt 1".
        if (holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText("Attempt " + (position + 1));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
