package com.tornevo.core.fragment;

import android.view.View;

import app.config.AppConfig;

/**
 * The home screens' taps, the kind telling which. MainHomeFragment, kind 4: "see all" of the
 * fourth folder filter opens its courses.
 */
public final class HomeClickListener implements View.OnClickListener {
    private final Object fragment;
    private final int kind;

    public HomeClickListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (fragment instanceof MainHomeFragment && kind == 4) {
            MainHomeFragment home = (MainHomeFragment) fragment;
            MainHomeFragment.onFolderFilterSeeAllClick(home, AppConfig.getFolderCoursesFilterFourKey(),
                    home.getFolderFilterFourTitle().getText().toString(), view);
        }
    }
}
