/*
 * One object serves as both the swipe-to-refresh listener and the Retrofit callback. It hands each
 * event to a static method of YoutubeClassUpcomingFragment, passing the fragment it was built for.
 * A refresh asks for a reload, and every answer ends in showList, with the class data or with
 * null.
 */
package com.tornevo.core.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.model.YoutubeClassResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** YoutubeClassUpcomingFragment's pull-to-refresh (loads again) and its answer handler (shows the classes). */
public final class UpcomingRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Callback<YoutubeClassResponse> {
    private final YoutubeClassUpcomingFragment fragment;

    public UpcomingRefreshListener(YoutubeClassUpcomingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        YoutubeClassUpcomingFragment.reload(fragment);
    }

    @Override
    public void onResponse(Call<YoutubeClassResponse> call, Response<YoutubeClassResponse> response) {
        YoutubeClassResponse body = response.body();
        // Retrofit gives a null body for an unsuccessful status, so such an answer passes null,
        // the same as a failed call.
        YoutubeClassUpcomingFragment.showList(fragment, body == null ? null : body.getData());
    }

    @Override
    public void onFailure(Call<YoutubeClassResponse> call, Throwable t) {
        // Network and conversion failures reach showList the same way, with null.
        YoutubeClassUpcomingFragment.showList(fragment, null);
    }
}
