/*
 * Forwards a button press in one of QuizVerticalFragment's dialogs to one of two static callbacks,
 * passing the dialog and which button so the callback can tell the buttons apart.
 */
package com.tornevo.core.fragment;

import android.content.DialogInterface;

/** The one-page quiz's confirm buttons: 0 submit after "are you sure", 1 submit with questions left unanswered. */
final class QuizDialogClickListener implements DialogInterface.OnClickListener {
    private final QuizVerticalFragment fragment;
    private final int kind;

    QuizDialogClickListener(QuizVerticalFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only kind 0 picks the submit callback; every other kind, not just 1, goes to
        // proceedAfterIncompleteConfirmCallback.
        if (kind == 0) QuizVerticalFragment.submitAfterConfirmCallback(fragment, dialog, which);
        else QuizVerticalFragment.proceedAfterIncompleteConfirmCallback(fragment, dialog, which);
    }
}
