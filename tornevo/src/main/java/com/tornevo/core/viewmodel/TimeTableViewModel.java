/*
 * Fetches the signed-in user's time table from the backend and sends the outcome to a
 * SimpleListView. The view gets either setView with the data or setLayoutForNoResult with a
 * message, in every case including being offline and network failure.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.TimeTableResponse;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import listeners.SimpleListView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The time table: the user's live classes of the courses bought, from the backend. */
public class TimeTableViewModel extends CustomViewModel {

    public TimeTableViewModel(Application application) {
        super(application);
    }

    public void fetchTimeTable(SimpleListView view) {
        // Connectivity is checked before anything else. When offline, no request is made and the
        // view gets a fixed message.
        if (!AppUtils.isOnline(getApplication())) {
            view.setLayoutForNoResult("No internet connection");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(LoginManager.getInstance().getUserId()));
        ApiClient.getInstance(getApplication()).getApi().getPurchasedLiveCourseClasses(params).enqueue(new Callback<TimeTableResponse>() {
            @Override
            public void onResponse(Call<TimeTableResponse> call, Response<TimeTableResponse> response) {
                TimeTableResponse body = response.body();
                if (body == null || body.getData() == null) {
                    // The backend's own message is preferred. For example, a body with null data
                    // and the message "No classes" shows that text; a missing body or missing
                    // message shows "No data found".
                    view.setLayoutForNoResult(body == null || body.getMessage() == null ? "No data found" : body.getMessage());
                    return;
                }
                view.setView(body.getData());
            }

            @Override
            public void onFailure(Call<TimeTableResponse> call, Throwable t) {
                view.setLayoutForNoResult("No data found");
            }
        });
    }
}
