package com.tornevo.core.fragment;

/**
 * A task posted to run later by several fragments; kind tells which fragment it calls:
 * 0 GoogleDriveCategoryCourseFragment (dismisses its please-wait dialog).
 */
public class DelayedDismissRunnable implements Runnable {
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
                ((GoogleDriveCategoryCourseFragment) owner).dismissPleaseWaitDialog();
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
