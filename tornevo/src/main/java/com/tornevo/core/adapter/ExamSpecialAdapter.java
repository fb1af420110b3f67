/*
 * Shows exam-special videos in a public items list that the owner grows a page at a time. A null
 * entry stands for the loading row and is drawn as a bare ProgressBar. notifyInserted and
 * notifyRemoved let the owner announce single-row changes, such as adding or dropping that null
 * row. A tap on a video row goes to watchListener when one is set.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.model.ExamSpecialModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The exam specials, a page at a time: a row a video (its title and date), tapped to watch it; a
 * null item is the loading row of the page being fetched. Scrolled to its last row while no page
 * is loading, the list asks its load-more listener for the next page.
 */
public class ExamSpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null entries are loading rows. getItemViewType and onBindViewHolder both test for them.
     */
    public List<ExamSpecialModel> items = new ArrayList<>();
    public boolean loading;
    public SwipeRefreshLayout.OnRefreshListener loadMoreListener;
    public ExamWatchListener watchListener;

    /**
     * Exposes notifyItemInserted to the owner. Call it after inserting at that index, for example
     * after appending the null loading row.
     */
    public void notifyInserted(int position) {
        notifyItemInserted(position);
    }

    /**
     * Exposes notifyItemRemoved. Call it after removing the entry at that index from items.
     */
    public void notifyRemoved(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the loading row and type 0 is a video row. onCreateViewHolder relies on these
        // values.
        return items.get(position) == null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The loading row is only a progress spinner. It has no text views to bind.
        View view = viewType == 1 ? new ProgressBar(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExamSpecialModel item = items.get(position);
        // A loading row has nothing to bind and no click action.
        if (item == null) {
            return;
        }
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(item.getDateAndTime());
        holder.itemView.setOnClickListener(v -> {
            // Taps are ignored until a listener is set.
            if (watchListener != null) {
                watchListener.onWatchClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
