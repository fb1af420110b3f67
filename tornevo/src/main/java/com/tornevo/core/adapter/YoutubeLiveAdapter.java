/*
 * Shows free-class models as one-line platform rows, inflated from the activity, with titles only
 * and no tap handling. The list is held by reference, must be non-null, and shows changes only
 * after a notify call.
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

/** An exam's free classes of one type (1: live), one row each showing its title. */
public class YoutubeLiveAdapter extends RecyclerView.Adapter<YoutubeLiveAdapter.ViewHolder> {
    private final Activity activity;
    private final int type;
    /**
     * The wildcard type accepts a list of any FreeClassModel subtype without copying it.
     */
    private final List<? extends FreeClassModel> items;

    public YoutubeLiveAdapter(Activity activity, int type, List<? extends FreeClassModel> items) {
        this.activity = activity;
        this.type = type;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false; the row's single TextView has the id text1.
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the title is bound, and a null title leaves the row blank.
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
