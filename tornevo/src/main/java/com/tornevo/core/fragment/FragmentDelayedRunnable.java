/*
 * Runs a deferred action chosen by kind. Only kind 1, NewUIHomeFragment's resume check, does
 * anything; other kinds return silently.
 */
package com.tornevo.core.fragment;

/** A check posted to run later; kind 1: NewUIHomeFragment checks its model again on resume. */
final class FragmentDelayedRunnable implements Runnable {
    private final Object owner;
    private final int kind;

    FragmentDelayedRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            NewUIHomeFragment.resumeModelCheck((NewUIHomeFragment) owner);
        }
    }
}
