package com.tornevo.core.viewmodel;

import android.app.Application;

import com.google.gson.Gson;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.VideoDetailsResponseModel;
import com.tornevo.core.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import listeners.VideoDetailsCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The recorded video chosen to be played next, kept for the player screen that opens, and a
 * video's details looked up by its id (the record the callback gets; null when none is found).
 */
public class VideoRecordViewModel extends CustomViewModel {
    public VideoRecordViewModel(Application application) {
        super(application);
    }

    public void setSelectedRecordVideo(AllRecordModel model) {
        AppUtils.getPrefs(getApplication()).edit().putString("SELECTED_RECORD_VIDEO", new Gson().toJson(model)).apply();
    }

    public void getVideoDetailsById(VideoDetailsCallback callback, String id, String folderId, String path, boolean isTimeTable) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id == null ? "" : id);
        if (folderId != null) {
            params.put("folder_id", folderId);
        }
        if (path != null) {
            params.put("path", path);
        }
        params.put("is_time_table", isTimeTable ? "1" : "0");
        ApiClient.getInstance(getApplication()).getApi().getVideoDetailsById(params, null).enqueue(new Callback<VideoDetailsResponseModel>() {
            @Override
            public void onResponse(Call<VideoDetailsResponseModel> call, Response<VideoDetailsResponseModel> response) {
                VideoDetailsResponseModel body = response.body();
                callback.setVideoDetails(body == null ? null : body.getData());
            }

            @Override
            public void onFailure(Call<VideoDetailsResponseModel> call, Throwable t) {
                callback.setVideoDetails(null);
            }
        });
    }

    /** Whether the user may not post (doubts, comments): the "USER_BLOCKED" setting, false unless set. */
    public boolean isUserBlocked() {
        return AppUtils.getPrefs(getApplication()).getBoolean("USER_BLOCKED", false);
    }
}
