/*
 * Holds the binding, the expected pin, the fragment and the dialog captured when the pin dialog
 * was built, and forwards each click to ProfileWithImageFragment's static check.
 */
package com.tornevo.core.activity;

import android.app.Dialog;
import android.view.View;

import com.tornevo.core.fragment.ProfileWithImageFragment;

import app.binding.OtpCardBinding;

/** The developer pin dialog's verify button: checks the typed pin against the fetched one. */
public final class DeveloperPinClickListener implements View.OnClickListener {
    private final OtpCardBinding binding;
    private final long pin;
    private final ProfileWithImageFragment fragment;
    private final Dialog dialog;

    public DeveloperPinClickListener(OtpCardBinding binding, long pin, ProfileWithImageFragment fragment, Dialog dialog) {
        this.binding = binding;
        this.pin = pin;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The clicked view goes along too, and every click repeats the check against the same
        // stored pin.
        ProfileWithImageFragment.verifyDeveloperPin(binding, pin, fragment, dialog, view);
    }
}
