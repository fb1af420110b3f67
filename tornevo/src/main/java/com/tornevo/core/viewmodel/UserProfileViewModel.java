/*
 * Runs three independent asynchronous calls about the signed-in user, each keyed by the user id
 * read from the LoginManager singleton, and reports results to the screen through ProfileView2
 * callbacks or toasts. getUserDetails passes one profile record to the view or calls noData.
 * updateName closes the caller's dialog on every outcome, then toasts. updateProfile resends the
 * stored profile fields with only the photo replaced. The view model keeps no state of its own
 * between calls.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.tornevo.core.model.GeneralResponse;
import com.tornevo.core.model.StatusResponseModel;
import com.tornevo.core.model.UpdateNameResponse;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import java.util.HashMap;

import app.api.ApiClient;
import listeners.ProfileView2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's profile: loads it from get/get_user_dt, renames the user through
 * post/changename and saves a new photo through post/update_profile.
 */
public class UserProfileViewModel extends CustomViewModel {

    public UserProfileViewModel(Application application) {
        super(application);
    }

    public void getUserDetails(ProfileView2 view) {
        LoginManager login = LoginManager.getInstance();
        // Integer.valueOf throws NumberFormatException for a null or non-numeric id before any
        // request is made, so neither callback runs in that case.
        ApiClient.getInstance(getApplication()).getApi().getGeneralResponse(Integer.valueOf(login.getUserId())).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                GeneralResponse body = response.body();
                // A non-2xx response, a missing body, a null list and an empty list all end in
                // noData. Otherwise only element 0 is shown, so a reply with two records displays
                // the first and ignores the second.
                if (response.isSuccessful() && body != null && body.getData() != null && !body.getData().isEmpty()) {
                    view.setProfile(body.getData().get(0));
                } else {
                    view.noData();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                view.noData();
            }
        });
    }

    public void updateName(Context context, String name, android.app.Dialog dialog) {
        // Here the id is sent as the raw string, not converted to a number as in getUserDetails.
        ApiClient.getInstance(getApplication()).getApi().updateName(LoginManager.getInstance().getUserId(), name).enqueue(new Callback<UpdateNameResponse>() {
            @Override
            public void onResponse(Call<UpdateNameResponse> call, Response<UpdateNameResponse> response) {
                // The dialog is dismissed before the body is read, so it closes even when the
                // reply carries no body.
                dialog.dismiss();
                UpdateNameResponse body = response.body();
                // Retrofit leaves body() null for non-2xx responses, so those toast "Update
                // failed". A successful reply shows whatever message the server sent.
                Toast.makeText(context, body != null && body.getMessage() != null ? body.getMessage() : "Update failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<UpdateNameResponse> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(context, "Update failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void updateProfile(String photo) {
        LoginManager login = LoginManager.getInstance();
        HashMap<String, String> params = new HashMap<>();
        // Every field except photo is copied from LoginManager, so the request repeats the current
        // stored values. Null getters are put into the map as null.
        params.put("userid", login.getUserId());
        params.put("name", login.getName());
        params.put("phone", login.getPhone());
        params.put("photo", photo);
        params.put("devicetoken", login.getDeviceToken());
        params.put("mydeviceid", AppUtils.getDeviceId(getApplication()));
        params.put("update_type", "PROFILE_UPDATE");
        ApiClient.getInstance(getApplication()).getApi().updateProfile(params).enqueue(new Callback<StatusResponseModel>() {
            @Override
            public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
                StatusResponseModel body = response.body();
                // There is no Context parameter here, so the toast uses the application context.
                Toast.makeText(getApplication(), body != null && body.getMessage() != null ? body.getMessage() : "Update failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<StatusResponseModel> call, Throwable t) {
                Toast.makeText(getApplication(), "Update failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
