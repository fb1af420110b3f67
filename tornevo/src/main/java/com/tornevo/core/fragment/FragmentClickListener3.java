/*
 * Routes clicks for several screens through one else-if chain on kind. The owner's type depends on
 * the kind: a dialog for 8, otherwise the quiz, OMR overview or new home fragment named in that
 * branch.
 */
package com.tornevo.core.fragment;

import android.view.View;

/** A click on a fragment's button, told apart by kind: 3 the one-page quiz's submit, 8 the OMR
 * result's solution-choice dialog closes (the owner is the dialog), 11 the OMR result's top scorers.
 * NewUIHomeFragment, by the view each is set on: 0 the test-pass card, 1 the embeds' "see more", 2 the
 * test series' "see all" (as SuperTestFragment's), 27 the secondary main tile, 28 the main tile, 29 the
 * testimonials section. */
final class FragmentClickListener3 implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    FragmentClickListener3(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The first matching kind wins; a kind that is not listed does nothing.
        if (kind == 3) QuizVerticalFragment.showSubmitConfirmDialogCallback((QuizVerticalFragment) owner, view);
        else if (kind == 8) TestOmrResultOverviewFragment.dismissDialog((android.app.Dialog) owner, view);
        else if (kind == 11) TestOmrResultOverviewFragment.openTopScorers((TestOmrResultOverviewFragment) owner, view);
        else if (kind == 0) NewUIHomeFragment.testPassClick((NewUIHomeFragment) owner, view);
        else if (kind == 1) NewUIHomeFragment.liveClassBody((NewUIHomeFragment) owner, view);
        else if (kind == 2) ((NewUIHomeFragment) owner).moveToTestSeriesFragment();
        else if (kind == 27) NewUIHomeFragment.secondaryMainTileBody((NewUIHomeFragment) owner, view);
        else if (kind == 28) NewUIHomeFragment.onMainTileClick((NewUIHomeFragment) owner, view);
        else if (kind == 29) NewUIHomeFragment.testimonialsBody((NewUIHomeFragment) owner, view);
    }
}
