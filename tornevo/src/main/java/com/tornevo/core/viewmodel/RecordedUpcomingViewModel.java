/*
 * Fetches a course's class list once and reports to the view through three outcomes: data, no data
 * from a working server, or no data from an error.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.RecordedUpcomingResponseModel;

import app.api.ApiClient;
import listeners.RecordedUpcomingView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A bought course's recorded and upcoming classes (get/recorded_upcoming_course_classv2). */
public class RecordedUpcomingViewModel extends CustomViewModel {

    public RecordedUpcomingViewModel(Application application) {
        super(application);
    }

    public void getRecordedUpcomingClasses(RecordedUpcomingView view, String courseId) {
        // Loading is switched off first in both callbacks, before any data or no-data call.
        view.loadingData(true);
        ApiClient.getInstance(getApplication()).getApi().getRecentClasses("0", courseId).enqueue(new Callback<RecordedUpcomingResponseModel>() {
            @Override
            public void onResponse(Call<RecordedUpcomingResponseModel> call, Response<RecordedUpcomingResponseModel> response) {
                view.loadingData(false);
                RecordedUpcomingResponseModel body = response.body();
                if (body == null || body.getData() == null) {
                    // noData receives true when the server answered with a success status but no
                    // data, and false for an error status; a failed call below also passes false.
                    view.noData(response.isSuccessful());
                    return;
                }
                view.setData(body.getData());
            }

            @Override
            public void onFailure(Call<RecordedUpcomingResponseModel> call, Throwable t) {
                view.loadingData(false);
                view.noData(false);
            }
        });
    }
}
