/*
 * Wraps one ExoPlayer.Builder so callers set the selector and load control before a single build;
 * the library builder throws IllegalStateException on any setter or build after build, and unset
 * parts keep the library defaults.
 */
package player;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.trackselection.TrackSelector;

/** Builds the app's video player with the track selector and buffer policy given. */
public final class VideoPlayerBuilder {
    private final ExoPlayer.Builder builder;

    public VideoPlayerBuilder(Context context) {
        builder = new ExoPlayer.Builder(context);
    }

    public void setTrackSelector(TrackSelector trackSelector) {
        builder.setTrackSelector(trackSelector);
    }

    public void setBufferPolicy(LoadControl loadControl) {
        builder.setLoadControl(loadControl);
    }

    public ExoPlayer build() {
        return builder.build();
    }
}
