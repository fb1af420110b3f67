/*
 * Lists live classes as one-line rows in the platform's simple_list_item_1 layout, showing only
 * each title. There is no constructor: the caller assigns items and activity directly, and rows do
 * nothing when tapped.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.model.NavigationLiveClassDataModel;

import java.util.ArrayList;
import java.util.List;

/** The horizontal home's live videos row: one item a class showing its title; the caller sets items and activity. */
public class LiveClassAdapter extends RecyclerView.Adapter<LiveClassAdapter.ViewHolder> {
    /**
     * Read on every bind and count, so replacing or changing it needs a notify call from the
     * caller before it shows.
     */
    public List<NavigationLiveClassDataModel> items = new ArrayList<>();
    public MainActivity activity;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // text1 is the single TextView inside simple_list_item_1.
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
