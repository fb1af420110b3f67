/*
 * Wraps ExoPlayer's DefaultLoadControl.Builder: callers set the allocator, the buffer durations,
 * an unset byte target and time-over-size priority, then build a LoadControl.
 */
package buffer;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;
import media.VideoBufferAllocator;

/** How much of a video a player buffers: the durations given, with the target size and time priority of the player's defaults. */
public final class BufferPolicyBuilder {
    private final DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();

    public BufferPolicyBuilder(int kind) {
    }

    public void setAllocator(VideoBufferAllocator allocator) {
        builder.setAllocator(allocator.allocator);
    }

    public void setBufferDurations(int minBufferMs, int maxBufferMs) {
        // Only min and max come from the caller; max must be at least min, and min at least the
        // default playback thresholds, or the builder throws.
        builder.setBufferDurationsMs(minBufferMs, maxBufferMs, DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS);
    }

    public void configureTargetBuffer() {
        // C.LENGTH_UNSET lets the load control work out its byte target from the selected tracks.
        builder.setTargetBufferBytes(C.LENGTH_UNSET);
    }

    public void configurePriority() {
        builder.setPrioritizeTimeOverSizeThresholds(true);
    }

    public LoadControl build() {
        return builder.build();
    }
}
