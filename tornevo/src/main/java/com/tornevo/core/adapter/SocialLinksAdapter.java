/*
 * Rows come from an AsyncListDiffer. Callers submit a list to differ, which computes the changes
 * off the main thread and then dispatches the updates to this adapter, so getItemCount always
 * reads the differ's current list. Each row inflates the platform simple_list_item_1 layout and
 * shows its 1-based position as text.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.SocialLinksModel;

/** The app's social links, an icon each; the rows are those the differ was given. */
public class SocialLinksAdapter extends RecyclerView.Adapter<SocialLinksAdapter.ViewHolder> {
    private final boolean isHome;
    public final AsyncListDiffer<SocialLinksModel> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<SocialLinksModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull SocialLinksModel a, @NonNull SocialLinksModel b) {
            // This compares identity, not equality, so a newly submitted list of equal but
            // distinct objects counts as all removals and insertions and every row is rebound.
            return a == b;
        }

        @Override
        public boolean areContentsTheSame(@NonNull SocialLinksModel a, @NonNull SocialLinksModel b) {
            return a.equals(b);
        }
    });

    public SocialLinksAdapter(boolean isHome) {
        this.isHome = isHome;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position 0 shows "1" and position 4 shows "5".
        holder.title.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
        }
    }
}
