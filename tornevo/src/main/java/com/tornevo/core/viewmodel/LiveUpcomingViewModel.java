/*
 * Serves the live and upcoming class screens. It checks whether any package on the backend's
 * blocked-app list is installed, and saves the chosen live or recorded video as JSON in the app
 * preferences. It also fetches a course's live and upcoming classes or a page of its past live
 * classes. The two course methods share liveUpcoming and differ only in the folder_wise_course
 * flag. Nothing is kept in the object itself; replies go to the view that was passed and choices
 * go to preferences.
 */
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
                // Without a list the check passes silently. A failed call below also does nothing,
                // so the screen stays as it is.
                if (body == null || body.getData() == null) {
                    return;
                }
                PackageManager packageManager = getApplication().getPackageManager();
                for (String packageName : body.getData()) {
                    try {
                        // getPackageInfo throws NameNotFoundException for a package that is not
                        // installed, so reaching the next line means this one is installed. The
                        // first installed package ends the loop and shows the backend's message.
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
        // Stored under SELECTED_LIVE_VIDEO for a later screen to read back. apply updates the
        // in-memory preferences at once and writes to disk later, so an immediate read already
        // sees the new value.
        AppUtils.getPrefs(getApplication()).edit().putString("SELECTED_LIVE_VIDEO", new Gson().toJson(model)).apply();
    }

    public void setSelectedRecordVideo(AllRecordModel model) {
        // The same as above, under SELECTED_RECORD_VIDEO, for a recorded video.
        AppUtils.getPrefs(getApplication()).edit().putString("SELECTED_RECORD_VIDEO", new Gson().toJson(model)).apply();
    }

    /** A course's live and upcoming classes (get/live_upcoming_course_classv2). */
    public void getLiveUpcomingClass(String courseId, listeners.UpcomingLiveView view) {
        // folder_wise_course is "0" here and "1" in getNewCourseLive; the request is otherwise the
        // same.
        liveUpcoming(courseId, "0", view);
    }

    /** A folder course's live and upcoming classes. */
    public void getNewCourseLive(String courseId, listeners.UpcomingLiveView view) {
        liveUpcoming(courseId, "1", view);
    }

    private void liveUpcoming(String courseId, String folderWise, listeners.UpcomingLiveView view) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("courseid", courseId);
        // The logged-in user's id is sent with every request, taken from LoginManager as it is.
        params.put("userid", com.tornevo.core.utils.LoginManager.getInstance().getUserId());
        params.put("folder_wise_course", folderWise);
        ApiClient.getInstance(getApplication()).getApi().getLiveClassesNew(params).enqueue(new Callback<com.tornevo.core.model.LiveUpcomingResponse>() {
            @Override
            public void onResponse(Call<com.tornevo.core.model.LiveUpcomingResponse> call, Response<com.tornevo.core.model.LiveUpcomingResponse> response) {
                // A reply with no body or no data, and a failed call, both reach the view as
                // noData(true).
                if (response.body() != null && response.body().getData() != null) {
                    view.setLiveModel(response.body().getData());
                } else {
                    view.noData(true);
                }
            }

            @Override
            public void onFailure(Call<com.tornevo.core.model.LiveUpcomingResponse> call, Throwable t) {
                view.noData(true);
            }
        });
    }

    /** A course's past live classes, a page from the given offset (get/get_previous_live_videos). */
    public void getPreviousLiveVideos(String courseId, boolean isFolderCourse, listeners.UpcomingLiveView view, String start) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("courseid", courseId);
        // start is sent exactly as the caller passes it.
        params.put("start", start);
        params.put("folder_wise_course", isFolderCourse ? "1" : "0");
        ApiClient.getInstance(getApplication()).getApi().getPreviousLiveVideos(params).enqueue(new Callback<com.tornevo.core.model.PreviousLiveVideoResponseModel>() {
            @Override
            public void onResponse(Call<com.tornevo.core.model.PreviousLiveVideoResponseModel> call, Response<com.tornevo.core.model.PreviousLiveVideoResponseModel> response) {
                // Unlike liveUpcoming, this never calls noData: a missing body, null data and a
                // failure all arrive as setPreviousLive(null), so the view must handle null.
                view.setPreviousLive(response.body() == null ? null : response.body().getData());
            }

            @Override
            public void onFailure(Call<com.tornevo.core.model.PreviousLiveVideoResponseModel> call, Throwable t) {
                view.setPreviousLive(null);
            }
        });
    }
}
