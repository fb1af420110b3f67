/*
 * Shows a list of GridModel tiles inflated from home_tile_item with the Context given at
 * construction. getValue1 supplies the title text, getPreviousquestion supplies the icon's
 * resource id, and getSelector_button supplies the row background's resource id. A tap passes
 * getValue5 to LiveClassListener.tileOnClick.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.GridModel;

import java.util.List;

/**
 * The home's tile grid: each tile shows its title and icon on its background; a tap hands the
 * tile's number (GridModel value5) to the home fragment, which opens that tile's screen.
 */
public class HomeTilesAdapter extends RecyclerView.Adapter<HomeTilesAdapter.ViewHolder> {
    private final Context context;
    /**
     * The list is held by reference and never replaced here.
     */
    private final List<GridModel> tiles;
    private final LiveClassListener listener;

    public HomeTilesAdapter(Context context, List<GridModel> tiles, LiveClassListener listener) {
        this.context = context;
        this.tiles = tiles;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.home_tile_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GridModel tile = tiles.get(position);
        holder.title.setText(tile.getValue1());
        holder.icon.setImageResource(tile.getPreviousquestion());
        holder.itemView.setBackgroundResource(tile.getSelector_button());
        holder.itemView.setOnClickListener(v -> {
            // With a null listener, a tap does nothing.
            if (listener != null) {
                listener.tileOnClick(tile.getValue5());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null tile list counts as empty, so the grid shows no tiles.
        return tiles == null ? 0 : tiles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView icon;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tile_title);
            icon = view.findViewById(R.id.tile_icon);
        }
    }
}
