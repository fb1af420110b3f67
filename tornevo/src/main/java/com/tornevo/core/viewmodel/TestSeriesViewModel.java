/*
 * Keeps the test-series flow's state in the app's shared preferences as Gson JSON: the picked
 * series, test, quiz series and subjective test, the fetched series and test lists, the mode a
 * test is taken in, and each begun test's paper. Fetch methods call the backend through ApiClient,
 * store what a successful answer brings and report to the passed view; when a call fails, the
 * series lists fall back to what was kept. TestResultViewModel and TestSectionViewModel read
 * several of the same keys, so the picked test must be set here before a report or section list is
 * asked for.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.model.CourseTestSeriesDataModel;
import com.tornevo.core.model.CourseTestSeriesResponseModel;
import com.tornevo.core.model.AttemptTestModel;
import com.tornevo.core.model.GenericModel;
import com.tornevo.core.model.LiveTestModel;
import com.tornevo.core.model.ReattemptTestModel;
import com.tornevo.core.model.StatusResponseModel;
import com.tornevo.core.model.TestAttemptServerResponseModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestTitleResponseModel;
import com.tornevo.core.model.TestTitleByIdResponseModel;
import com.tornevo.core.model.OfflineTestFormModel;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.QuizTestSeriesResponseModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestSubjectiveAttemptModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSeriesResponseModel;
import com.tornevo.core.model.TestSeriesSubjectDataModel;
import com.tornevo.core.model.TestSeriesSubjectResponseModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import listeners.DataListView;
import listeners.OfflineTestPaymentView;
import listeners.TestSeriesSelectView;
import listeners.TestSeriesSubjectView;
import listeners.TestAttemptView;
import listeners.TestMoveView;
import listeners.TestPaperView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Test series: all of them and the user's purchased ones, fetched from the backend and kept in the
 * app's preferences, plus the series and test the user picked and the way the test is taken.
 */
public class TestSeriesViewModel extends CustomViewModel {

    /**
     * These are the preference keys this class reads and writes; every list and model is stored as
     * a JSON string under its key.
     */
    private static final String ALL_TEST_SERIES = "ALL_TEST_SERIES";
    private static final String MY_TEST_SERIES = "MY_TEST_SERIES";
    private static final String FREE_TEST_SERIES = "FREE_TEST_SERIES";
    private static final String LIVE_TEST_SERIES = "LIVE_TEST_SERIES";
    private static final String SELECTED_TEST_SERIES = "SELECTED_TEST_SERIES";
    private static final String SELECTED_TEST_TITLE = "SELECTED_TEST_TITLE";
    private static final String OFFLINE_TEST_SERIES = "OFFLINE_TEST_SERIES";
    private static final String IS_MY_TEST_SERIES = "IS_MY_TEST_SERIES";
    private static final String HIDE_SOLUTION = "HIDE_SOLUTION";
    private static final String TEST_MODE = "TEST_MODE";
    private static final String TEST_TITLES = "TEST_TITLES";
    /**
     * This is a prefix followed by the test id. Whether the key exists is what marks a test as
     * begun on this device.
     */
    private static final String TEST_PAPER = "TEST_PAPER_";
    private static final String SELECTED_QUIZ_TEST_SERIES = "SELECTED_QUIZ_TEST_SERIES";
    /**
     * Package-visible, so other view models in this package can read the same entry.
     */
    static final String SELECTED_TEST_SUBJECTIVE = "SELECTED_TEST_SUBJECTIVE";
    private static final String TEST_SUBJECTIVE = "TEST_SUBJECTIVE";
    private static final String TEST_PDF = "TEST_PDF";
    static final String TEST_SUBJECTIVE_ATTEMPT_LIST = "TEST_SUBJECTIVE_ATTEMPT_LIST";

    /**
     * Taken once from the application in the constructor, so every method here works on the same
     * preferences.
     */
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public TestSeriesViewModel(Application application) {
        super(application);
        preferences = AppUtils.getPrefs(application);
    }

    // ---- selections and modes ----

    public void setSelectedTestSeries(TestSeriesModel testSeries) {
        // apply writes to disk asynchronously, but reads through the same preferences see the new
        // value at once, so a getter called right after returns it.
        preferences.edit().putString(SELECTED_TEST_SERIES, gson.toJson(testSeries)).apply();
    }

