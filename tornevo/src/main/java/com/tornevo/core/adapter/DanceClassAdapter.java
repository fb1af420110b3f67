/*
 * Shows a list of live classes as single-line platform rows with titles only. Rows have no click
 * handling.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.NavigationLiveClassDataModel;

import java.util.List;

/** The live classes of one class name (dance and the like): one row a class showing its title. */
public class DanceClassAdapter extends RecyclerView.Adapter<DanceClassAdapter.ViewHolder> {
    /**
     * Used only to get the inflater for new rows.
     */
    private final Activity context;
    private final List<NavigationLiveClassDataModel> items;
    public DanceClassAdapter(List<NavigationLiveClassDataModel> items, Activity context) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A platform one-line layout whose only text view is text1.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rebinding only replaces the title text.
        holder.title.setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // items must be non-null. It is read as given, with no copy.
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
