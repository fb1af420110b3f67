/*
 * Pollers should check isEnabled before calling refreshStats with each participant's id; enabled
 * starts false, and only this class can change it.
 */
package livestats;

/**
 * The live class's per-participant call statistics, which the video grids poll every 2 seconds
 * while it is enabled. The statistics come from the live-video engine; no engine and nothing in
 * the first commit turns them on, so the manager stays disabled and a refresh has nothing to read.
 */
public class StatsManager {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    /** Re-reads the statistics of the participant with this id from the engine. */
    public void refreshStats(int uid) {
    }
}
