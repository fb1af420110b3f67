/*
 * Shows free classes as one-line title rows and, on a tap, hands the tapped model to the
 * FreeClassView listener's fetchVimeoUrls. Its fields are public and set by the caller. All three
 * must be set before the list is shown, because row creation inflates from activity, counting
 * reads items, and taps call listener.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.FreeClassModel;

import java.util.List;

import listeners.FreeClassView;

/** The live and upcoming free classes, one row each showing its title; a tapped one asks the listener for its video links. */
public class LiveClassAdapter3 extends RecyclerView.Adapter<LiveClassAdapter3.ViewHolder> {
    public Activity activity;
    public List<? extends FreeClassModel> items;
    public FreeClassView listener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FreeClassModel item = items.get(position);
        holder.title.setText(item.getTitle());
        // The lambda captures the model bound here, so a recycled row calls fetchVimeoUrls with
        // its new item, not its old one.
        holder.itemView.setOnClickListener(v -> listener.fetchVimeoUrls(item));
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
