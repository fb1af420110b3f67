/*
 * Runs a keyword search for courses through the shared API client and reports to the given
 * StudyHomeView from Retrofit's callbacks. The optional wait dialog is shown before the call and
 * dismissed on every outcome. An error status, a missing body or a network failure all end in
 * setNoResultLayout. A successful answer always ends in setCourseList.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.SearchResponseModel;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import listeners.StudyHomeView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Searches the courses by keyword (get/search); the found courses go to setCourseList, a failure to setNoResultLayout. */
public class SearchViewModel extends CustomViewModel {

    public SearchViewModel(Application application) {
        super(application);
    }

    public void search(StudyHomeView view, com.tornevo.core.model.SearchRequestModel request, boolean showProgress) {
        if (showProgress) view.showDialog();
        ApiClient.getInstance(getApplication()).getApi().storeSearch(request).enqueue(new Callback<SearchResponseModel>() {
            @Override
            public void onResponse(Call<SearchResponseModel> call, Response<SearchResponseModel> response) {
                // Runs whether or not the dialog was shown, so a search made with showProgress
                // false still asks the view to dismiss it.
                view.dismissDialog();
                SearchResponseModel body = response.body();
                if (!response.isSuccessful() || body == null) {
                    view.setNoResultLayout(response.message());
                    return;
                }
                List<CourseModel> courses = body.getData();
                // A successful answer with no data list gives an empty list, so setCourseList
                // never receives null.
                view.setCourseList(courses == null ? new ArrayList<>() : courses);
            }

            @Override
            public void onFailure(Call<SearchResponseModel> call, Throwable t) {
                view.dismissDialog();
                // String.valueOf turns a null exception message into the text "null" rather than
                // passing null on.
                view.setNoResultLayout(String.valueOf(t.getMessage()));
            }
        });
    }
}
