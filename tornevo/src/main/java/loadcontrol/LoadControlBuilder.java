/*
 * Collects buffer settings on one DefaultLoadControl.Builder and turns them into a LoadControl;
 * the setters may be called in any order, but all of them before build.
 */
package loadcontrol;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

/**
 * The home video's buffering: the minimum and maximum buffer (ms), the back buffer kept, and the
 * default target size. The extractors factory is held for the media it is meant for; the load
 * control itself reads only the buffer settings.
 */
public final class LoadControlBuilder {
    private final DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
    private ExtractorsFactory extractorsFactory;

    public LoadControlBuilder(int kind) {
    }

    public void setExtractorsFactory(ExtractorsFactory extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }

    /**
     * The playback-start buffers stay at the library defaults, so minBufferMs must be no smaller
     * than those defaults and maxBufferMs no smaller than minBufferMs, or the builder throws
     * IllegalArgumentException.
     */
    public void setBufferDurations(int minBufferMs, int maxBufferMs) {
        builder.setBufferDurationsMs(minBufferMs, maxBufferMs,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS, DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS);
    }

    public void setBackBufferEnabled() {
        builder.setBackBuffer(DefaultLoadControl.DEFAULT_BACK_BUFFER_DURATION_MS, true);
    }

    public void setTargetBufferSize() {
        builder.setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES);
    }

    /**
     * The library builder allows a single build; calling a setter or build again afterwards throws
     * IllegalStateException.
     */
    public LoadControl build() {
        return builder.build();
    }
}
