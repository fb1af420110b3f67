/*
 * Sends a click on the subjective test's download tab to one of three static handlers of
 * TestSubjectiveDownloadFragment, each given the fragment, the test's model and the view.
 */
package com.tornevo.core.fragment;

import android.view.View;

import com.tornevo.core.model.TestSubjectiveModel;

/** A click on the subjective test's download tab, by kind: 0 the question paper, 1 the second solutions PDF, 2 the first. */
public final class SubjectiveDownloadClickListener implements View.OnClickListener {
    private final TestSubjectiveDownloadFragment fragment;
    private final TestSubjectiveModel model;
    private final int kind;

    public SubjectiveDownloadClickListener(TestSubjectiveDownloadFragment fragment, TestSubjectiveModel model, int kind) {
        this.fragment = fragment;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0 and 1 are matched exactly; any other value, not only 2, goes to
        // onSolutionsPdfClick.
        if (kind == 0) {
            TestSubjectiveDownloadFragment.onPdfClick(fragment, model, view);
        } else if (kind == 1) {
            TestSubjectiveDownloadFragment.onSolutionsPdf2Click(fragment, model, view);
        } else {
            TestSubjectiveDownloadFragment.onSolutionsPdfClick(fragment, model, view);
        }
    }
}
