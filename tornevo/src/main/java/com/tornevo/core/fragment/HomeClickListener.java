package com.tornevo.core.fragment;

import android.view.View;

import app.config.AppConfig;

/**
 * The home screens' taps, the kind telling which. MainHomeFragment, kind 4: "see all" of the
 * fourth folder filter opens its courses. HorizontalHomeFragment, kinds 0 to 7: the "view all"
 * of test series, PDF notes, featured videos, free classes, subscriptions, categories, e-books and
 * courses open their screens.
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
        } else if (fragment instanceof HorizontalHomeFragment) {
            HorizontalHomeFragment home = (HorizontalHomeFragment) fragment;
            switch (kind) {
                case 0: HorizontalHomeFragment.onTestSeriesClick(home, view); break;
                case 1: HorizontalHomeFragment.onPdfNotesClick(home, view); break;
                case 2: HorizontalHomeFragment.onFeaturedVideosClick(home, view); break;
                case 3: HorizontalHomeFragment.onFreeClassClick(home, view); break;
                case 4: HorizontalHomeFragment.onSubscriptionClick(home, view); break;
                case 5: HorizontalHomeFragment.onCategorizedClick(home, view); break;
                case 6: HorizontalHomeFragment.onEbookClick(home, view); break;
                case 7: HorizontalHomeFragment.onCourseListClick(home, view); break;
                default: break;
            }
        }
    }
}
