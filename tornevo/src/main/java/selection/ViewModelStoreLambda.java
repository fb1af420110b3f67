/*
 * Read-only view of a track selector: the renderer count, each renderer's track groups, and the
 * overrides keyed by renderer index.
 */
package selection;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.Map;

/** The player's track selector as the quality spinner reads it. */
public interface ViewModelStoreLambda {
    TrackInfo getTrackInfo();

    Parameters currentParameters();

    interface TrackInfo {
        int getRendererCount();

        TrackGroupArray[] getTrackGroups();
    }

    /** Per renderer index, a map of track groups to their override. */
    final class Parameters {
        /**
         * Starts empty; SparseArray.get answers null for a renderer without overrides.
         */
        public final android.util.SparseArray<Map<TrackGroupArray, TrackOverride>> overrides = new android.util.SparseArray<>();
    }
}
