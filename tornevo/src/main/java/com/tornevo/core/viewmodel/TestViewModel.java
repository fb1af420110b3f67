/*
 * Reads the test title the user picked from shared preferences, and uses it or ids passed in to
 * ask the backend for top scorers, the user's rank for a score, an analysis and per-question
 * stats, and to file question reports. Every request is asynchronous through Retrofit and hands
 * its result to a listener interface. Most failures are silent and leave the view unchanged; top
 * scorers is the exception, always ending in either setList or setEmptyList. getTestRank and
 * testAnalysisUrl need a stored title. The analysis takes two requests in order: the first returns
 * a string that the second is given together with the client's base URL.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.google.gson.Gson;
import com.tornevo.core.model.RankResponse;
import com.tornevo.core.model.TestAnalysisModel;
import com.tornevo.core.model.TestAnalysisUrlModel;
import com.tornevo.core.model.testStats.TestStatsResponse;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.model.TopScorersResponseModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import app.api.ApiClient;
import listeners.EmptyListView;
import listeners.RankAnalysisView;
import listeners.TestStatsView;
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
        // A fresh preferences read and parse on every call. Returns null when no title is stored,
        // because Gson maps a null string to null.
        return new Gson().fromJson(AppUtils.getPrefs(getApplication()).getString(SELECTED_TEST_TITLE, null), TestTitleModel.class);
    }

    /** The test's top scorers: setList, or setEmptyList when there are none or they cannot be had. */
    public void fetchTopScorers(String testId, EmptyListView view) {
        ApiClient.getInstance(getApplication()).getApi().getTopTestScorers(testId).enqueue(new Callback<TopScorersResponseModel>() {
            @Override
            public void onResponse(Call<TopScorersResponseModel> call, Response<TopScorersResponseModel> response) {
                TopScorersResponseModel body = response.body();
                // A successful status with a missing or empty list is treated like a failure, so
                // setList is only ever given a non-empty list.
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
        // The stored title's id must parse as an int, because it is passed to the rank request
        // through Integer.parseInt. For example, "42" is sent as 42.
        TestTitleModel test = getSelectedTestTitle();
        ApiClient.getInstance(getApplication()).getApi()
                .getRankSync(Integer.parseInt(test.getId()), LoginManager.getInstance().getUserId(), marks, test.getTestSeriesId())
                .enqueue(new Callback<RankResponse>() {
                    @Override
                    public void onResponse(Call<RankResponse> call, Response<RankResponse> response) {
                        RankResponse body = response.body();
                        if (response.isSuccessful() && body != null && !AppUtils.isNullOrEmpty(body.getData())) {
                            // Only the first entry of the returned list is used and any others are
                            // ignored. An empty list, error status or missing body leaves the view
                            // unchanged.
                            view.setRank(body.getData().get(0));
                        }
                    }

                    @Override
                    public void onFailure(Call<RankResponse> call, Throwable t) {
                    }
                });
    }

    /** The picked test's analysis (marks spread, rank predictor, comparison): setTestAnalysis with it. */
    public void testAnalysisUrl(RankAnalysisView view) {
        TestTitleModel test = getSelectedTestTitle();
        // With no stored title, nothing is requested and the view gets no callback.
        if (test == null) {
            return;
        }
        // The first request takes a string map holding the test id and the user id.
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("test_id", test.getId());
        params.put("user_id", LoginManager.getInstance().getUserId());
        ApiClient.getInstance(getApplication()).getApi().getTestAnalysisUrl(params).enqueue(new Callback<TestAnalysisUrlModel>() {
            @Override
            public void onResponse(Call<TestAnalysisUrlModel> call, Response<TestAnalysisUrlModel> response) {
                TestAnalysisUrlModel body = response.body();
                // An error status, a missing body or a blank data string stops the chain before
                // the second request is made.
                if (!response.isSuccessful() || body == null || AppUtils.isStringEmpty(body.getData())) {
                    return;
                }
                // The second request starts only from inside the first one's success path, so the
                // two never overlap. It takes the data string from the first response and
                // ApiClient's base URL.
                ApiClient.getInstance(getApplication()).getApi().getTestAnalysis(body.getData(), ApiClient.getBaseUrl()).enqueue(new Callback<TestAnalysisModel>() {
                    @Override
                    public void onResponse(Call<TestAnalysisModel> call, Response<TestAnalysisModel> response) {
                        // The analysis reaches the view only on a 2xx status with a body.
                        // Otherwise, and on failure, nothing is called.
                        if (response.isSuccessful() && response.body() != null) {
                            view.setTestAnalysis(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<TestAnalysisModel> call, Throwable t) {
                    }
                });
            }

            @Override
            public void onFailure(Call<TestAnalysisUrlModel> call, Throwable t) {
            }
        });
    }

    /** The test's per-question stats (the share who answered each right): setTestStatsList with them. */
    public void testTestStats(TestStatsView view, String testId) {
        ApiClient.getInstance(getApplication()).getApi().getTestStats(testId).enqueue(new Callback<TestStatsResponse>() {
            @Override
            public void onResponse(Call<TestStatsResponse> call, Response<TestStatsResponse> response) {
                // On any 2xx the body is passed on unchecked, so setTestStatsList must accept
                // null. Error statuses and failures make no call.
                if (response.isSuccessful()) {
                    view.setTestStatsList(response.body());
                }
            }

            @Override
            public void onFailure(Call<TestStatsResponse> call, Throwable t) {
            }
        });
    }

    /** Reports a problem with a question (its kind and the user's words) to the backend. */
    public void reportQuestion(String questionId, String type, String message) {
        // Neither callback does anything, so the caller never learns whether the report was
        // accepted.
        ApiClient.getInstance(getApplication()).getApi()
                .reportTestQuestion(new com.tornevo.core.model.ReportQuestionRequestModel(LoginManager.getInstance().getUserId(), questionId, type, message))
                .enqueue(new Callback<com.tornevo.core.model.StatusResponseModel>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.StatusResponseModel> call, Response<com.tornevo.core.model.StatusResponseModel> response) {
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.StatusResponseModel> call, Throwable t) {
                    }
                });
    }
}
