/*
 * Routes a dialog button's click to a static handler on one of two fragments, chosen by the kind
 * number given at construction. Each constructor stores only its own fragment and leaves the other
 * null, so the kind must match the constructor used. Any kind other than 29 or 25 makes the click
 * do nothing.
 */
package com.tornevo.core.adapter;

import android.app.Dialog;
import android.view.View;

import com.tornevo.core.fragment.NewTestPassTitleFragment;
import com.tornevo.core.fragment.TestSubjectiveAttemptFragment;
import com.tornevo.core.model.TestTitleModel;

/**
 * A dialog button's click, by kind: 29 is the max-attempt dialog of the subjective attempts
 * (TestSubjectiveAttemptFragment), 25 the max-attempt dialog of the test-pass list (NewTestPassTitleFragment).
 */
public final class BrokerSubmitListener implements View.OnClickListener {
    private final TestTitleModel test;
    private final TestSubjectiveAttemptFragment fragment;
    private final NewTestPassTitleFragment passFragment;
    private final Dialog dialog;
    private final int kind;

    public BrokerSubmitListener(TestTitleModel test, TestSubjectiveAttemptFragment fragment, Dialog dialog, int kind) {
        this.test = test;
        this.fragment = fragment;
        this.passFragment = null;
        this.dialog = dialog;
        this.kind = kind;
    }

    public BrokerSubmitListener(TestTitleModel test, NewTestPassTitleFragment fragment, Dialog dialog, int kind) {
        this.test = test;
        this.fragment = null;
        this.passFragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 29 reads fragment, which only the first constructor sets; kind 25 reads
        // passFragment, which only the second sets, and calls through the Kotlin class's companion
        // object.
        if (kind == 29) {
            TestSubjectiveAttemptFragment.onMaxAttemptDialogClick(test, fragment, dialog, view);
        } else if (kind == 25) {
            NewTestPassTitleFragment.Companion.onMaxAttemptDialogConfirm(test, passFragment, dialog, view);
        }
    }
}
