package com.tornevo.core.adapter;

import android.app.Dialog;
import android.view.View;

import com.tornevo.core.fragment.TestSubjectiveAttemptFragment;
import com.tornevo.core.model.TestTitleModel;

/** A dialog button's click, by kind: 29 is the max-attempt dialog of the subjective attempts (TestSubjectiveAttemptFragment). */
public final class BrokerSubmitListener implements View.OnClickListener {
    private final TestTitleModel test;
    private final TestSubjectiveAttemptFragment fragment;
    private final Dialog dialog;
    private final int kind;

    public BrokerSubmitListener(TestTitleModel test, TestSubjectiveAttemptFragment fragment, Dialog dialog, int kind) {
        this.test = test;
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 29) {
            TestSubjectiveAttemptFragment.onMaxAttemptDialogClick(test, fragment, dialog, view);
        }
    }
}
