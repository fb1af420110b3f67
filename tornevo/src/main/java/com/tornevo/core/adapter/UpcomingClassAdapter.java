/*
 * Shows live-class models as one-line platform rows with titles only and no tap handling. The list
 * is held by reference, must be non-null, and shows changes only after a notify call.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.LiveVideoModel;

import java.util.List;

/** A course's upcoming classes: one row a class showing its title. */
public class UpcomingClassAdapter extends RecyclerView.Adapter<UpcomingClassAdapter.ViewHolder> {
    private final Context context;
    private final List<LiveVideoModel> items;

    public UpcomingClassAdapter(Context context, List<LiveVideoModel> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView adds the row itself; the row's
        // TextView has the id text1.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the title is bound, and a null title leaves the row blank.
        holder.title.setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, since its size is read with no check.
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
