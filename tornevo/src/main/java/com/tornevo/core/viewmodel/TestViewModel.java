package com.tornevo.core.viewmodel;

import android.app.Application;

import com.google.gson.Gson;
import com.tornevo.core.model.RankResponse;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.model.TopScorersResponseModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import app.api.ApiClient;
import listeners.EmptyListView;
import listeners.RankAnalysisView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The test being taken: the test title the user picked in the test series' list. */
public class TestViewModel extends CustomViewModel {
    /** The preference the test series' list keeps the picked test title under (TestSeriesViewModel). */
    private static final String SELECTED_TEST_TITLE = "SELECTED_TEST_TITLE";

    public TestViewModel(Application application) {
        super(application);
    }

    public TestTitleModel getSelectedTestTitle() {
        return new Gson().fromJson(AppUtils.getPrefs(getApplication()).getString(SELECTED_TEST_TITLE, null), TestTitleModel.class);
    }

    /** The test's top scorers: setList, or setEmptyList when there are none or they cannot be had. */
    public void fetchTopScorers(String testId, EmptyListView view) {
        ApiClient.getInstance(getApplication()).getApi().getTopTestScorers(testId).enqueue(new Callback<TopScorersResponseModel>() {
            @Override
            public void onResponse(Call<TopScorersResponseModel> call, Response<TopScorersResponseModel> response) {
                TopScorersResponseModel body = response.body();
                if (response.isSuccessful() && body != null && !AppUtils.isNullOrEmpty(body.getData())) {
                    view.setList(body.getData());
                } else {
                    view.setEmptyList();
                }
            }

            @Override
            public void onFailure(Call<TopScorersResponseModel> call, Throwable t) {
                view.setEmptyList();
            }
        });
    }

    /** The user's rank in the picked test for the score: setRank with the first rank the backend gives. */
    public void getTestRank(RankAnalysisView view, double marks) {
        TestTitleModel test = getSelectedTestTitle();
        ApiClient.getInstance(getApplication()).getApi()
                .getRankSync(Integer.parseInt(test.getId()), LoginManager.getInstance().getUserId(), marks, test.getTestSeriesId())
                .enqueue(new Callback<RankResponse>() {
                    @Override
                    public void onResponse(Call<RankResponse> call, Response<RankResponse> response) {
                        RankResponse body = response.body();
                        if (response.isSuccessful() && body != null && !AppUtils.isNullOrEmpty(body.getData())) {
                            view.setRank(body.getData().get(0));
                        }
                    }

                    @Override
                    public void onFailure(Call<RankResponse> call, Throwable t) {
                    }
                });
    }
}
