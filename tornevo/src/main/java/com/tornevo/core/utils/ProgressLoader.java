/*
 * Wraps one ProgressDialog with a fixed "Loading..." message that a back press cannot cancel. show
 * and dismiss check isShowing first, so repeated calls do nothing. hide and stop both go through
 * dismiss.
 */
package com.tornevo.core.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal "Loading..." spinner shown while a screen waits for data.
 */
public class ProgressLoader {
    private final ProgressDialog dialog;

    public ProgressLoader(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void hide() {
        dismiss();
    }

    public void stop() {
        dismiss();
    }
}
