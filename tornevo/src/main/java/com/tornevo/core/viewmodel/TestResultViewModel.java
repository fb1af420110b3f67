/*
 * Builds a test's report from state that the test series screens keep in the app's preferences. It
 * reads the picked test as JSON under SELECTED_TEST_TITLE and that test's paper under TEST_PAPER
 * plus the test id, then fetches the solutions and hands paper and solutions to the report view.
 * It also reads and toggles saved questions. It holds an in-memory map of the high scorer's
 * seconds per question; buildAdjustedAvgTimeCache must run before getAdjustedAvgTimeForQuestion
 * returns anything. Every network method answers through the view or callback it is given, from
 * Retrofit's callbacks.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestQuestionSolutionModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.model.bookMarkTest.GetSavedQuestionsRes;
import com.tornevo.core.model.bookMarkTest.ToggleSaveQuestionReq;
import com.tornevo.core.model.bookMarkTest.ToggleSaveQuestionRes;
import com.tornevo.core.model.highScorerModel.HighScorerModel;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.api.AppApiService;
import listeners.ResultCallback;
import listeners.SavedQuestionsView;
import listeners.TestReportView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The result of the picked test: its graded paper with the solutions, the saved (bookmarked)
 * questions, and the high scorer's times per question.
 */
public class TestResultViewModel extends CustomViewModel {
    /** The preferences the test series' list and the attempt keep the picked test and its paper under. */
    private static final String SELECTED_TEST_TITLE = "SELECTED_TEST_TITLE";
    /**
     * This is a key prefix: the full key is the prefix plus the test id, so test "42" is kept
     * under TEST_PAPER_42. That is the same key TestSeriesViewModel.saveTestPaper writes.
     */
    private static final String TEST_PAPER = "TEST_PAPER_";
    /**
     * The high scorer's attempt is kept as one JSON string under this key and is only read here.
     */
    private static final String HIGH_SCORER_ATTEMPT = "HIGH_SCORER_ATTEMPT_JSON";
    /** The solutions of a test: a path of ours, the first commit names none. */
    private static final String SOLUTIONS_PATH = "Test_Series/test_solutions?test_id=";

    private final Gson gson = new Gson();
    /**
     * Maps question id to seconds spent. It lives as long as this view model and is rebuilt from
     * scratch on each buildAdjustedAvgTimeCache call.
     */
    private final Map<String, Integer> adjustedAvgTime = new HashMap<>();

    public TestResultViewModel(Application application) {
        super(application);
    }

    private AppApiService api() {
        return ApiClient.getInstance(getApplication()).getApi();
    }

    private SharedPreferences prefs() {
        return AppUtils.getPrefs(getApplication());
    }

    /**
     * The base URL serves both as the referer argument of every call here and as the start of the
     * solutions URL.
     */
    private String referer() {
        return ApiClient.getBaseUrl();
    }

    private TestTitleModel selectedTest() {
        // Gson returns null when nothing is stored under the key, so every caller has to handle a
        // null test.
        return gson.fromJson(prefs().getString(SELECTED_TEST_TITLE, null), TestTitleModel.class);
    }

    /**
     * The report of the picked test: its kept paper with the test's solutions, handed to
     * moveToResultFragment; errorGeneratingReport when no paper is kept or the solutions cannot be had.
     */
    public void generateReport(TestReportView view) {
        TestTitleModel test = selectedTest();
        // A missing test short-circuits to a null paper, so a missing test and a missing paper
        // both end in the same error below.
        TestPaperModel paper = test == null ? null
                : gson.fromJson(prefs().getString(TEST_PAPER + test.getId(), null), TestPaperModel.class);
        if (paper == null) {
            view.errorGeneratingReport();
            return;
        }
        // fetchSolutions dismisses the wait dialog in every outcome, even though this path never
        // showed one.
        fetchSolutions(view, paper, test.getId());
    }

    /** The report of another attempt of the test: its paper from the attempt's answer url. */
    public void fetchTestPaperForMultiAttempts(TestReportView view, String answerUrl) {
        view.showPleaseWaitDialog();
        api().getTestPaper(answerUrl, referer()).enqueue(new Callback<TestPaperModel>() {
            @Override
            public void onResponse(Call<TestPaperModel> call, Response<TestPaperModel> response) {
                // The picked test is read when the answer arrives, not when the call started, so
                // the solutions fetched are those of whichever test is picked at that moment.
                TestTitleModel test = selectedTest();
                if (response.body() == null || test == null) {
                    view.dismissPleaseWaitDialog();
                    view.errorGeneratingReport();
                    return;
                }
                fetchSolutions(view, response.body(), test.getId());
            }

            @Override
            public void onFailure(Call<TestPaperModel> call, Throwable t) {
                view.dismissPleaseWaitDialog();
                view.errorGeneratingReport();
            }
        });
    }

