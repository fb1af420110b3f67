/*
 * Loads a course's instructors for its detail screen: getFaculties sends the user id, the item id
 * and the PurchaseType key of a course or folder course, and every outcome ends with setFaculty
 * getting a list.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.FacultyResponseModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import listeners.FacultyView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The instructors of a course (a folder course when isFolder), fetched for its detail screen. */
public class FacultyViewModel extends CustomViewModel {

    public FacultyViewModel(Application application) {
        super(application);
    }

    /**
     * With showWait, the wait dialog shown here is closed on both callbacks before the list is
     * handed over; with false, no dialog is touched.
     */
    public void getFaculties(String itemId, boolean isFolder, FacultyView view, boolean showWait) {
        if (showWait) {
            view.showPleaseWaitDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", LoginManager.getInstance().getUserId());
        params.put("item_id", itemId);
        // isFolder only chooses between FolderCourse and Course; the key goes as a string.
        params.put("item_type", String.valueOf((isFolder ? PurchaseType.FolderCourse : PurchaseType.Course).getKey()));
        ApiClient.getInstance(getApplication()).getApi().getFacultyResponse(params).enqueue(new Callback<FacultyResponseModel>() {
            @Override
            public void onResponse(Call<FacultyResponseModel> call, Response<FacultyResponseModel> response) {
                if (showWait) {
                    view.dismissPleaseWaitDialog();
                }
                FacultyResponseModel body = response.body();
                // Failures of every kind give an empty list, so the view cannot tell them apart
                // from a course with no instructors.
                view.setFaculty(response.isSuccessful() && body != null && body.getData() != null ? body.getData() : new ArrayList<>());
            }

            @Override
            public void onFailure(Call<FacultyResponseModel> call, Throwable t) {
                if (showWait) {
                    view.dismissPleaseWaitDialog();
                }
                view.setFaculty(new ArrayList<>());
            }
        });
    }
}
