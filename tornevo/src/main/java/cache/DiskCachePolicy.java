/*
 * A non-instantiable holder of one shared constant, so every Glide load can use the same disk
 * cache strategy.
 */
package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** The disk caching the app asks Glide for. */
public final class DiskCachePolicy {
    private DiskCachePolicy() {
    }

    /** Glide's own choice by source: remote data and decoded images kept as it sees fit. */
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.AUTOMATIC;
}
