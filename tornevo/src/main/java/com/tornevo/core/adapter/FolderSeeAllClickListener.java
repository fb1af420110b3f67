/*
 * Keeps the fragment, filter key, title and kind given at construction. A click forwards them,
 * together with the clicked view, to MainHomeFragment.onFolderFilterSeeAllClick.
 */
package com.tornevo.core.adapter;

import android.view.View;

import com.tornevo.core.fragment.MainHomeFragment;

/** "See all" of a home folder filter (kind 23): the filter's courses under its title. */
public final class FolderSeeAllClickListener implements View.OnClickListener {
    private final MainHomeFragment fragment;
    private final String filterKey;
    private final String title;
    private final int kind;

    public FolderSeeAllClickListener(MainHomeFragment fragment, String filterKey, String title, int kind) {
        this.fragment = fragment;
        this.filterKey = filterKey;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 23 makes the click do nothing.
        if (kind == 23) {
            MainHomeFragment.onFolderFilterSeeAllClick(fragment, filterKey, title, view);
        }
    }
}
