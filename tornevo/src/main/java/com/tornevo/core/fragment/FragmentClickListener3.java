package com.tornevo.core.fragment;

import android.view.View;

/** A click on a fragment's button, told apart by kind: 3 the one-page quiz's submit. */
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
    }
}
