/*
 * Loads the special classes in two shapes from the shared API client and hands them to
 * SpecialClassesView. One shape is a live-and-upcoming model; the other is a live, upcoming and
 * recorded model. Both loaders check connectivity first and skip the request when offline. Each
 * calls loadingData(true) before delivering data from an answer. Each calls loadingData(false)
 * when offline or when the request fails, and then no data method is called.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.LiveUpcomingRecordedModel;
import com.tornevo.core.model.LiveUpcomingRecordedResponse;
import com.tornevo.core.model.LiveUpcomingResponse;
import com.tornevo.core.model.UpcomingLiveModel;
import com.tornevo.core.utils.AppUtils;

import app.api.ApiClient;
import listeners.SpecialClassesView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The special classes (live and upcoming, or with their recordings) from the backend, and the recording chosen among them. */
public class SpecialClassViewModel extends CustomViewModel {

    /**
     * Set by setSelectedRecordVideo; null until a recording is chosen.
     */
    private AllRecordModel selectedRecordVideo;

    public SpecialClassViewModel(Application application) {
        super(application);
    }

    public void getSpecialClassVideos(String start, SpecialClassesView view) {
        // Offline, the view gets loadingData(false) and no request is sent.
        if (!AppUtils.isOnline(getApplication())) {
            view.loadingData(false);
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getSpecialClasses(start).enqueue(new Callback<LiveUpcomingResponse>() {
            @Override
            public void onResponse(Call<LiveUpcomingResponse> call, Response<LiveUpcomingResponse> response) {
                LiveUpcomingResponse body = response.body();
                // Runs for any HTTP answer, so an error status also reaches getSpecialClasses,
                // with an empty UpcomingLiveModel in place of the missing data.
                view.loadingData(true);
                view.getSpecialClasses(body == null || body.getData() == null ? new UpcomingLiveModel() : body.getData());
            }

            @Override
            public void onFailure(Call<LiveUpcomingResponse> call, Throwable t) {
                view.loadingData(false);
            }
        });
    }

    /** The special classes with their recordings: live, upcoming and recorded in one answer. */
    public void getHorizontalSpecialClassVideos(String start, SpecialClassesView view) {
        if (!AppUtils.isOnline(getApplication())) {
            view.loadingData(false);
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getSpecialRecordedClasses(start).enqueue(new Callback<LiveUpcomingRecordedResponse>() {
            @Override
            public void onResponse(Call<LiveUpcomingRecordedResponse> call, Response<LiveUpcomingRecordedResponse> response) {
                LiveUpcomingRecordedResponse body = response.body();
                view.loadingData(true);
                // Only the first element of the returned list is used; a missing or empty list
                // gives the model from noClasses, so the view always gets a non-null model.
                view.getSpecialRecordedClasses(body == null || body.getData() == null || body.getData().isEmpty()
                        ? noClasses() : body.getData().get(0));
            }

            @Override
            public void onFailure(Call<LiveUpcomingRecordedResponse> call, Throwable t) {
                view.loadingData(false);
            }
        });
    }

    /**
     * Builds a model whose live, upcoming and recorded lists are all empty rather than null, so
     * the view can iterate them without null checks.
     */
    private static LiveUpcomingRecordedModel noClasses() {
        LiveUpcomingRecordedModel model = new LiveUpcomingRecordedModel();
        model.setLive(new java.util.ArrayList<>());
        model.setUpcoming(new java.util.ArrayList<>());
        model.setRecorded(new java.util.ArrayList<>());
        return model;
    }

    public void setSelectedRecordVideo(AllRecordModel selectedRecordVideo) {
        this.selectedRecordVideo = selectedRecordVideo;
    }
}
