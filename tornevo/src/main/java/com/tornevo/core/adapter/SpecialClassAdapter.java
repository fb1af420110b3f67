/*
 * Binds a list of LiveVideoModel to platform simple_list_item_1 rows, inflated from the context
 * passed in, and each row shows the item's title. The list is kept by reference and the count is
 * read from it directly. A caller that changes it must notify the adapter, and the list must be
 * non-null before the first count.
 */
package com.tornevo.core.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.LiveVideoModel;

import java.util.List;

/** The special classes list: one row a class showing its title. */
public class SpecialClassAdapter extends RecyclerView.Adapter<SpecialClassAdapter.ViewHolder> {
    private final Context context;
    private final List<LiveVideoModel> items;
    private final Dialog dialog;
    private final boolean horizontal;
    private final Fragment fragment;

    public SpecialClassAdapter(Context context, List<LiveVideoModel> items, Dialog dialog, boolean horizontal, Fragment fragment) {
        this.context = context;
        this.items = items;
        this.dialog = dialog;
        this.horizontal = horizontal;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A recycled row is simply overwritten, since the title is its only bound state.
        holder.title.setText(items.get(position).getTitle());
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
