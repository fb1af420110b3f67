/*
 * Fetches one page of job notifications for a category from an offset. It always answers with
 * setJobNotifications, using an empty list when there is no body, no data or the call fails.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.JobNotificationModel;
import com.tornevo.core.model.JobNotificationResponse;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import listeners.JobNotificationsView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The job notifications of one category, a page at a time from the given offset. */
public class JobNotificationViewModel extends CustomViewModel {

    public JobNotificationViewModel(Application application) {
        super(application);
    }

    public void getJobNotification(int category, int start, JobNotificationsView view) {
        // The API takes start before category, the reverse of this method's parameter order.
        ApiClient.getInstance(getApplication()).getApi().getJobNotifications(start, category).enqueue(new Callback<JobNotificationResponse>() {
            @Override
            public void onResponse(Call<JobNotificationResponse> call, Response<JobNotificationResponse> response) {
                JobNotificationResponse body = response.body();
                // An empty list stands for both the end of the pages and any error, so the screen
                // cannot tell them apart.
                List<JobNotificationModel> list = body == null || body.getData() == null ? new ArrayList<>() : body.getData();
                view.setJobNotifications(list);
            }

            @Override
            public void onFailure(Call<JobNotificationResponse> call, Throwable t) {
                view.setJobNotifications(new ArrayList<>());
            }
        });
    }
}
