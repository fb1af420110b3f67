/*
 * Supplies a download's creation time as a long sort key, suited to Comparator.comparingLong over
 * download lists.
 */
package com.tornevo.core.fragment;

import com.tonyodev.fetch2.Download;

import java.util.function.ToLongFunction;

/** Orders the video downloads by the time they were added. */
public final class DownloadKeyExtractor implements ToLongFunction<Download> {
    @Override
    public long applyAsLong(Download download) {
        return download.getCreated();
    }
}
