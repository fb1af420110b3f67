/*
 * Forwards a click on the main home screen to MainHomeFragment's social-links handler, but only
 * when the listener was built with kind 5; other kinds ignore the click.
 */
package com.tornevo.core.fragment;

import android.view.View;

/** The home's social-links button (kind 5): the list of the app's social links. */
public final class HomeClickListener3 implements View.OnClickListener {
    private final MainHomeFragment fragment;
    private final int kind;

    public HomeClickListener3(MainHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            MainHomeFragment.onSocialLinksClick(fragment, view);
        }
    }
}
