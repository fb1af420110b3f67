/*
 * Serves YoutubeClassStudyFragment2 both as its swipe-refresh listener and as the Retrofit
 * callback of its request. A refresh reloads, and the answer or a failure goes to showList.
 */
package com.tornevo.core.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.model.YoutubeClassStudyResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** YoutubeClassStudyFragment2's pull-to-refresh (loads again) and its answer handler (shows the items). */
public final class Fragment2RefreshListener implements SwipeRefreshLayout.OnRefreshListener, Callback<YoutubeClassStudyResponse> {
    private final YoutubeClassStudyFragment2 fragment;

    public Fragment2RefreshListener(YoutubeClassStudyFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        YoutubeClassStudyFragment2.reload(fragment);
    }

    @Override
    public void onResponse(Call<YoutubeClassStudyResponse> call, Response<YoutubeClassStudyResponse> response) {
        YoutubeClassStudyResponse body = response.body();
        // Retrofit returns a null body for an unsuccessful HTTP status; it is passed on as a null
        // list.
        YoutubeClassStudyFragment2.showList(fragment, body == null ? null : body.getData());
    }

    @Override
    public void onFailure(Call<YoutubeClassStudyResponse> call, Throwable t) {
        // A failure also passes null, so the fragment handles "no data" in one place.
        YoutubeClassStudyFragment2.showList(fragment, null);
    }
}
