package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.ModelLiveClassesData;
import com.tornevo.core.model.ModelLiveClassesResponse;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;

import app.api.ApiClient;
import listeners.LiveVideosView2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** All live course classes, fetched from the backend in one list. */
public class LiveClassesViewModel extends CustomViewModel {

    public LiveClassesViewModel(Application application) {
        super(application);
    }

    public void fetchAllLiveVideos(LiveVideosView2 view) {
        if (!AppUtils.isOnline(getApplication())) {
            view.setLayoutForNoConnection();
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getLiveCourseClasses().enqueue(new Callback<ModelLiveClassesResponse>() {
            @Override
            public void onResponse(Call<ModelLiveClassesResponse> call, Response<ModelLiveClassesResponse> response) {
                ModelLiveClassesResponse body = response.body();
                view.setLiveVideos(body == null || body.getData() == null ? new ArrayList<ModelLiveClassesData>() : body.getData());
            }

            @Override
            public void onFailure(Call<ModelLiveClassesResponse> call, Throwable t) {
                view.setLayoutForNoConnection();
            }
        });
    }
}
