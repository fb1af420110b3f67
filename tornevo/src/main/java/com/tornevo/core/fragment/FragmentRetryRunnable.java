/*
 * Runs a deferred action for a fragment: with kind 0 it casts the owner to NewUIHomeFragment and
 * calls checkModel with the stored view, and any other kind does nothing.
 */
package com.tornevo.core.fragment;

import android.view.View;

/** A retry posted by a home fragment while its configuration loads; kind 0: NewUIHomeFragment checks the model again. */
final class FragmentRetryRunnable implements Runnable {
    private final int kind;
    private final Object owner;
    private final View view;

    FragmentRetryRunnable(int kind, Object owner, View view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((NewUIHomeFragment) owner).checkModel(view);
        }
    }
}
