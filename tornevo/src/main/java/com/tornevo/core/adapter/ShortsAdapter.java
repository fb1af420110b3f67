/*
 * Binds each ShortsDataModel to a full-size StyledPlayerView but does not play it there, because
 * binding only stores a URL as the view's tag. Playback starts only when the caller passes a view
 * to play. That method builds one ExoPlayer for the view and releases any earlier one, so at most
 * one player is alive through this adapter. items is filled by the caller, who also notifies the
 * adapter.
 */
package com.tornevo.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.tornevo.core.fragment.ShortsFragment;
import com.tornevo.core.model.ShortsDataModel;

import java.util.ArrayList;

/**
 * The pages of the shorts pager: a full-page video each. Only the selected page plays; its video is
 * taken from the fragment's cache when cached (ShortsFragment.ifPreCachedSetCachedUrl).
 */
public final class ShortsAdapter extends RecyclerView.Adapter<ShortsAdapter.ShortHolder> {
    public final ArrayList<ShortsDataModel> items = new ArrayList<>();
    private final ShortsFragment fragment;
    private ExoPlayer player;

    public ShortsAdapter(ShortsFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ShortHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StyledPlayerView view = new StyledPlayerView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ShortHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShortHolder holder, int position) {
        // The tag is how play later finds the URL, and a recycled view gets the new page's URL,
        // cached or not, here.
        holder.playerView.setTag(fragment.ifPreCachedSetCachedUrl(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Plays the page at this position in the given view, stopping the page played before. */
    public void play(StyledPlayerView view) {
        // Releasing first keeps the previous page's player from still playing alongside the new
        // one.
        release();
        player = new ExoPlayer.Builder(view.getContext()).build();
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        view.setPlayer(player);
        // String.valueOf turns a missing tag into the text "null" rather than throwing, so the
        // view must have been bound first to carry a real URL.
        player.setMediaItem(MediaItem.fromUri(String.valueOf(view.getTag())));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Frees the single player and clears the field, so calling it twice or before any play does
     * nothing.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static final class ShortHolder extends RecyclerView.ViewHolder {
        public final StyledPlayerView playerView;

        ShortHolder(StyledPlayerView view) {
            super(view);
            this.playerView = view;
        }
    }
}
