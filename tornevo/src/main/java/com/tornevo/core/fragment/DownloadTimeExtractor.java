/*
 * Maps a download to its creation time, a long key that puts earlier-created downloads first in
 * ascending order.
 */
package com.tornevo.core.fragment;

import com.tonyodev.fetch2.Download;

import java.util.function.ToLongFunction;

/** Orders downloads by the time they were added. */
public final class DownloadTimeExtractor implements ToLongFunction<Download> {
    @Override
    public long applyAsLong(Download download) {
        return download.getCreated();
    }
}
