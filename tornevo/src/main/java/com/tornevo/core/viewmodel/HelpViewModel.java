/*
 * Posts the help form fields in one request and tells the ReportView the outcome: success only
 * when the HTTP call succeeded and the body's own status is 200, otherwise onFailure.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.HelpResponseModel;

import app.api.ApiClient;
import listeners.ReportView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Sends the help form (a support ticket, with the URL of an uploaded image or "") to post/help. */
public class HelpViewModel extends CustomViewModel {

    public HelpViewModel(Application application) {
        super(application);
    }

    public void callHelp(ReportView view, String email, String reason, String phone, String issue, String name, String photo) {
        ApiClient.getInstance(getApplication()).getApi().postHelp(email, reason, phone, issue, name, photo).enqueue(new Callback<HelpResponseModel>() {
            @Override
            public void onResponse(Call<HelpResponseModel> call, Response<HelpResponseModel> response) {
                HelpResponseModel body = response.body();
                // Both checks are needed, because a 2xx reply can still carry a non-200 status in
                // its body, and that counts as a failure. On success the view first hears
                // onSuccess and is then asked to show its report dialog.
                if (response.isSuccessful() && body != null && body.getStatus() == 200) {
                    view.onSuccess();
                    view.showReportDialog();
                } else {
                    view.onFailure();
                }
            }

            @Override
            public void onFailure(Call<HelpResponseModel> call, Throwable t) {
                // Network or parsing errors reach the view as the same onFailure as a rejected
                // form.
                view.onFailure();
            }
        });
    }
}
