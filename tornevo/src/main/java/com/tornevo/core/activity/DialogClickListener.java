package com.tornevo.core.activity;

import android.content.DialogInterface;

/**
 * The button of an alert that only closes it ("Ok", "No", "Cancel"); the index tells the call
 * sites apart.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int index;

    public DialogClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
