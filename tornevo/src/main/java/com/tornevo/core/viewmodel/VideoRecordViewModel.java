/*
 * Keeps a chosen recorded video in shared preferences, fetches one video's details, counts a view,
 * reads whether the user is blocked and lists an HLS playlist's stream variants. The details and
 * view-count calls go through the app's Retrofit API. The HLS call uses a separate OkHttpClient
 * and posts its results back through a main-thread Handler, because OkHttp runs its callbacks on
 * its own threads. No state is held in fields: each method reads or writes preferences or the
 * network directly.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.google.gson.Gson;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.VideoDetailsResponseModel;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import com.tornevo.core.model.CustomResponse;
import com.tornevo.core.utils.LoginManager;

import listeners.BaseView;
import listeners.PopupView;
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
        // The model is stored as Gson JSON under "SELECTED_RECORD_VIDEO", replacing any earlier
        // choice. apply() writes to disk in the background, but the new value can be read at once,
        // and a null model is stored as the text "null".
        AppUtils.getPrefs(getApplication()).edit().putString("SELECTED_RECORD_VIDEO", new Gson().toJson(model)).apply();
    }

    public void getVideoDetailsById(VideoDetailsCallback callback, String id, String folderId, String path, boolean isTimeTable) {
        Map<String, String> params = new HashMap<>();
        // "id" is always sent, an absent id as an empty string. "folder_id" and "path" are left
        // out when null, and is_time_table goes as "1" or "0".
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
                // The callback is called exactly once: with the data, or with null when there is
                // no body (as on an unsuccessful status), no data, or a failed call, so a null
                // alone does not tell these cases apart.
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

    /**
     * The stream variants of an HLS playlist: each #EXT-X-STREAM-INF entry's address (resolved
     * against the playlist's), in the playlist's order, for the screen's quality popup.
     */
    public void getHlsLinks(String url, PopupView popupView, BaseView view) {
        view.showPleaseWaitDialog();
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        okhttp3.HttpUrl base = okhttp3.HttpUrl.parse(url);
        // HttpUrl.parse returns null for text that is not an http or https address, and then the
        // dialog is closed with no request and no popup.
        if (base == null) {
            view.dismissPleaseWaitDialog();
            return;
        }
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(base).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, java.io.IOException e) {
                main.post(view::dismissPleaseWaitDialog);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws java.io.IOException {
                List<String> links = new ArrayList<>();
                String[] lines = response.body().string().split("\\r?\\n");
                // The bound i + 1 < lines.length keeps lines[i + 1] in range, so a tag on the last
                // line is skipped. For a playlist at .../v/master.m3u8, a tag followed by
                // "low/index.m3u8" adds .../v/low/index.m3u8.
                for (int i = 0; i + 1 < lines.length; i++) {
                    if (lines[i].startsWith("#EXT-X-STREAM-INF") && base.resolve(lines[i + 1].trim()) != null) {
                        links.add(base.resolve(lines[i + 1].trim()).toString());
                    }
                }
                // The popup is shown even when no entry matched, and then its list is empty.
                main.post(() -> {
                    view.dismissPleaseWaitDialog();
                    popupView.showPopup(links);
                });
            }
        });
    }

    /** Counts a view of the video (post/update_video_views_watch_time with the user and the video). */
    public void updateVideoViews(BaseView view, String videoId, int position) {
        ApiClient.getInstance(getApplication()).getApi().updateVideoViewsWatchTime(
                String.valueOf(LoginManager.getInstance().getUserId()), null, videoId, null, null, null, null)
                .enqueue(new Callback<CustomResponse>() {
                    @Override
                    public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<CustomResponse> call, Throwable t) {
                    }
                });
    }
}