    public TestSeriesModel getSelectedTestSeriesModel() {
        // Returns null until a series has been picked. Callers that parse its id, such as
        // prefetchTestTitles, need a picked series first.
        return gson.fromJson(preferences.getString(SELECTED_TEST_SERIES, null), TestSeriesModel.class);
    }

    public TestSeriesModel getSelectedTestSeries() {
        // This returns the same stored value; the overloads that take a view pass it on to that
        // view.
        return getSelectedTestSeriesModel();
    }

    public void getSelectedTestSeries(TestSeriesSelectView view) {
        view.setSelectedTestSeries(getSelectedTestSeriesModel());
    }

    public void setSelectedTestTitle(TestTitleModel testTitle) {
        // TestResultViewModel and TestSectionViewModel read the picked test from this same key, so
        // it must be set before a report or a section list is requested.
        preferences.edit().putString(SELECTED_TEST_TITLE, gson.toJson(testTitle)).apply();
    }

    public TestTitleModel getSelectedTestTitle() {
        return gson.fromJson(preferences.getString(SELECTED_TEST_TITLE, null), TestTitleModel.class);
    }

    /** The picked PDF (OMR) test, kept where the OMR screens read it (TestOmrViewModel). */
    public void setSelectedTestPdfModel(TestPdfModel testPdf) {
        preferences.edit().putString("SELECTED_TEST_PDF", gson.toJson(testPdf)).apply();
    }

    public void setOfflineTestSeries(TestSeriesModel testSeries) {
        preferences.edit().putString(OFFLINE_TEST_SERIES, gson.toJson(testSeries)).apply();
    }

    public TestSeriesModel getOfflineTestSeries() {
        // Kept apart from the picked series, so picking an offline series does not replace
        // SELECTED_TEST_SERIES.
        return gson.fromJson(preferences.getString(OFFLINE_TEST_SERIES, null), TestSeriesModel.class);
    }

    /** Whether the picked series was opened from the user's own (purchased) list. */
    public void setMyTestSeries(boolean mine) {
        preferences.edit().putBoolean(IS_MY_TEST_SERIES, mine).apply();
    }

    public void setHideSolution(boolean hide) {
        preferences.edit().putBoolean(HIDE_SOLUTION, hide).apply();
    }

    public boolean getHideSolution() {
        // Defaults to false when never set.
        return preferences.getBoolean(HIDE_SOLUTION, false);
    }

    public void setTestMode(int mode) {
        preferences.edit().putInt(TEST_MODE, mode).apply();
    }

    public int getTestMode() {
        // Defaults to 0. getTestAttempt sets 3, and fetchTestAttemptWithUrl treats 3 as submitted
        // whatever the server answers.
        return preferences.getInt(TEST_MODE, 0);
    }

    /** A course's test series is opened as the picked test series. */
    public void setSelectedCourseTestSeries(CourseTestSeriesDataModel courseTestSeries) {
        // Stored under SELECTED_TEST_SERIES, so it is read back as a plain TestSeriesModel; this
        // compiles only because the course model is a TestSeriesModel.
        setSelectedTestSeries(courseTestSeries);
    }

    /** The test series of a course (a folder course sends folder_wise_course=1): setData, or setNoDataLayout when none. */
    public void fetchTestSeriesByCourseID(DataListView<CourseTestSeriesDataModel> view, String courseId, boolean isFolderCourse) {
        ApiClient.getInstance(getApplication()).getApi()
                .getTestSeriesByCourse(0, LoginManager.getInstance().getUserId(), courseId, isFolderCourse ? "1" : null)
                .enqueue(new Callback<CourseTestSeriesResponseModel>() {
                    @Override
                    public void onResponse(Call<CourseTestSeriesResponseModel> call, Response<CourseTestSeriesResponseModel> response) {
                        CourseTestSeriesResponseModel body = response.body();
                        // An empty data list is treated like a failure: both show the no-data
                        // layout.
                        if (response.isSuccessful() && body != null && !AppUtils.isEmptyList(body.getData())) {
                            view.setData(body.getData());
                        } else {
                            view.setNoDataLayout();
                        }
                    }

                    @Override
                    public void onFailure(Call<CourseTestSeriesResponseModel> call, Throwable t) {
                        view.setNoDataLayout();
                    }
                });
    }

