/*
 * Shows chat-group entries in a RecyclerView, one built-in single-line row per TelegramModel with
 * the model's link as its text. The list and click listener are given once at construction and
 * never replaced, so the owner changes the rows by editing that same list and notifying the
 * adapter.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.TelegramModel;

import java.util.List;

/** The course's chat groups, one row each showing its link; a tap hands the group to the listener. */
public class TelegramAdapter extends RecyclerView.Adapter<TelegramAdapter.ViewHolder> {
    private final Context context;
    private final List<TelegramModel> list;
    private final TelegramClickListener listener;

    public TelegramAdapter(Context context, List<TelegramModel> list, TelegramClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TelegramModel model = list.get(position);
        holder.text.setText(model.getLink());
        // The lambda captures this position's model, and every bind replaces the row's listener,
        // so a recycled row reports the group it now shows.
        holder.itemView.setOnClickListener(v -> listener.onClick(model));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View view) {
            super(view);
            text = view.findViewById(android.R.id.text1);
        }
    }
}
