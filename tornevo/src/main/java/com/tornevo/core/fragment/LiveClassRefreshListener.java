/*
 * Connects a pull-to-refresh gesture on the live classes list to its fetchData, so each pull
 * reloads the list.
 */
package com.tornevo.core.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull-to-refresh on a page of the live classes list (0 all, 1 banking, 2 UPSC): reloads the list. */
public class LiveClassRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final FragmentLiveClassesList list;
    private final int page;

    public LiveClassRefreshListener(FragmentLiveClassesList list, int page) {
        this.list = list;
        this.page = page;
    }

    @Override
    public void onRefresh() {
        list.fetchData();
    }
}