    /** The subjects of a test series; an error answers no subjects. */
    public void fetchTestSeriesSubject(TestSeriesSubjectView view, String testSeriesId) {
        ApiClient.getInstance(getApplication()).getApi().getTestSeriesSubjects(testSeriesId)
                .enqueue(new Callback<TestSeriesSubjectResponseModel>() {
                    @Override
                    public void onResponse(Call<TestSeriesSubjectResponseModel> call, Response<TestSeriesSubjectResponseModel> response) {
                        TestSeriesSubjectResponseModel body = response.body();
                        // Retrofit leaves the body null for an unsuccessful answer, so that case
                        // also ends as an empty subject list. The view is called in every outcome.
                        List<TestSeriesSubjectDataModel> subjects = body == null || body.getData() == null
                                ? new ArrayList<>() : body.getData();
                        view.setTestSeriesSubject(subjects);
                    }

                    @Override
                    public void onFailure(Call<TestSeriesSubjectResponseModel> call, Throwable t) {
                        view.setTestSeriesSubject(new ArrayList<>());
                    }
                });
    }

    // ---- a series' tests ----

    public void getSelectedTestSeries(TestAttemptView view) {
        // This hands the picked series to a test list view through its setView.
        view.setView(getSelectedTestSeriesModel());
    }

