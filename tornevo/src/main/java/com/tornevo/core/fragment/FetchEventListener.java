/*
 * Relays download-manager events to one downloads tab, chosen by kind. Every event handled here
 * ends in that tab's callUpdate. Errors are logged first, and completed downloads are encrypted
 * first, so the tab sees each download's latest state.
 */
package com.tornevo.core.fragment;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchListener;

/** A downloads tab's listener on the download manager, the kind telling which tab: 0, the video tab
 * (NewDownloadVideoFragment); 1, the file tab (NewDownloadPdfFragment). Each shows every change and
 * encrypts a finished download. */
public final class FetchEventListener implements FetchListener {
    private final Object owner;
    private final int kind;

    public FetchEventListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * The owner is cast to the tab type of the kind. Kinds other than 0 and 1 drop the event
     * silently.
     */
    private void update(Download download) {
        if (kind == 0) ((NewDownloadVideoFragment) owner).callUpdate(download);
        else if (kind == 1) ((NewDownloadPdfFragment) owner).callUpdate(download);
    }

    @Override public void onAdded(Download download) { update(download); }
    @Override public void onQueued(Download download, boolean waitingOnNetwork) { update(download); }
    @Override public void onStarted(Download download) { update(download); }
    @Override public void onProgress(Download download, long eta, long bytesPerSecond) { update(download); }
    @Override public void onPaused(Download download) { update(download); }
    @Override public void onResumed(Download download) { update(download); }
    @Override public void onRemoved(Download download) { update(download); }

    @Override
    public void onError(Download download, Error error, Throwable throwable) {
        if (kind == 0) NewDownloadVideoFragment.logFetchResult(error);
        else if (kind == 1) NewDownloadPdfFragment.logDownload2(error);
        // The update runs after the log call, so the tab refreshes the same download with its
        // failed status.
        update(download);
    }

    @Override
    public void onCompleted(Download download) {
        // encryptFile runs before the update, so the tab is told of the completion only after the
        // encrypt call returns.
        if (kind == 0) ((NewDownloadVideoFragment) owner).encryptFile(download);
        else if (kind == 1) ((NewDownloadPdfFragment) owner).encryptFile(download);
        update(download);
    }
}
