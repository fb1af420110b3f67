/*
 * Every callback is empty, so the cache is never told to remove a span when space runs short, and
 * stored media grows until it is removed explicitly. Because requiresCacheSpanTouches is false,
 * the cache also skips reporting span reads, as access order plays no part.
 */
package evictor;

import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheEvictor;
import androidx.media3.datasource.cache.CacheSpan;

/** Downloads stay until the user removes them: this evictor never evicts. */
public class DownloadCacheEvictor implements CacheEvictor {
    @Override
    public boolean requiresCacheSpanTouches() {
        return false;
    }

    @Override
    public void onCacheInitialized() {
    }

    @Override
    public void onStartFile(Cache cache, String key, long position, long length) {
    }

    @Override
    public void onSpanAdded(Cache cache, CacheSpan span) {
    }

    @Override
    public void onSpanRemoved(Cache cache, CacheSpan span) {
    }

    @Override
    public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
    }
}