    /** The tests last fetched for the picked series. */
    public List<TestTitleModel> getTestTitles() {
        // Gson returns null for a missing key; it is turned into an empty list so callers can
        // iterate without checking.
        List<TestTitleModel> list = gson.fromJson(preferences.getString(TEST_TITLES, null),
                new TypeToken<List<TestTitleModel>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** The series' tests of the subject (-1: all), matching the search text; loading shows the wait dialog meanwhile. */
    public void fetchTestTitle(TestAttemptView view, TestSeriesModel testSeries, boolean loading, int subjectId, String search) {
        // The series id is parsed as an int before any call, so an id that is not a number throws
        // NumberFormatException here.
        fetchTestTitles(view, Integer.parseInt(testSeries.getId()), subjectId, search, loading);
    }

    /** The tests of the series with this id (a quiz's test series), of the subject (-1: all). */
    public void fetchQuizTestTitles(TestAttemptView view, String testSeriesId, String subjectId, String search) {
        // Both the series id and the subject id are parsed here, so a subject passed as "-1" asks
        // for all subjects, as in fetchTestTitle.
        fetchTestTitles(view, Integer.parseInt(testSeriesId), Integer.parseInt(subjectId), search, false);
    }

    private void fetchTestTitles(TestAttemptView view, int testSeriesId, int subjectId, String search, boolean loading) {
        if (!AppUtils.isOnline(getApplication())) {
            // When offline, the loading state is never shown and only the no-connection layout is
            // set.
            view.setLayoutForNoConnection();
            return;
        }
        if (loading) {
            // The loading state is shown only when asked for, but it is hidden in both outcomes
            // below either way.
            view.loadingData(true);
        }
        fetchTestTitles(testSeriesId, subjectId, search, titles -> {
            view.loadingData(false);
            // The PDF and subjective lists are read from preferences, which the inner fetch has
            // just rewritten on a successful answer, so they come from the same response. After an
            // unsuccessful answer they are the previously kept ones.
            view.setTestTitle(titles, getTestPDF(), getTestSubjective());
        }, () -> {
            view.loadingData(false);
            view.setLayoutForNoConnection();
        });
    }

    /** Fetches the picked series' tests of the subject (-1: all) into the held list, then runs done (also when it fails). */
    public void prefetchTestTitles(int subjectId, Runnable done) {
        // Needs a picked series, whose id is parsed here. The titles handed back are dropped,
        // since what matters is what the inner fetch stored. done runs exactly once, whether the
        // answer arrives or the call fails.
        fetchTestTitles(Integer.parseInt(getSelectedTestSeriesModel().getId()), subjectId, "", titles -> done.run(), done);
    }

    private void fetchTestTitles(int testSeriesId, int subjectId, String search,
                                 java.util.function.Consumer<List<TestTitleModel>> onTitles, Runnable onFailure) {
        // The user id comes from userIdNumber, so a stored id that is not a number is sent as -1.
        ApiClient.getInstance(getApplication()).getApi().getTestTitlesV2(0, testSeriesId, userIdNumber(), subjectId, search)
                .enqueue(new Callback<TestTitleResponseModel>() {
                    @Override
                    public void onResponse(Call<TestTitleResponseModel> call, Response<TestTitleResponseModel> response) {
                        TestTitleResponseModel body = response.body();
                        // titles is never null: a missing body or missing data gives an empty
                        // list.
                        List<TestTitleModel> titles = body == null || body.getData() == null ? new ArrayList<>() : body.getData();
                        // Only a successful answer overwrites the three kept entries, in one apply
                        // so they change together. A null subjective or PDF list is stored as JSON
                        // null, which getTestSubjective and getTestPDF read back as an empty list.
                        // The titles still go to the caller on an unsuccessful answer.
                        if (response.isSuccessful()) {
                            preferences.edit().putString(TEST_TITLES, gson.toJson(titles))
                                    .putString(TEST_SUBJECTIVE, gson.toJson(body == null ? null : body.getSubjective()))
                                    .putString(TEST_PDF, gson.toJson(body == null ? null : body.getPdf())).apply();
                        }
                        onTitles.accept(titles);
                    }

                    @Override
                    public void onFailure(Call<TestTitleResponseModel> call, Throwable t) {
                        onFailure.run();
                    }
                });
    }

    /** The live tests, from the first; loading shows the wait dialog meanwhile. */
    public void fetchLiveTestTitle(TestAttemptView view, boolean loading) {
        if (!AppUtils.isOnline(getApplication())) {
            view.setLayoutForNoConnection();
            return;
        }
        if (loading) {
            view.loadingData(true);
        }
        ApiClient.getInstance(getApplication()).getApi().getLiveTests(0).enqueue(new Callback<LiveTestModel>() {
            @Override
            public void onResponse(Call<LiveTestModel> call, Response<LiveTestModel> response) {
                // The loading state is hidden whatever the body holds; a missing body or missing
                // data shows an empty live list.
                view.loadingData(false);
                LiveTestModel body = response.body();
                view.setTestTitleForLive(body == null || body.getData() == null ? new ArrayList<>() : body.getData());
            }

            @Override
            public void onFailure(Call<LiveTestModel> call, Throwable t) {
                view.loadingData(false);
                view.setLayoutForNoConnection();
            }
        });
    }

    private int userIdNumber() {
        try {
            // A stored id that is not a number gives -1 instead of an exception; for example "abc"
            // gives -1, and so does null, since parseInt throws NumberFormatException for null as
            // well.
            return Integer.parseInt(LoginManager.getInstance().getUserId());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Whether the user has attempts of the test left: testAttemptCountSuccess, else testAttemptCountFailure. */
    public void getTestAttemptsCount(TestAttemptView view, TestTitleModel test, boolean isReattempt) {
        ApiClient.getInstance(getApplication()).getApi().checkTestAttempts(Integer.parseInt(test.getId()), LoginManager.getInstance().getUserId())
                .enqueue(new Callback<AttemptTestModel>() {
                    @Override
                    public void onResponse(Call<AttemptTestModel> call, Response<AttemptTestModel> response) {
                        AttemptTestModel body = response.body();
                        // Attempts are left only when the answer is successful and its body status
                        // is 200; anything else counts as no attempts left.
                        if (response.isSuccessful() && body != null && body.getStatus() == 200) {
                            view.testAttemptCountSuccess(test, isReattempt);
                        } else {
                            view.testAttemptCountFailure(test);
                        }
                    }

                    @Override
                    public void onFailure(Call<AttemptTestModel> call, Throwable t) {
                        // A failed call shows the no-connection layout, not
                        // testAttemptCountFailure.
                        view.setLayoutForNoConnection();
                    }
                });
    }

    /** Whether a paper of the test is kept on the device (begun, or submitted). */
    public boolean isTestAttemptPresent(TestTitleModel test) {
        // Only the key's presence counts, whatever it holds. saveTestPaper writes the key, and a
        // successful reattempt removes it.
        return preferences.contains(TEST_PAPER + test.getId());
    }

    /** The kept paper of the test (an empty one when none is kept). */
    public TestPaperModel getTestAttemptPresent(TestTitleModel test) {
        TestPaperModel paper = gson.fromJson(preferences.getString(TEST_PAPER + test.getId(), null), TestPaperModel.class);
        // Returns an empty paper instead of null, so callers must use isTestAttemptPresent to tell
        // "none kept" apart from a kept paper.
        return paper == null ? new TestPaperModel() : paper;
    }

    /** Looks the user's attempt of the test up, then moves to its result (submitted) or to the test. */
    public void fetchTestAttemptWithUrl(TestMoveView view, TestTitleModel test) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("test_id", test.getId());
        params.put("user_id", LoginManager.getInstance().getUserId());
        ApiClient.getInstance(getApplication()).getApi().getTestAttemptWithUrls(params)
                .enqueue(new Callback<TestAttemptServerResponseModel>() {
                    @Override
                    public void onResponse(Call<TestAttemptServerResponseModel> call, Response<TestAttemptServerResponseModel> response) {
                        TestAttemptServerResponseModel body = response.body();
                        // Mode 3, set by getTestAttempt, forces the result path whatever the
                        // server says. Otherwise the attempt counts as submitted only when
                        // isCompleted is exactly "1"; an unsuccessful answer or missing data moves
                        // to the test as not submitted.
                        boolean submitted = getTestMode() == 3
                                || (body != null && body.getData() != null && "1".equals(body.getData().getIsCompleted()));
                        view.moveToTest(submitted, test);
                    }

                    @Override
                    public void onFailure(Call<TestAttemptServerResponseModel> call, Throwable t) {
                        view.setLayoutForNoResult(t.getMessage());
                    }
                });
    }

    /** The result of a test whose attempts are used up: the test is picked in result mode. */
    public void getTestAttempt(TestAttemptView view, TestTitleModel test) {
        // The mode is written before the view is told, so anything the view reads while handling
        // selectTestTitle already sees 3.
        setTestMode(3);
        view.selectTestTitle(test);
    }

    /**
     * Clears the user's attempt of the test on the backend, then moves to the test afresh: a
     * TestMoveView moves to it, a quiz's test list (TestAttemptView) picks it in mode 1.
     */
    public void reattemptTest(TestTitleModel test, listeners.BaseView view) {
        ApiClient.getInstance(getApplication()).getApi()
                .reattemptTest(new ReattemptTestModel(test.getId(), LoginManager.getInstance().getUserId()))
                .enqueue(new Callback<StatusResponseModel>() {
                    @Override
                    public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
                        if (response.isSuccessful()) {
                            // The kept paper is removed before the view moves on, so
                            // isTestAttemptPresent is already false for this test when it does.
                            preferences.edit().remove(TEST_PAPER + test.getId()).apply();
                            // Any view that is not a TestMoveView is cast to TestAttemptView, so
                            // the caller must pass one of these two; any other BaseView throws
                            // ClassCastException.
                            if (view instanceof TestMoveView) {
                                ((TestMoveView) view).moveToTest(false, test);
                            } else {
                                ((TestAttemptView) view).setTestMode(1);
                                ((TestAttemptView) view).selectTestTitle(test);
                            }
                        } else {
                            view.setLayoutForNoResult(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponseModel> call, Throwable t) {
                        view.setLayoutForNoResult(t.getMessage());
                    }
                });
    }

    // ---- kept papers ----

    /** Whether the user has attempts of the paper's test left: testAttemptCountSuccess, else testAttemptCountFailure. */
    public void getTestTitleAttemptsCount(TestPaperView view, TestPaperModel paper, boolean isReattempt) {
        // Works like getTestAttemptsCount, keyed by the paper's id, but a failed call reports its
        // message through setLayoutForNoResult rather than the no-connection layout.
        ApiClient.getInstance(getApplication()).getApi().checkTestAttempts(Integer.parseInt(paper.getId()), LoginManager.getInstance().getUserId())
                .enqueue(new Callback<AttemptTestModel>() {
                    @Override
                    public void onResponse(Call<AttemptTestModel> call, Response<AttemptTestModel> response) {
                        AttemptTestModel body = response.body();
                        if (response.isSuccessful() && body != null && body.getStatus() == 200) {
                            view.testAttemptCountSuccess(paper, isReattempt);
                        } else {
                            view.testAttemptCountFailure(paper);
                        }
                    }

                    @Override
                    public void onFailure(Call<AttemptTestModel> call, Throwable t) {
                        view.setLayoutForNoResult(t.getMessage());
                    }
                });
    }

    public boolean isTestTitleAttemptPresent(TestPaperModel paper) {
        // The presence check and key are those of isTestAttemptPresent, taken from the paper's own
        // id.
        return preferences.contains(TEST_PAPER + paper.getId());
    }

    public TestPaperModel getTestTitleAttemptPresent(TestPaperModel paper) {
        // Returns an empty paper rather than null when none is kept, as getTestAttemptPresent
        // does.
        TestPaperModel kept = gson.fromJson(preferences.getString(TEST_PAPER + paper.getId(), null), TestPaperModel.class);
        return kept == null ? new TestPaperModel() : kept;
    }

    /** The test with this id, handed to setTestTitleModel with the reattempt flag. */
    public void fetchTestTitleByTitleId(TestPaperView view, String testId, boolean isReattempt) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        // This endpoint takes its parameters as id and userid, unlike the test_id and user_id that
        // fetchTestAttemptWithUrl sends.
        params.put("id", testId);
        params.put("userid", LoginManager.getInstance().getUserId());
        ApiClient.getInstance(getApplication()).getApi().getTestTitleById(params).enqueue(new Callback<TestTitleByIdResponseModel>() {
            @Override
            public void onResponse(Call<TestTitleByIdResponseModel> call, Response<TestTitleByIdResponseModel> response) {
                TestTitleByIdResponseModel body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    view.setTestTitleModel(body.getData(), isReattempt);
                } else {
                    // An unsuccessful answer and a missing body or data both report the HTTP
                    // reason phrase.
                    view.setLayoutForNoResult(response.message());
                }
            }

            @Override
            public void onFailure(Call<TestTitleByIdResponseModel> call, Throwable t) {
                view.setLayoutForNoResult(t.getMessage());
            }
        });
    }

    /** As fetchTestAttemptWithUrl, for a test opened from a kept paper. */
    public void fetchTestTitleAttemptWithUrl(TestMoveView view, TestTitleModel test) {
        fetchTestAttemptWithUrl(view, test);
    }

    /** Clears the user's attempt of the paper's test on the backend, then fetches the test to take it afresh. */
    public void reattemptTestTitleAttempt(TestPaperModel paper, TestPaperView view) {
        ApiClient.getInstance(getApplication()).getApi()
                .reattemptTest(new ReattemptTestModel(paper.getId(), LoginManager.getInstance().getUserId()))
                .enqueue(new Callback<StatusResponseModel>() {
                    @Override
                    public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
                        if (response.isSuccessful()) {
                            // The kept paper is dropped before the test is fetched again, so the
                            // fresh attempt does not find the old paper.
                            preferences.edit().remove(TEST_PAPER + paper.getId()).apply();
                            // The flag is always true here, so the view receives the fetched test
                            // marked as a reattempt.
                            fetchTestTitleByTitleId(view, paper.getId(), true);
                        } else {
                            view.setLayoutForNoResult(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponseModel> call, Throwable t) {
                        view.setLayoutForNoResult(t.getMessage());
                    }
                });
    }

    // ---- cached lists ----

    private List<TestSeriesModel> cached(String key) {
        // All the series lists are read through this method; a missing key gives an empty list,
        // never null.
        List<TestSeriesModel> list = gson.fromJson(preferences.getString(key, null),
                new TypeToken<List<TestSeriesModel>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public List<TestSeriesModel> getAllTestSeries() {
        return cached(ALL_TEST_SERIES);
    }

    public List<TestSeriesModel> getMyTestSeries() {
        return cached(MY_TEST_SERIES);
    }

    public boolean isMyTestSeriesPresent() {
        // Reads and parses the whole stored list on every call.
        return !getMyTestSeries().isEmpty();
    }

    public List<TestSeriesModel> getFreeTestSeries() {
        return cached(FREE_TEST_SERIES);
    }

    public List<TestSeriesModel> getLiveTestSeries() {
        return cached(LIVE_TEST_SERIES);
    }

    public boolean isLiveTestSeriesPresent() {
        return !getLiveTestSeries().isEmpty();
    }

    // ---- fetches ----

    /** The page of all test series from start (the search text is not sent by this endpoint). */
    public void fetchAllTestSeries(TestSeriesSelectView view, int start, String search) {
        fetch(ApiClient.getInstance(getApplication()).getApi().getTestSeriesList(start),
                start == 0 ? ALL_TEST_SERIES : null, view);
    }

    /** The free (previous years') test series, from the first. */
    public void fetchFreeTestSeries(TestSeriesSelectView view) {
        fetch(ApiClient.getInstance(getApplication()).getApi().getFreeTestSeries(0), FREE_TEST_SERIES, view);
    }

    /** The live test series, from the first. */
    public void fetchLiveTestSeries(TestSeriesSelectView view) {
        fetch(ApiClient.getInstance(getApplication()).getApi().getLiveTestSeries(0), LIVE_TEST_SERIES, view);
    }

    public void fetchMyTestSeries(TestSeriesSelectView view) {
        int userId;
        try {
            // A user id that is not a number answers an empty list at once, with no call and no
            // offline check.
            userId = Integer.parseInt(LoginManager.getInstance().getUserId());
        } catch (NumberFormatException e) {
            view.setTestSeries(new ArrayList<>());
            return;
        }
        fetch(ApiClient.getInstance(getApplication()).getApi().getPurchasedTestSeries(userId), MY_TEST_SERIES, view);
    }

    /** The quiz test series, from the first: setQuizTestSeries (empty on failure). */
    public void fetchQuizTestSeries(TestSeriesSelectView view) {
        if (!AppUtils.isOnline(getApplication())) {
            view.setLayoutForNoConnection();
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getQuizTestSeries(0).enqueue(new Callback<QuizTestSeriesResponseModel>() {
            @Override
            public void onResponse(Call<QuizTestSeriesResponseModel> call, Response<QuizTestSeriesResponseModel> response) {
                QuizTestSeriesResponseModel body = response.body();
                // A missing body, missing data or an unsuccessful answer all hand the view an
                // empty list; the quiz list is not kept in preferences.
                view.setQuizTestSeries(body == null || body.getData() == null ? new ArrayList<>() : body.getData());
            }

            @Override
            public void onFailure(Call<QuizTestSeriesResponseModel> call, Throwable t) {
                view.setQuizTestSeries(new ArrayList<>());
            }
        });
    }

    public void setSelectedQuizTestSeries(QuizTestSeriesDataModel quizTestSeries) {
        preferences.edit().putString(SELECTED_QUIZ_TEST_SERIES, gson.toJson(quizTestSeries)).apply();
    }

    /** The picked quiz series, handed to the view (setView). */
    public void getSelectedQuizTestSeries(TestAttemptView view) {
        // Null is handed to the view when no quiz series has been picked.
        view.setView(gson.fromJson(preferences.getString(SELECTED_QUIZ_TEST_SERIES, null), QuizTestSeriesDataModel.class));
    }

    /** The test PDFs last fetched for the picked series (with its tests). */
    public List<TestPdfModel> getTestPDF() {
        List<TestPdfModel> list = gson.fromJson(preferences.getString(TEST_PDF, null),
                new TypeToken<List<TestPdfModel>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** The subjective tests last fetched for the picked series (with its tests). */
    public List<TestSubjectiveModel> getTestSubjective() {
        List<TestSubjectiveModel> list = gson.fromJson(preferences.getString(TEST_SUBJECTIVE, null),
                new TypeToken<List<TestSubjectiveModel>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** The subjective tests whose answers the user sent from this device. */
    public List<TestSubjectiveAttemptModel> getTestSubjectiveAttemptList() {
        List<TestSubjectiveAttemptModel> list = gson.fromJson(preferences.getString(TEST_SUBJECTIVE_ATTEMPT_LIST, null),
                new TypeToken<List<TestSubjectiveAttemptModel>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** Keeps the test among the subjective tests attempted on this device, once. */
    public void keepTestSubjectiveAttempt(TestSubjectiveModel test) {
        List<TestSubjectiveAttemptModel> list = getTestSubjectiveAttemptList();
        // Presence is checked by id, so a test already kept leaves both the list and preferences
        // unchanged.
        if (getTestSubjectiveAttemptPresent(test) == null) {
            TestSubjectiveAttemptModel attempt = new TestSubjectiveAttemptModel();
            attempt.setId(test.getId());
            attempt.setTitle(test.getTitle());
            attempt.setTestSeriesId(test.getTestSeriesId());
            attempt.setMarks(test.getMarks());
            attempt.setPdfUrl(test.getPdfUrl());
            attempt.setSolutionsPdf(test.getSolutionsPdf());
            attempt.setSolutionsPdf2(test.getSolutionsPdf2());
            // Every kept attempt is marked attempted, and the whole list is written back under one
            // key.
            attempt.setIsattempted(true);
            list.add(attempt);
            preferences.edit().putString(TEST_SUBJECTIVE_ATTEMPT_LIST, gson.toJson(list)).apply();
        }
    }

    public boolean isTestSubjectivePresent(TestSubjectiveModel test) {
        return getTestSubjectiveAttemptPresent(test) != null;
    }

    /** The kept attempt of this subjective test, or null. */
    public TestSubjectiveAttemptModel getTestSubjectiveAttemptPresent(TestSubjectiveModel test) {
        for (TestSubjectiveAttemptModel attempt : getTestSubjectiveAttemptList()) {
            // Matching is by id equality. A null test, or a kept attempt with no id, never
            // matches, so a null test always gives null.
            if (test != null && attempt.getId() != null && attempt.getId().equals(test.getId())) {
                return attempt;
            }
        }
        return null;
    }

    /** The picked subjective test (TestSubjectiveViewModel reads it). */
    public void setSelectedTestSubjective(TestSubjectiveModel testSubjective) {
        preferences.edit().putString(SELECTED_TEST_SUBJECTIVE, gson.toJson(testSubjective)).apply();
    }

    /** The subjective test is marked completed, and kept as the picked one. */
    public void setSubjectiveToCompleted(TestSubjectiveModel testSubjective) {
        // The passed model itself is changed as well as stored, so the caller's object also reads
        // as completed.
        testSubjective.setCompleted("1");
        setSelectedTestSubjective(testSubjective);
    }

    private void fetch(Call<TestSeriesResponseModel> call, String cacheKey, TestSeriesSelectView view) {
        // This offline check covers all four series fetches, and sets the layout without touching
        // the list.
        if (!AppUtils.isOnline(getApplication())) {
            view.setLayoutForNoConnection();
            return;
        }
        call.enqueue(new Callback<TestSeriesResponseModel>() {
            @Override
            public void onResponse(Call<TestSeriesResponseModel> call, Response<TestSeriesResponseModel> response) {
                TestSeriesResponseModel body = response.body();
                List<TestSeriesModel> series = body == null || body.getData() == null
                        ? new ArrayList<>() : body.getData();
                // Only a successful answer with a key replaces the cache. An unsuccessful one has
                // no body in Retrofit, so the view gets an empty list and the cache is left alone.
                if (response.isSuccessful() && cacheKey != null) {
                    preferences.edit().putString(cacheKey, gson.toJson(series)).apply();
                }
                view.setTestSeries(series);
            }

            @Override
            public void onFailure(Call<TestSeriesResponseModel> call, Throwable t) {
                // After a failed call the view gets the last kept list for keyed fetches, so an
                // earlier successful fetch still shows; unkeyed pages get an empty list.
                view.setTestSeries(cacheKey == null ? new ArrayList<>() : cached(cacheKey));
            }
        });
    }

    /** Posts the offline test's filled form (its fields and the user's id); postedSuccessfully follows. */
    public void postOfflineTestData(OfflineTestFormModel form, OfflineTestPaymentView view) {
        // The form becomes a string map through a JSON round trip, so its serialized field names
        // become the parameter names.
        java.util.Map<String, String> params = gson.fromJson(gson.toJson(form),
                new TypeToken<java.util.Map<String, String>>() { }.getType());
        // put replaces any userid the form itself carried with the logged-in user's id.
        params.put("userid", LoginManager.getInstance().getUserId());
        ApiClient.getInstance(getApplication()).getApi().postOfflineTest(params).enqueue(new Callback<GenericModel>() {
            @Override
            public void onResponse(Call<GenericModel> call, Response<GenericModel> response) {
                if (response.isSuccessful()) {
                    view.postedSuccessfully();
                } else {
                    view.setLayoutForNoResult(response.message());
                }
            }

            @Override
            public void onFailure(Call<GenericModel> call, Throwable t) {
                view.setLayoutForNoResult(t.getMessage());
            }
        });
    }

    /** Keeps the paper on the device under its test's id, so the test counts as begun. */
    public void saveTestPaper(TestPaperModel paper) {
        // The result of getTestTitleModel is cast to TestTitleModel, so it must be one. For test
        // 42 the paper goes under TEST_PAPER_42, the key that isTestAttemptPresent and
        // TestResultViewModel.generateReport look for.
        TestTitleModel test = (TestTitleModel) paper.getTestTitleModel();
        preferences.edit().putString(TEST_PAPER + test.getId(), gson.toJson(paper)).apply();
    }
}
