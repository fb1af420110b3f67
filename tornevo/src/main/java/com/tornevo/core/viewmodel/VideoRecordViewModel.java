package com.tornevo.core.viewmodel;

import android.app.Application;

import com.google.gson.Gson;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.utils.AppUtils;

/** The recorded video chosen to be played next, kept for the player screen that opens. */
public class VideoRecordViewModel extends CustomViewModel {
    public VideoRecordViewModel(Application application) {
        super(application);
    }

    public void setSelectedRecordVideo(AllRecordModel model) {
        AppUtils.getPrefs(getApplication()).edit().putString("SELECTED_RECORD_VIDEO", new Gson().toJson(model)).apply();
    }
}
