/*
 * Closes a dialog on click. It goes through the account-settings callback, or, when built without
 * one, through ProfileWithImageFragment's developer-dialog dismisser.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.view.View;

/** The "no" of the account settings' disable confirmation: closes the dialog. */
final class DialogDismissClickListener implements View.OnClickListener {
    private final GeneralFragmentCallback callback;
    private final Dialog dialog;

    DialogDismissClickListener(GeneralFragmentCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    /** The developer pin dialog's close icon (kind 7). */
    DialogDismissClickListener(Dialog dialog, int kind) {
        // The kind is not stored. The null callback is what later selects the developer-dialog
        // path.
        this(null, dialog);
    }

    @Override
    public void onClick(View view) {
        // A null callback means the two-argument (dialog, kind) constructor was used.
        if (callback == null) {
            ProfileWithImageFragment.dismissDeveloperDialog(dialog, view);
            return;
        }
        callback.dismiss(dialog);
    }
}
