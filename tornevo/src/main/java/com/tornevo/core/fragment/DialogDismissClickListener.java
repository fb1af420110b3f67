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

    @Override
    public void onClick(View view) {
        callback.dismiss(dialog);
    }
}
