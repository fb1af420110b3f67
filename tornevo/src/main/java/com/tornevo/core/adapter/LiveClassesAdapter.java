/*
 * Shows one page's live classes as title-only rows in the platform's simple_list_item_1 layout,
 * with no tap handling. The list passed in is kept, not copied, so a caller that changes it must
 * also notify the adapter. Rows are inflated through the given activity.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.fragment.FragmentLiveClassesList;
import com.tornevo.core.model.ModelLiveClassesData;

import java.util.List;

/** A page of the live classes list: one row a class showing its title. */
public class LiveClassesAdapter extends RecyclerView.Adapter<LiveClassesAdapter.ViewHolder> {
    /**
     * The caller's own list; getItemCount reads its size each time, so an empty list shows no
     * rows.
     */
    private final List<ModelLiveClassesData> items;
    private final Activity activity;
    private final FragmentLiveClassesList fragment;

    public LiveClassesAdapter(List<ModelLiveClassesData> items, Activity activity, FragmentLiveClassesList fragment) {
        this.items = items;
        this.activity = activity;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // text1 is the one TextView inside simple_list_item_1.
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
