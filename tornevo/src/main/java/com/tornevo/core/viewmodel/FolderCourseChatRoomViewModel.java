/*
 * Fetches a course's chat rooms over the API and keeps the picked course and room as JSON in the
 * app's shared preferences. init sets whether the course is a folder course. That flag is sent as
 * 1 or 0 with every chat room request and is false until init runs.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.FolderCourseChatRoomModel;
import com.tornevo.core.model.FolderCourseChatRoomResponse;
import com.tornevo.core.utils.AppUtils;

import app.api.ApiClient;
import listeners.ChatRoomsView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A course's chat rooms (a folder course's or a plain course's, as init says), the course picked
 * before, and the room chosen (kept for the chat screen that opens).
 */
public class FolderCourseChatRoomViewModel extends CustomViewModel {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private boolean isFolder;

    public FolderCourseChatRoomViewModel(Application application) {
        super(application);
        preferences = AppUtils.getPrefs(application);
    }

    public void init(boolean isFolder) {
        this.isFolder = isFolder;
    }

    public void getChatRooms(ChatRoomsView view, String courseId) {
        ApiClient.getInstance(getApplication()).getApi().getCourseChatRooms(courseId, isFolder ? "1" : "0").enqueue(new Callback<FolderCourseChatRoomResponse>() {
            @Override
            public void onResponse(Call<FolderCourseChatRoomResponse> call, Response<FolderCourseChatRoomResponse> response) {
                // A missing body reaches the view as null, the same as a transport failure, so the
                // view must handle null.
                view.setChatRooms(response.body() == null ? null : response.body().getData());
            }

            @Override
            public void onFailure(Call<FolderCourseChatRoomResponse> call, Throwable t) {
                view.setChatRooms(null);
            }
        });
    }

    public CourseModel getSelectedCourseModel() {
        // Gson gives null when no course has been saved under this key.
        return gson.fromJson(preferences.getString("SELECTED_COURSE", null), CourseModel.class);
    }

    public void setChatRoom(FolderCourseChatRoomModel room) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().putString("SELECTED_CHAT_ROOM", gson.toJson(room)).apply();
    }
}
