/*
 * Passes a successful task's result, untyped, to ProfileWithImageFragment.invokeConfigCallback
 * with the callback captured at construction, so the fragment decides how the result reaches that
 * ChannelPickerCallback.
 */
package com.tornevo.core.fragment;

import com.google.android.gms.tasks.OnSuccessListener;

import com.tornevo.core.activity.ChannelPickerCallback;

/** Hands a remote configuration fetch's result to its callback. */
final class ConfigFetchSuccessListener implements OnSuccessListener<Object> {
    private final ChannelPickerCallback callback;

    ConfigFetchSuccessListener(ChannelPickerCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        ProfileWithImageFragment.invokeConfigCallback(callback, result);
    }
}
