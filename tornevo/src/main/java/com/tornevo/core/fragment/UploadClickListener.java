/*
 * One listener class serves three buttons, chosen by the kind given at construction. Each click is
 * forwarded, with its view, to a static handler on TestSubjectiveUploadFragment.
 */
package com.tornevo.core.fragment;

import android.view.View;

/** A click on the old subjective screen's upload tab, by kind: 0 re-upload, 1 choose the file, 2 submit. */
public final class UploadClickListener implements View.OnClickListener {
    private final TestSubjectiveUploadFragment fragment;
    private final int kind;

    public UploadClickListener(TestSubjectiveUploadFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            TestSubjectiveUploadFragment.onReuploadClick(fragment, view);
        } else if (kind == 1) {
            TestSubjectiveUploadFragment.onSelectFileClick(fragment, view);
        } else {
            TestSubjectiveUploadFragment.onSubmitClick(fragment, view);
        }
    }
}
