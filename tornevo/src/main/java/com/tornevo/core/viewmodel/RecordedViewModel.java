package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.AllRecordResponse;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import listeners.DataView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The recent (recorded) classes, a page at a time from the given offset (get/recent_classesv2). */
public class RecordedViewModel extends CustomViewModel {

    public RecordedViewModel(Application application) {
        super(application);
    }

    public void getRecentClasses(DataView view, int start) {
        Map<String, String> params = new HashMap<>();
        params.put("start", String.valueOf(start));
        params.put("userid", String.valueOf(LoginManager.getInstance().getUserId()));
        ApiClient.getInstance(getApplication()).getApi().getYoutubeClasses(params).enqueue(new Callback<AllRecordResponse>() {
            @Override
            public void onResponse(Call<AllRecordResponse> call, Response<AllRecordResponse> response) {
                AllRecordResponse body = response.body();
                if (body == null || AppUtils.isListEmpty(body.getData())) {
                    view.noData();
                    return;
                }
                view.setData(body.getData());
            }

            @Override
            public void onFailure(Call<AllRecordResponse> call, Throwable t) {
                view.noData();
            }
        });
    }
}
