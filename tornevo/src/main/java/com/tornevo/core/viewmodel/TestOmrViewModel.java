package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.tornevo.core.model.OmrUserRankModel;
import com.tornevo.core.model.TestOmrModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import app.api.ApiClient;
import listeners.OmrView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** An OMR (PDF) test: the picked PDF test, its OMR sheet, and the user's rank once the sheet is scored. */
public class TestOmrViewModel extends AndroidViewModel {
    private static final String SELECTED_TEST_PDF = "SELECTED_TEST_PDF";
    private static final String TEST_OMR = "TEST_OMR";
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public TestOmrViewModel(Application application) {
        super(application);
        preferences = AppUtils.getPrefs(application);
    }

    public TestPdfModel getSelectedTestPdfModel() {
        return gson.fromJson(preferences.getString(SELECTED_TEST_PDF, null), TestPdfModel.class);
    }

    /** The OMR sheet being filled, kept for the test and solution screens. */
    public void setTestOMRModel(TestOmrModel testOmrModel) {
        preferences.edit().putString(TEST_OMR, gson.toJson(testOmrModel)).apply();
    }

    /** The user's rank for the score in the OMR test: setUserRankDetails when the backend gives one. */
    public void fetchUserRankDetail(String testId, String score, OmrView view) {
        ApiClient.getInstance(getApplication()).getApi().getOmrTestRank(LoginManager.getInstance().getUserId(), testId, score)
                .enqueue(new Callback<OmrUserRankModel>() {
                    @Override
                    public void onResponse(Call<OmrUserRankModel> call, Response<OmrUserRankModel> response) {
                        OmrUserRankModel body = response.body();
                        if (response.isSuccessful() && body != null && body.getData() != null) {
                            view.setUserRankDetails(body.getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<OmrUserRankModel> call, Throwable t) {
                    }
                });
    }
}
