/*
 * Holds tiles in an AsyncListDiffer. Callers submit lists to differ, which diffs them in the
 * background and sends the changes here, and binding reads differ's current list. Rows come from
 * home_tile_item and show only the title. A tap hands the whole Tile to
 * TileClickListener.tileOnClick, and theme is kept exactly as given.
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

import com.tornevo.core.R;
import com.tornevo.core.model.Tile;

import java.util.Objects;

/**
 * The configured home's tile grid (TILES_CONFIG): the homes submit the tiles to {@link #differ};
 * each tile shows its title and a tap hands the tile to the home. The theme number is the
 * config's tile theme, held for the tiles' look.
 */
public class HomeTilesAdapter2 extends RecyclerView.Adapter<HomeTilesAdapter2.ViewHolder> {
    public final int theme;
    private final TileClickListener listener;
    public final AsyncListDiffer<Tile> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<Tile>() {
        @Override
        public boolean areItemsTheSame(@NonNull Tile a, @NonNull Tile b) {
            // Two tiles are the same item only when both type and title match, so a renamed tile
            // is treated as one removal and one insertion.
            return Objects.equals(a.getType(), b.getType()) && Objects.equals(a.getTitle(), b.getTitle());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Tile a, @NonNull Tile b) {
            // Contents differ when the link or the exam id changes. The row is then rebound in
            // place, even though only the title is shown.
            return Objects.equals(a.getLink(), b.getLink()) && Objects.equals(a.getExamId(), b.getExamId());
        }
    });

    public HomeTilesAdapter2(int theme, TileClickListener listener) {
        this.theme = theme;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_tile_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The current list is read on every bind, so a submitted list takes effect as soon as the
        // differ dispatches it.
        Tile tile = differ.getCurrentList().get(position);
        holder.title.setText(tile.getTitle());
        holder.itemView.setOnClickListener(v -> listener.tileOnClick(tile));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tile_title);
        }
    }
}
