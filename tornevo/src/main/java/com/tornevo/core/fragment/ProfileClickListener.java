/*
 * Routes each click on the profile-with-image screen to one static handler of
 * ProfileWithImageFragment, chosen by the kind fixed at construction; the handler receives both
 * the fragment and the clicked view.
 */
package com.tornevo.core.fragment;

import android.view.View;

/** The profile-with-image screen's clicks, by kind. */
final class ProfileClickListener implements View.OnClickListener {
    private final ProfileWithImageFragment fragment;
    private final int kind;

    ProfileClickListener(ProfileWithImageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0 to 5 each map to their own handler, and default takes every other value, so a
        // kind of 6 or -1 also ends in submitName.
        switch (kind) {
            case 0: ProfileWithImageFragment.openDeveloperAccess(fragment, view); break;
            case 1: ProfileWithImageFragment.openReferral(fragment, view); break;
            case 2: ProfileWithImageFragment.countScreenshotTap(fragment, view); break;
            case 3: ProfileWithImageFragment.onAvatarClicked(fragment, view); break;
            case 4: ProfileWithImageFragment.openUpdateProfile(fragment, view); break;
            case 5: ProfileWithImageFragment.openSecurity(fragment, view); break;
            default: ProfileWithImageFragment.submitName(fragment, view); break;
        }
    }
}
