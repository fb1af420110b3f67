/*
 * Starts two asynchronous backend requests through the ApiClient singleton and reports each result
 * to the listener passed in, so the view model keeps no state of its own. The blogs request always
 * asks from offset "0" and turns every failure into a null list. The bytes request is paged by the
 * caller's start value, and each outcome ends in either an error message or a list that is never
 * null.
 */
package com.tornevo.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.tornevo.core.model.CurrentAffairBytesResponseModel;
import com.tornevo.core.model.NewBlogsResponseModel;

import java.util.ArrayList;

import app.api.ApiClient;
import listeners.BlogsView;
import listeners.BytesLoadView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Loads the current-affairs content (blogs, bytes) from the backend and hands it to the screen. */
public class CurrentAffairsViewModel extends ViewModel {

    /** All blogs, from the first; a failed request gives the screen no list. */
    public void getNewBlogs(BlogsView view) {
        ApiClient.getInstance().getApi().getBlogs("0").enqueue(new Callback<NewBlogsResponseModel>() {
            @Override
            public void onResponse(Call<NewBlogsResponseModel> call, Response<NewBlogsResponseModel> response) {
                // A non-2xx status or a missing body reaches the view as null, exactly as a
                // network failure does in onFailure.
                view.setNewBlogs(response.isSuccessful() && response.body() != null ? response.body().getData() : null);
            }

            @Override
            public void onFailure(Call<NewBlogsResponseModel> call, Throwable t) {
                view.setNewBlogs(null);
            }
        });
    }

    /** The bytes from {@code start}; an answer without bytes is an empty page (the end). */
    public void currentAffairBytes(BytesLoadView view, int start) {
        ApiClient.getInstance().getApi().getCurrentAffairBytes(start, null).enqueue(new Callback<CurrentAffairBytesResponseModel>() {
            @Override
            public void onResponse(Call<CurrentAffairBytesResponseModel> call, Response<CurrentAffairBytesResponseModel> response) {
                // An HTTP error or a missing body goes to the error layout with the status message
                // rather than to setBytes, so the caller can tell a failure from the end of the
                // data.
                if (!response.isSuccessful() || response.body() == null) {
                    view.setLayoutForApiError(response.message());
                    return;
                }
                // A null data field becomes an empty list, for example when start is past the last
                // byte, and the caller treats that as the final page.
                view.setBytes(response.body().getData() != null ? response.body().getData() : new ArrayList<>());
            }

            @Override
            public void onFailure(Call<CurrentAffairBytesResponseModel> call, Throwable t) {
                view.setLayoutForApiError(t.getMessage());
            }
        });
    }
}
