/*
 * Sends one asynchronous create-transaction call built from the logged-in user's email, name and
 * phone plus the amount, item and coupon. Every outcome is reported as a short toast on the
 * application context.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tornevo.core.model.BharatXResponseModel;
import com.tornevo.core.utils.LoginManager;

import app.api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pay in instalments (BharatX): the transaction of an item is created on the backend
 * (post/create_transaction) for the user; its answer's message is shown. The BharatX checkout SDK
 * is not served, so no checkout opens and nothing counts as paid.
 */
public class BharatXViewModel extends CustomViewModel {
    public BharatXViewModel(Application application) {
        super(application);
    }

    public void initiatePayment(Fragment fragment, long amount, int itemType, int itemId, String couponCode) {
        LoginManager user = new LoginManager(getApplication());
        ApiClient.getInstance(getApplication()).getApi().createTransaction(amount, user.getEmail(), user.getName(), user.getPhone(),
                itemType, itemId, null, couponCode, null).enqueue(new Callback<BharatXResponseModel>() {
            @Override
            public void onResponse(Call<BharatXResponseModel> call, Response<BharatXResponseModel> response) {
                BharatXResponseModel body = response.body();
                // A parsed body gives its own message. With no body, as for an error status, the
                // HTTP reason phrase is shown instead.
                toast(body != null ? body.getMessage() : response.message());
            }

            @Override
            public void onFailure(Call<BharatXResponseModel> call, Throwable t) {
                toast(t.getMessage());
            }
        });
    }

    private void toast(String message) {
        // A null message, which getMessage may return, is skipped so that no empty toast appears.
        if (message != null) {
            Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
