/*
 * A Runnable that a handler runs later. The kind, fixed at construction, picks one action. The
 * owner is cast to the fragment type that kind expects when it runs, so the owner and the kind
 * must agree.
 */
package com.tornevo.core.fragment;

/**
 * A task posted to run later by several fragments; kind tells which fragment it calls:
 * 0 GoogleDriveCategoryCourseFragment and NewUIHomeFragment (dismisses the please-wait dialog); 2
 * NewDownloadFragment (reads the storage again every 10 seconds).
 */
public class DelayedDismissRunnable implements Runnable {
    /**
     * Only 0 and 2 are handled here; any other value throws IllegalStateException when run.
     */
    private final int kind;
    private final Object owner;

    public DelayedDismissRunnable(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((CustomFragment) owner).dismissPleaseWaitDialog();
                return;
            case 2:
                if (NewDownloadFragment.isHRankerUiEnabled((NewDownloadFragment) owner)) {
                    NewDownloadFragment.requestStorageInfoUpdate((NewDownloadFragment) owner);
                    // Reposting itself makes a 10000 ms loop that lasts only while
                    // isHRankerUiEnabled stays true. The first time that check fails, nothing is
                    // reposted and the chain stops.
                    NewDownloadFragment.getStorageHandler((NewDownloadFragment) owner).postDelayed(this, 10000);
                }
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
