/*
 * Requests one page of short videos through the shared API client and hands the list to
 * ShortsView.setShorts from Retrofit's callback.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.ShortsDataModel;
import com.tornevo.core.model.ShortsResponseModel;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import listeners.ShortsView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The short videos, a page at a time from the backend, starting at the given offset. */
public class ShortsViewModel extends CustomViewModel {

    public ShortsViewModel(Application application) {
        super(application);
    }

    public void getShorts(int start, ShortsView view) {
        // The offset travels as text; for example, start 20 is sent as "20".
        ApiClient.getInstance(getApplication()).getApi().getShorts(String.valueOf(start)).enqueue(new Callback<ShortsResponseModel>() {
            @Override
            public void onResponse(Call<ShortsResponseModel> call, Response<ShortsResponseModel> response) {
                ShortsResponseModel body = response.body();
                // A missing body or data list, like the network failure below, gives an empty
                // list, so the view can't tell the last page from an error.
                List<ShortsDataModel> list = body == null || body.getData() == null ? new ArrayList<>() : body.getData();
                view.setShorts(list);
            }

            @Override
            public void onFailure(Call<ShortsResponseModel> call, Throwable t) {
                view.setShorts(new ArrayList<>());
            }
        });
    }
}
