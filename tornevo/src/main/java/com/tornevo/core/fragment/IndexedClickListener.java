/*
 * Dispatches a click on a subjective-result button to a static handler chosen by kind, casting the
 * owner and the model to the types that handler needs. Kind 18 expects a
 * TestSubjectiveResultNewFragment owner and kind 19 a TestSubjectiveUploadFragment; both expect a
 * TestSubjectiveResultModel. Other kinds do nothing.
 */
package com.tornevo.core.fragment;

import android.view.View;

import com.tornevo.core.model.TestSubjectiveResultModel;

/** A click on a subjective result's button, by kind: 18 opens the result's PDF, 19 shows or hides the typed answer. */
public final class IndexedClickListener implements View.OnClickListener {
    private final int kind;
    private final Object owner;
    private final Object model;

    public IndexedClickListener(int kind, Object owner, Object model) {
        this.kind = kind;
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (kind == 18) {
            TestSubjectiveResultNewFragment.openResultPdf((TestSubjectiveResultNewFragment) owner, (TestSubjectiveResultModel) model, view);
        } else if (kind == 19) {
            TestSubjectiveUploadFragment.onToggleResponseClick((TestSubjectiveUploadFragment) owner, (TestSubjectiveResultModel) model, view);
        }
    }
}
