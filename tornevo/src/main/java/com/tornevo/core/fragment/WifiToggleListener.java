/*
 * Forwards a switch's checked change to the screen chosen by kind. Only kind 1 acts, so every
 * other kind ignores the change.
 */
package com.tornevo.core.fragment;

import android.widget.CompoundButton;

/** A screen's Wi-Fi-only switch; kind 1: the downloads' video tab. */
public final class WifiToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final Object owner;
    private final int kind;

    public WifiToggleListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // For kind 1 the owner must be a NewDownloadVideoFragment, or the cast throws.
        if (kind == 1) NewDownloadVideoFragment.onWifiOnlyToggled((NewDownloadVideoFragment) owner, button, checked);
    }
}
