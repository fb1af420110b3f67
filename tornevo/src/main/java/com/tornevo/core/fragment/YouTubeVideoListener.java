/*
 * Receives the result of setting up a YouTube player and, on success, loads the stored video id
 * into the player without starting playback.
 */
package com.tornevo.core.fragment;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import youtube.YouTubeInitListener;

/**
 * Cues a course's demo video in its detail screen's YouTube player once the player is set up; the
 * kind tells which screen asked. When the player cannot be set up, the screen keeps its thumbnail.
 */
public final class YouTubeVideoListener implements YouTubeInitListener {
    private final Object owner;
    private final String videoId;
    private final int kind;

    public YouTubeVideoListener(Object owner, String videoId, int kind) {
        this.owner = owner;
        this.videoId = videoId;
        this.kind = kind;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A player restored from saved state already holds its video and position, so cueing the
        // video again would reset it.
        if (!wasRestored) {
            player.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }
}
