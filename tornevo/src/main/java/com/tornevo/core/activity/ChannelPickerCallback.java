/*
 * Adapts the SurveySubmitListener callback to ProfileWithImageFragment.onConfigFetched. It passes
 * on the remote configuration and fragment it was built with, along with the callback's value.
 */
package com.tornevo.core.activity;

import com.tornevo.core.fragment.ProfileWithImageFragment;

import functions.SurveySubmitListener;
import remoteconfig.RemoteConfig;

/** The remote configuration's fetched values handed to the profile-with-image screen (kind 4). */
public final class ChannelPickerCallback implements SurveySubmitListener {
    private final RemoteConfig remoteConfig;
    private final ProfileWithImageFragment fragment;

    public ChannelPickerCallback(int kind, RemoteConfig remoteConfig, ProfileWithImageFragment fragment) {
        this.remoteConfig = remoteConfig;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        // The value must be a Boolean or null, or the cast throws ClassCastException. The
        // handler's result is returned unchanged.
        return ProfileWithImageFragment.onConfigFetched(remoteConfig, fragment, (Boolean) value);
    }
}
