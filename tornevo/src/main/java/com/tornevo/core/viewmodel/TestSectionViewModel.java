/*
 * Loads the sections of the test kept in preferences under SELECTED_TEST_TITLE by the test series
 * screens, and hands them to the section view. With no kept test, an unsuccessful answer or a
 * failed call, the view gets nothing. Selection checks look up sections in the list held by this
 * view model.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.google.gson.Gson;
import com.tornevo.core.model.TestSectionResponseModel;
import com.tornevo.core.model.TestSectionServerModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import listeners.SectionSelectionView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The sections of the picked test and the ones the user selected. */
public class TestSectionViewModel extends CustomViewModel {
    private static final String SELECTED_TEST_TITLE = "SELECTED_TEST_TITLE";
    private final List<TestSectionServerModel> selected = new ArrayList<>();

    public TestSectionViewModel(Application application) {
        super(application);
    }

    /** The picked test's sections: setView with them. */
    public void fetchTestSectionList(SectionSelectionView view) {
        // Gson gives null when nothing is stored under the key, which ends the method before any
        // call is made.
        TestTitleModel test = new Gson().fromJson(AppUtils.getPrefs(getApplication()).getString(SELECTED_TEST_TITLE, null), TestTitleModel.class);
        if (test == null) {
            return;
        }
        // The test id is parsed as an int before the call; an id that is not a number throws
        // NumberFormatException here.
        ApiClient.getInstance(getApplication()).getApi().getTestSection(Integer.parseInt(test.getId()))
                .enqueue(new Callback<TestSectionResponseModel>() {
                    @Override
                    public void onResponse(Call<TestSectionResponseModel> call, Response<TestSectionResponseModel> response) {
                        TestSectionResponseModel body = response.body();
                        if (response.isSuccessful() && body != null) {
                            view.setView(body.getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<TestSectionResponseModel> call, Throwable t) {
                    }
                });
    }

    public boolean isSectionSelected(TestSectionServerModel section) {
        // Membership is decided by the section model's equals.
        return selected.contains(section);
    }
}
