/*
 * Serves two callbacks of ProfileWithImageFragment. A swipe-to-refresh gesture calls its static
 * refreshProfile, and the result of the crop activity goes on to onCropResult.
 */
package com.tornevo.core.fragment;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.canhub.cropper.CropImageView;

/** The profile-with-image screen's pull to refresh (reloads the profile) and its crop result. */
final class ProfileRefreshListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<CropImageView.CropResult> {
    private final ProfileWithImageFragment fragment;

    ProfileRefreshListener(ProfileWithImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ProfileWithImageFragment.refreshProfile(fragment);
    }

    @Override
    public void onActivityResult(CropImageView.CropResult result) {
        // The CropResult is passed on exactly as received, so onCropResult decides whether it was
        // a success or a cancel.
        ProfileWithImageFragment.onCropResult(fragment, result);
    }
}
