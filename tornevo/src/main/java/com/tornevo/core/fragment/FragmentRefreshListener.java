/*
 * Serves several fragments both as a swipe-refresh listener and as a download-manager Func
 * callback. onRefresh switches on kind to the owning fragment's static reload method, while call
 * forwards a downloads list only for kind 15. The owner is cast to the fragment type of the kind,
 * so the two must match or a ClassCastException follows.
 */
package com.tornevo.core.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh listener of several fragments; kind tells which fragment it calls back:
 * 2 FreeTestSeriesFragment (reloads the free test series), 5 GoogleDriveCategoryCourseFragment (reloads
 * the drive courses), 6 HorizontalHomeFragment (reloads its sections), 24 QuizTestSeriesFragment (reloads the
 * quiz test series), 22 PreviousFragment (the exam specials' next page, asked by its adapter), 27
 * RecentClassesFragment (reloads the recent classes); as the answer of the download manager, 15
 * NewDownloadPdfFragment (the file tab's downloads).
 */
public class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener,
        com.tonyodev.fetch2core.Func<java.util.List<com.tonyodev.fetch2.Download>> {
    /**
     * onRefresh handles kinds 2, 5, 6, 22, 24 and 27. call handles only 15.
     */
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
                // Kind 15 has no refresh case, so using it as a refresh listener ends here and
                // throws, as does any unknown kind.
                throw new IllegalStateException("kind " + kind);
        }
    }

    @Override
    public void call(java.util.List<com.tonyodev.fetch2.Download> list) {
        // Kind 15 hands the whole list to syncDownloadList; every other kind drops the list
        // without error.
        if (kind == 15) NewDownloadPdfFragment.syncDownloadList((NewDownloadPdfFragment) owner, list);
    }
}
