/*
 * Hands a switch's checked change to a screen chosen by kind. Only kind 0 is wired, to the file
 * tab's network-type handler; other kinds do nothing.
 */
package com.tornevo.core.fragment;

import android.widget.CompoundButton;

/** A screen's switch; kind 0: the file tab's Wi-Fi-only switch. */
public final class FragmentCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final Object owner;
    private final int kind;

    public FragmentCheckedChangeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 0) NewDownloadPdfFragment.onNetworkTypeChecked((NewDownloadPdfFragment) owner, button, checked);
    }
}
