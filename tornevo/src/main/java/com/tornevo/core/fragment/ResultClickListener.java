/*
 * Sends a click on the subjective result screen to one of two static handlers of
 * TestSubjectiveResultNewFragment, passing the fragment and the view.
 */
package com.tornevo.core.fragment;

import android.view.View;

/** A click on a subjective result's button, by kind: 0 plays the solutions video, 1 opens the top scorers. */
public final class ResultClickListener implements View.OnClickListener {
    private final TestSubjectiveResultNewFragment fragment;
    private final int kind;

    public ResultClickListener(TestSubjectiveResultNewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind other than 0 opens the top scorers, so only the test for 0 matters.
        if (kind == 0) {
            TestSubjectiveResultNewFragment.playSolutionsVideo(fragment, view);
        } else {
            TestSubjectiveResultNewFragment.openTopScorers(fragment, view);
        }
    }
}
