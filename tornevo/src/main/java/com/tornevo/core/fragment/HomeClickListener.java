/*
 * Routes clicks from several home screens through one listener: the fragment's runtime type picks
 * the branch, and the kind picks the static handler, which receives the fragment and the clicked
 * view. The types are tested in order: MainHomeFragment, then HorizontalHomeFragment, then
 * NewUIHomeFragment. A fragment that matches none, or a kind outside its branch's cases, is
 * ignored. The same number stands for different buttons depending on which fragment built the
 * listener.
 */
package com.tornevo.core.fragment;

import android.view.View;

import app.config.AppConfig;

/**
 * The home screens' taps, the kind telling which. MainHomeFragment, kind 4: "see all" of the
 * fourth folder filter opens its courses. HorizontalHomeFragment, kinds 0 to 7: the "view all"
 * of test series, PDF notes, featured videos, free classes, subscriptions, categories, e-books and
 * courses open their screens. NewUIHomeFragment, kinds 14 to 23 and 25: its click handlers in the
 * order it declares them (14: daily quiz ... 25: YouTube channel), as SuperTestFragment's kinds 2 to 12.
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
        // For a MainHomeFragment with any kind other than 4, this test fails and the later
        // instanceof tests are still tried.
        if (fragment instanceof MainHomeFragment && kind == 4) {
            MainHomeFragment home = (MainHomeFragment) fragment;
            // The section key comes from AppConfig, and the title is read from its view at click
            // time, so a title changed after binding is the one passed on.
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
        } else if (fragment instanceof NewUIHomeFragment) {
            NewUIHomeFragment home = (NewUIHomeFragment) fragment;
            // Kind 24 has no case here, so it is ignored like any unknown kind.
            switch (kind) {
                case 14: NewUIHomeFragment.onDailyQuizClick(home, view); break;
                case 15: NewUIHomeFragment.onContactClick(home, view); break;
                case 16: NewUIHomeFragment.onRateClick(home, view); break;
                case 17: NewUIHomeFragment.onSocialLinksClick(home, view); break;
                case 18: NewUIHomeFragment.onNotificationClick(home, view); break;
                case 19: NewUIHomeFragment.onStudyMaterialClick(home, view); break;
                case 20: NewUIHomeFragment.onCallClick(home, view); break;
                case 21: NewUIHomeFragment.onShareClick(home, view); break;
                case 22: NewUIHomeFragment.onFolderOneClick(home, view); break;
                case 23: NewUIHomeFragment.onFolderTwoClick(home, view); break;
                case 25: NewUIHomeFragment.onYoutubeClick(home, view); break;
                default: break;
            }
        }
    }
}
