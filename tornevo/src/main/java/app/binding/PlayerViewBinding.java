/*
 * Keeps only the StyledPlayerView from a LinearLayout root; the root argument is not stored.
 */
package app.binding;

import android.widget.LinearLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class PlayerViewBinding {
    public final StyledPlayerView playerView;

    public PlayerViewBinding(LinearLayout rootView, StyledPlayerView playerView) {
        this.playerView = playerView;
    }
}
