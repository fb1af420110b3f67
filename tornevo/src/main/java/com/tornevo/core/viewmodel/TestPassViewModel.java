/*
 * Asks the backend once for the logged-in user's test-pass subscription and hands the first record
 * to the given view. Being offline, a failed call, an empty body or an empty data list all leave
 * the view untouched, so it keeps whatever state it already had.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.TestPassSubscriptionResponseModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import app.api.ApiClient;
import listeners.TestPassSubscriptionView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's test-pass subscription, from the backend; the home hands it to its view, which
 * turns the test-pass tab on or off.
 */
public class TestPassViewModel extends CustomViewModel {

    public TestPassViewModel(Application application) {
        super(application);
    }

    public void getTestPassSubscription(TestPassSubscriptionView view) {
        // The offline check returns before any call is made, so in that case no callback ever
        // reaches the view.
        if (!AppUtils.isOnline(getApplication())) {
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getTestPassSubscription(LoginManager.getInstance().getUserId())
                .enqueue(new Callback<TestPassSubscriptionResponseModel>() {
                    @Override
                    public void onResponse(Call<TestPassSubscriptionResponseModel> call, Response<TestPassSubscriptionResponseModel> response) {
                        TestPassSubscriptionResponseModel body = response.body();
                        if (body != null && !AppUtils.isEmptyList(body.getData())) {
                            // Only the first entry of the data list is passed on; any further
                            // entries are ignored.
                            view.setTestPassSubscriptions(body.getData().get(0));
                        }
                    }

                    @Override
                    public void onFailure(Call<TestPassSubscriptionResponseModel> call, Throwable t) {
                    }
                });
    }
}
