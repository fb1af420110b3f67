package com.tornevo.core.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh listener of several fragments; kind tells which fragment it calls back:
 * 2 FreeTestSeriesFragment (reloads the free test series), 5 GoogleDriveCategoryCourseFragment (reloads
 * the drive courses), 6 HorizontalHomeFragment (reloads its sections), 24 QuizTestSeriesFragment (reloads the
 * quiz test series), 22 PreviousFragment (the exam specials' next page, asked by its adapter), 27
 * RecentClassesFragment (reloads the recent classes).
 */
public class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final int kind;
    private final Object owner;

    public FragmentRefreshListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 2:
                FreeTestSeriesFragment.refreshFreeTestSeries((FreeTestSeriesFragment) owner);
                return;
            case 5:
                GoogleDriveCategoryCourseFragment.callRefreshCourses((GoogleDriveCategoryCourseFragment) owner);
                return;
            case 6:
                HorizontalHomeFragment.refreshFragment((HorizontalHomeFragment) owner);
                return;
            case 24:
                QuizTestSeriesFragment.refreshQuizTestSeries((QuizTestSeriesFragment) owner);
                return;
            case 22:
                PreviousFragment.handleAddLoadingItem((PreviousFragment) owner);
                return;
            case 27:
                RecentClassesFragment.reloadRecentClasses((RecentClassesFragment) owner);
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
