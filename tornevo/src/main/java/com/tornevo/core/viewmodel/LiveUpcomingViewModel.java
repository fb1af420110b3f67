package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.BlockedAppResponse;
import com.tornevo.core.model.LiveVideoModel;
import com.tornevo.core.utils.AppUtils;

import app.api.ApiClient;
import listeners.BaseView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The live class chosen (kept for the player that opens), and the check against the backend's
 * list of apps that may not run beside the classes (screen cloners): with one installed, the
 * screen shows the backend's message instead of its classes.
 */
public class LiveUpcomingViewModel extends CustomViewModel {

    public LiveUpcomingViewModel(Application application) {
        super(application);
    }

    public void checkBlockList(BaseView view) {
        ApiClient.getInstance(getApplication()).getApi().getCloningApps().enqueue(new Callback<BlockedAppResponse>() {
            @Override
            public void onResponse(Call<BlockedAppResponse> call, Response<BlockedAppResponse> response) {
                BlockedAppResponse body = response.body();
                if (body == null || body.getData() == null) {
                    return;
                }
                PackageManager packageManager = getApplication().getPackageManager();
                for (String packageName : body.getData()) {
                    try {
                        packageManager.getPackageInfo(packageName, 0);
                        view.setLayoutForNoResult(body.getMessage());
                        return;
                    } catch (PackageManager.NameNotFoundException notInstalled) {
                        // not installed: the next one
                    }
                }
            }

            @Override
            public void onFailure(Call<BlockedAppResponse> call, Throwable t) {
            }
        });
    }

    public void setSelectedLiveVideoModel(LiveVideoModel model) {
        AppUtils.getPrefs(getApplication()).edit().putString("SELECTED_LIVE_VIDEO", new Gson().toJson(model)).apply();
    }

    public void setSelectedRecordVideo(AllRecordModel model) {
        AppUtils.getPrefs(getApplication()).edit().putString("SELECTED_RECORD_VIDEO", new Gson().toJson(model)).apply();
    }
}
