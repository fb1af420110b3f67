/*
 * Fetches the teachers behind the current user's purchased courses through the shared API client
 * and hands them to PurchasedView.setPurchasedTeachersList.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.StudyPassResponse;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;

import app.api.ApiClient;
import listeners.PurchasedView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The study passes the user bought: the teachers of the user's courses (get/bharatstudy_mycourse_teacher_list). */
public class StudyPassViewModel extends CustomViewModel {

    public StudyPassViewModel(Application application) {
        super(application);
    }

    public void getPurchasedTeachersList(PurchasedView view) {
        // The user id is read from LoginManager when the call is made, so the request follows
        // whoever is logged in at that moment.
        ApiClient.getInstance(getApplication()).getApi().getTeacherListStudyPass(LoginManager.getInstance().getUserId()).enqueue(new Callback<StudyPassResponse>() {
            @Override
            public void onResponse(Call<StudyPassResponse> call, Response<StudyPassResponse> response) {
                StudyPassResponse body = response.body();
                // A missing body or list, like the network failure below, reaches the view as an
                // empty list, never as null.
                view.setPurchasedTeachersList(body == null || body.getData() == null ? new ArrayList<>() : body.getData());
            }

            @Override
            public void onFailure(Call<StudyPassResponse> call, Throwable t) {
                view.setPurchasedTeachersList(new ArrayList<>());
            }
        });
    }
}
