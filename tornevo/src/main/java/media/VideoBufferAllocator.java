/*
 * Holds one allocator whose true flag makes reset release unused segments instead of keeping them
 * pooled.
 */
package media;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

/** The buffer memory of a video player: segments of the default size, trimmed when unused. */
public final class VideoBufferAllocator {
    public final DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
}
