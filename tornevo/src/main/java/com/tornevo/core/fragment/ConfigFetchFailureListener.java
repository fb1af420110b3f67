/*
 * Forwards a failed task's exception to ProfileWithImageFragment.onConfigFetchFailed, together
 * with the fragment given at construction.
 */
package com.tornevo.core.fragment;

import com.google.android.gms.tasks.OnFailureListener;

/** Tells the profile-with-image screen that the remote configuration fetch failed. */
final class ConfigFetchFailureListener implements OnFailureListener {
    private final ProfileWithImageFragment fragment;

    ConfigFetchFailureListener(ProfileWithImageFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        ProfileWithImageFragment.onConfigFetchFailed(fragment, e);
    }
}
