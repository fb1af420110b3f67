/*
 * Runs one deferred action chosen by an integer kind. The activity is held untyped and is cast
 * only when that kind runs.
 */
package com.tornevo.core.activity;

/**
 * A delayed step posted by an activity; the kind tells which (17: sending a post comment is
 * allowed again).
 */
public final class ActivityRunnable implements Runnable {
    private final Object activity;
    private final int kind;

    public ActivityRunnable(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every other kind does nothing. A kind-17 instance must hold a PostsSectionActivity, or
        // the cast throws ClassCastException.
        if (kind == 17) {
            PostsSectionActivity.resetSendEnabled((PostsSectionActivity) activity);
        }
    }
}