    private void fetchSolutions(TestReportView view, TestPaperModel paper, String testId) {
        // The URL is the base URL, then SOLUTIONS_PATH, then the id; for id 17 the base URL is
        // followed by Test_Series/test_solutions?test_id=17.
        api().getTestSolutions(referer() + SOLUTIONS_PATH + testId, referer())
                .enqueue(new Callback<List<TestQuestionSolutionModel>>() {
                    @Override
                    public void onResponse(Call<List<TestQuestionSolutionModel>> call, Response<List<TestQuestionSolutionModel>> response) {
                        // The dialog is dismissed before the outcome is checked, so it never stays
                        // up, whether the result is an error or the report.
                        view.dismissPleaseWaitDialog();
                        if (!response.isSuccessful() || response.body() == null) {
                            view.errorGeneratingReport();
                            return;
                        }
                        // The third argument is always a new empty list.
                        view.moveToResultFragment(paper, response.body(), new ArrayList<TestQuestionSolutionModel>());
                    }

                    @Override
                    public void onFailure(Call<List<TestQuestionSolutionModel>> call, Throwable t) {
                        view.dismissPleaseWaitDialog();
                        view.errorGeneratingReport();
                    }
                });
    }

    /** The user's saved questions: getSavedQuestions with them (nothing when they cannot be had). */
    public void getSavedQuestions(SavedQuestionsView view) {
        api().getSavedQuestions(referer()).enqueue(new Callback<GetSavedQuestionsRes>() {
            @Override
            public void onResponse(Call<GetSavedQuestionsRes> call, Response<GetSavedQuestionsRes> response) {
                GetSavedQuestionsRes body = response.body();
                // On a failure, an unsuccessful answer or missing data nothing is called, so the
                // view keeps its previous list.
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    view.getSavedQuestions(body.getData());
                }
            }

            @Override
            public void onFailure(Call<GetSavedQuestionsRes> call, Throwable t) {
            }
        });
    }

    /** Saves the question, or removes it when saved; onSuccess with the question's id. */
    public void toggleSaveQuestion(String questionId, String testSeriesId, String testId, ResultCallback callback) {
        api().toggleSaveQuestion(referer(), new ToggleSaveQuestionReq(questionId, testSeriesId, testId))
                .enqueue(new Callback<ToggleSaveQuestionRes>() {
                    @Override
                    public void onResponse(Call<ToggleSaveQuestionRes> call, Response<ToggleSaveQuestionRes> response) {
                        ToggleSaveQuestionRes body = response.body();
                        // Success needs both a successful HTTP answer and a status of 200 inside
                        // the body. The 0 and true passed with the id are fixed, whether the
                        // question was saved or removed.
                        if (response.isSuccessful() && body != null && body.getStatus() == 200) {
                            callback.onSuccess(questionId, 0, true);
                        } else {
                            // With no body the HTTP reason phrase is reported; otherwise the
                            // body's own message is. For example, a successful HTTP answer whose
                            // body status is 400 reports the body's message.
                            callback.onFailure(body == null ? response.message() : body.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ToggleSaveQuestionRes> call, Throwable t) {
                        callback.onFailure(t.getMessage());
                    }
                });
    }

    /** The high scorer's attempt kept on the device, or null. */
    public HighScorerModel getSavedHighScorerAttemptJson() {
        // Returns null when no attempt has ever been kept under the key.
        return gson.fromJson(prefs().getString(HIGH_SCORER_ATTEMPT, null), HighScorerModel.class);
    }

    /** Keeps the seconds the high scorer spent on each question, by question id. */
    public void buildAdjustedAvgTimeCache(HighScorerModel highScorer) {
        // The map is cleared first, so a null or sectionless high scorer leaves it empty rather
        // than holding the previous test's times.
        adjustedAvgTime.clear();
        if (highScorer == null || highScorer.getTestSections() == null) {
            return;
        }
        for (HighScorerModel.TestSection section : highScorer.getTestSections()) {
            if (section.getQuestions() == null) {
                continue;
            }
            for (HighScorerModel.TestSection.Question question : section.getQuestions()) {
                // If the same question id appears in two sections, the later section's time wins,
                // because put overwrites the earlier entry.
                adjustedAvgTime.put(question.getQuestionId(), question.getTimeConsumed());
            }
        }
    }

    public Integer getAdjustedAvgTimeForQuestion(String questionId) {
        // Returns null for a question not in the map, so callers must check before unboxing to
        // int.
        return adjustedAvgTime.get(questionId);
    }
}
