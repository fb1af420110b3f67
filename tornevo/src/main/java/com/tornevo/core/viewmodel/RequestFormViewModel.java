/*
 * Posts a filled request model and reports back through the PostView: a wait dialog is shown for
 * the length of the call, then either the server's message as success or an error layout.
 */
package com.tornevo.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.tornevo.core.model.GenericModel;
import com.tornevo.core.model.RequestFormPostModel;

import app.api.ApiClient;
import listeners.PostView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Sends a course's class request (exam, subject, topic, comment) to the backend. */
public class RequestFormViewModel extends ViewModel {

    public void postRequest(PostView view, RequestFormPostModel model) {
        view.showPleaseWaitDialog();
        ApiClient.getInstance().getApi().postRevisionClassRequest(model).enqueue(new Callback<GenericModel>() {
            @Override
            public void onResponse(Call<GenericModel> call, Response<GenericModel> response) {
                // The dialog is dismissed first on every path, before the result is shown.
                view.dismissPleaseWaitDialog();
                if (response.isSuccessful() && response.body() != null) {
                    view.postedSuccessfully(response.body().getMessage());
                } else {
                    // An error status lands here with Retrofit's null body, and the HTTP reason
                    // phrase is shown.
                    view.setLayoutForNoResult(response.message());
                }
            }

            @Override
            public void onFailure(Call<GenericModel> call, Throwable t) {
                view.dismissPleaseWaitDialog();
                view.setLayoutForNoResult(t.getMessage());
            }
        });
    }
}
