/*
 * Loads a class video's quiz title and test title from the server for the current user, hands each
 * to a TestTitleView, and opens tests through a TestSeriesViewModel. Each fetch turns the view's
 * loading state on before it queues the call. Both Retrofit callbacks turn it off again, so the
 * indicator clears whether the call answers or fails. The kept-paper methods build a
 * TestTitleModel that carries only the id and ask a new TestSeriesViewModel about it.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.QuizTitleByIdResponse;
import com.tornevo.core.utils.LoginManager;

import app.api.ApiClient;
import listeners.TestTitleView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A class video's quiz: the quiz title of the given id (get/quiztitlebyid), handed to the screen. */
public class VideoQuizViewModel extends CustomViewModel {

    public VideoQuizViewModel(Application application) {
        super(application);
    }

    /**
     * The quiz title is requested by titleId and the logged-in user's id. When the body or its
     * data is null, only the loading state is cleared and the view gets no other call, unlike
     * fetchTestByTitleId, which shows the no-result layout.
     */
    public void fetchQuizByTitleId(TestTitleView view, String titleId) {
        view.fetchingData(true);
        ApiClient.getInstance(getApplication()).getApi().getQuizTitleById(titleId, LoginManager.getInstance().getUserId()).enqueue(new Callback<QuizTitleByIdResponse>() {
            @Override
            public void onResponse(Call<QuizTitleByIdResponse> call, Response<QuizTitleByIdResponse> response) {
                view.fetchingData(false);
                QuizTitleByIdResponse body = response.body();
                if (body != null && body.getData() != null) {
                    view.setQuizTitleModel(body.getData());
                }
            }

            @Override
            public void onFailure(Call<QuizTitleByIdResponse> call, Throwable t) {
                view.fetchingData(false);
            }
        });
    }

    /** The test of a class video, handed to setTestTitleModel with the bonus flag (get/test_title_by_id). */
    public void fetchTestByTitleId(TestTitleView view, String titleId, boolean isBonus) {
        // The test title goes as a map, "id" carrying titleId and "userid" the logged-in user,
        // where getQuizTitleById takes two separate arguments.
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("id", titleId);
        params.put("userid", LoginManager.getInstance().getUserId());
        view.fetchingData(true);
        ApiClient.getInstance(getApplication()).getApi().getTestTitleById(params).enqueue(new Callback<com.tornevo.core.model.TestTitleByIdResponseModel>() {
            @Override
            public void onResponse(Call<com.tornevo.core.model.TestTitleByIdResponseModel> call, Response<com.tornevo.core.model.TestTitleByIdResponseModel> response) {
                view.fetchingData(false);
                if (response.body() != null && response.body().getData() != null) {
                    view.setTestTitleModel(response.body().getData(), isBonus);
                } else {
                    // response.message() is the HTTP status text, so a successful response whose
                    // data is null passes its success text here.
                    view.setLayoutForNoResult(response.message());
                }
            }

            @Override
            public void onFailure(Call<com.tornevo.core.model.TestTitleByIdResponseModel> call, Throwable t) {
                view.fetchingData(false);
                // Throwable.getMessage() can be null, and that null then reaches
                // setLayoutForNoResult.
                view.setLayoutForNoResult(t.getMessage());
            }
        });
    }

    /** A test tapped in a class list: the screen opens it. */
    public void setTestTitleClick(TestTitleView view, com.tornevo.core.model.TestTitleModel test, String isPurchased, boolean isBonus) {
        view.selectTestTitle(test, isBonus);
    }

    /**
     * Builds a new TestSeriesViewModel on every call and keeps none in a field, so two calls here
     * never share one instance.
     */
    private TestSeriesViewModel testSeries() {
        return new TestSeriesViewModel(getApplication());
    }

    /** How the test is to be opened (1 attempt, 3 result), as the test series keeps it. */
    public int getTestMode() {
        return testSeries().getTestMode();
    }

    /** Whether a paper of the test of this id is kept on the device. */
    public boolean isTestPaperPresent(String testId) {
        // A blank model with only its id set stands for the test, since the test series looks
        // papers up by model.
        com.tornevo.core.model.TestTitleModel test = new com.tornevo.core.model.TestTitleModel();
        test.setId(testId);
        return testSeries().isTestAttemptPresent(test);
    }

    /** The kept paper of the test of this id, null when none is kept. */
    public com.tornevo.core.model.TestPaperModel getTestPaperPresent(String testId) {
        // Presence is checked first, so the paper lookup runs only for a kept paper, and each step
        // uses its own new TestSeriesViewModel.
        if (!isTestPaperPresent(testId)) return null;
        com.tornevo.core.model.TestTitleModel test = new com.tornevo.core.model.TestTitleModel();
        test.setId(testId);
        return testSeries().getTestAttemptPresent(test);
    }

    /** The user's attempt of the test: opened as its result (test mode 3). */
    public void getTestAttempt(TestTitleView view, com.tornevo.core.model.TestTitleModel test, boolean isPopUp) {
        testSeries().setTestMode(3);
        view.selectTestTitle(test, isPopUp);
    }
}
