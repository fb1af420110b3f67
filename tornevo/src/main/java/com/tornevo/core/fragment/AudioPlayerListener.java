/*
 * Drives one ExoPlayer only through its state changes. A ready player that is not yet set to play
 * is started. An ended player is released, and the fragment's current-audio slot is cleared only
 * if it still holds this player. The listener and the player are made as a pair.
 */
package com.tornevo.core.fragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

/**
 * Plays a chat's audio clip through to its end: the clip starts once ready, and at its end the
 * player is released and the chat holds no playing clip.
 */
public final class AudioPlayerListener implements Player.Listener {
    private final AdminUserChatFragment fragment;
    private final ExoPlayer player;

    public AudioPlayerListener(AdminUserChatFragment fragment, ExoPlayer player) {
        this.fragment = fragment;
        this.player = player;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // The play-when-ready check skips play() when the player is already set to play.
        if (playbackState == Player.STATE_READY && !player.getPlayWhenReady()) {
            player.play();
        } else if (playbackState == Player.STATE_ENDED) {
            player.release();
            // The identity check leaves the slot alone if a newer clip has replaced this one, so
            // the newer clip is not dropped.
            if (fragment.getCurrentExoPlayingAudio() == player) {
                fragment.setCurrentExoPlayingAudio(null);
            }
        }
    }
}
