package com.tornevo.core.fragment;

import android.view.View;

/** A click on a fragment's button, told apart by kind: 3 the one-page quiz's submit, 8 the OMR
 * result's solution-choice dialog closes (the owner is the dialog), 11 the OMR result's top scorers. */
final class FragmentClickListener3 implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    FragmentClickListener3(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) QuizVerticalFragment.showSubmitConfirmDialogCallback((QuizVerticalFragment) owner, view);
        else if (kind == 8) TestOmrResultOverviewFragment.dismissDialog((android.app.Dialog) owner, view);
        else if (kind == 11) TestOmrResultOverviewFragment.openTopScorers((TestOmrResultOverviewFragment) owner, view);
    }
}
