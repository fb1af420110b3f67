/*
 * Keeps a context and builds a new DefaultTrackSelector with default parameters on every call, so
 * each call's player gets its own selector.
 */
package selection;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/** The track selector of the app's video players. */
public final class TrackSelectionSetup {
    private final Context context;

    public TrackSelectionSetup(Context context) {
        this.context = context;
    }

    public DefaultTrackSelector createSelector() {
        return new DefaultTrackSelector(context);
    }
}
