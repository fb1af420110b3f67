/*
 * Handles a button in the OMR result's solution-choice dialog by calling one of two static methods
 * of TestOmrResultOverviewFragment with the dialog, the fragment and the view.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.view.View;

/** The OMR result's solution-choice dialog: 0 opens the first solution, 1 the second. */
final class SolutionDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final TestOmrResultOverviewFragment fragment;
    private final int kind;

    SolutionDialogClickListener(Dialog dialog, TestOmrResultOverviewFragment fragment, int kind) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 opens the first solution, and every other kind opens the second; the dialog
        // is passed along so the handler can dismiss it.
        if (kind == 0) TestOmrResultOverviewFragment.dismissAndOpenFirstSolution(dialog, fragment, view);
        else TestOmrResultOverviewFragment.dismissAndOpenSecondSolution(dialog, fragment, view);
    }
}
