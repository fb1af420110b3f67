/*
 * Forwards each swipe-to-refresh gesture to DietFragment's static reload for the fragment given at
 * construction.
 */
package com.tornevo.core.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull-to-refresh of DietFragment: loads its list again. */
public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final DietFragment fragment;

    public SwipeRefreshListener(DietFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        DietFragment.reload(fragment);
    }
}
