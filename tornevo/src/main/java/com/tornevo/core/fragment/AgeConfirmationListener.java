/*
 * Both callbacks receive the dialog itself, so the host decides whether and when to dismiss it.
 */
package com.tornevo.core.fragment;

import androidx.appcompat.app.AlertDialog;

/** The host of AgeConfirmationDialog: told whether the user declared to be 18 or above. */
public interface AgeConfirmationListener {
    void onAgeConfirmed(AlertDialog dialog);

    void onAgeDeclined(AlertDialog dialog);
}
