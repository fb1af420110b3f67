package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.LiveUpcomingResponse;
import com.tornevo.core.model.UpcomingLiveModel;
import com.tornevo.core.utils.AppUtils;

import app.api.ApiClient;
import listeners.SpecialClassesView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The special classes (live and upcoming) from the backend, and the recording chosen among them. */
public class SpecialClassViewModel extends CustomViewModel {

    private AllRecordModel selectedRecordVideo;

    public SpecialClassViewModel(Application application) {
        super(application);
    }

    public void getSpecialClassVideos(String start, SpecialClassesView view) {
        if (!AppUtils.isOnline(getApplication())) {
            view.loadingData(false);
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getSpecialClasses(start).enqueue(new Callback<LiveUpcomingResponse>() {
            @Override
            public void onResponse(Call<LiveUpcomingResponse> call, Response<LiveUpcomingResponse> response) {
                LiveUpcomingResponse body = response.body();
                view.loadingData(true);
                view.getSpecialClasses(body == null || body.getData() == null ? new UpcomingLiveModel() : body.getData());
            }

            @Override
            public void onFailure(Call<LiveUpcomingResponse> call, Throwable t) {
                view.loadingData(false);
            }
        });
    }

    public void setSelectedRecordVideo(AllRecordModel selectedRecordVideo) {
        this.selectedRecordVideo = selectedRecordVideo;
    }
}
