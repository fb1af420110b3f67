/*
 * Loads the subjective test that was picked earlier, which is stored as JSON in shared preferences
 * under a key TestSeriesViewModel defines, then asks the backend for the signed-in user's attempt
 * at it or posts a new answer sheet. A fetched result is held in a field and also written to
 * preferences, so any new instance of this class reads back the last one. Each network method
 * shows the view's wait dialog first and closes it in every callback before calling the view
 * again. A picked test must be stored before getTestSubjectiveAttempt or uploadTestSubjective
 * runs.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.tornevo.core.model.StatusResponseModel;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestSubjectivePostRequestModel;
import com.tornevo.core.model.TestSubjectiveResponseResultModel;
import com.tornevo.core.model.TestSubjectiveResultModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import app.api.ApiClient;
import listeners.SubjectiveTestView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The picked subjective test (as TestSeriesViewModel keeps it) and the user's attempt of it: its
 * result (marks, status) once fetched.
 */
public class TestSubjectiveViewModel extends AndroidViewModel {
    /**
     * Shared preferences from AppUtils. Both the picked test and the cached result are read from
     * here on each call, so writes made by other view models are seen.
     */
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    /**
     * Key for the JSON copy of the last fetched result. It is removed whenever a fetch yields no
     * result, so an older attempt is never read back in its place.
     */
    private static final String TEST_SUBJECTIVE_RESULT = "TEST_SUBJECTIVE_RESULT";
    /**
     * In-memory copy of the result. While set, it takes precedence over the stored JSON for this
     * instance.
     */
    private TestSubjectiveResultModel testSubjectiveResult;

    public TestSubjectiveViewModel(Application application) {
        super(application);
        preferences = AppUtils.getPrefs(application);
    }

    public TestSubjectiveModel getSelectedTestSubjective() {
        // Deserialises the stored JSON on every call, so the latest selection is returned. If no
        // test is stored, the string is null and Gson returns null.
        return gson.fromJson(preferences.getString(TestSeriesViewModel.SELECTED_TEST_SUBJECTIVE, null), TestSubjectiveModel.class);
    }

    /** The result of the last fetched attempt, or null before one is fetched or when the user has none. */
    public TestSubjectiveResultModel getTestSubjectiveResult() {
        // The field is used first. Otherwise the preference copy, which outlives this instance, is
        // parsed. With neither, Gson is given null and returns null.
        return testSubjectiveResult != null ? testSubjectiveResult
                : gson.fromJson(preferences.getString(TEST_SUBJECTIVE_RESULT, null), TestSubjectiveResultModel.class);
    }

    /** Keeps the fetched result, so the result screen (its own view model) finds it. */
    private void keepResult(TestSubjectiveResultModel result) {
        testSubjectiveResult = result;
        // A null result clears the stored copy as well as the field, so getTestSubjectiveResult on
        // any instance then returns null.
        if (result == null) {
            preferences.edit().remove(TEST_SUBJECTIVE_RESULT).apply();
        } else {
            preferences.edit().putString(TEST_SUBJECTIVE_RESULT, gson.toJson(result)).apply();
        }
    }

    /** Fetches the user's attempt of the picked subjective test, then hands the test to the view (setView). */
    public void getTestSubjectiveAttempt(SubjectiveTestView view) {
        // The test is read once here, so both callbacks hand the same object to setView even if
        // the stored selection changes in the meantime.
        TestSubjectiveModel test = getSelectedTestSubjective();
        view.showPleaseWaitDialog();
        ApiClient.getInstance(getApplication()).getApi()
                .getSubjectiveTestAttempt(LoginManager.getInstance().getUserId(), test.getId())
                .enqueue(new Callback<TestSubjectiveResponseResultModel>() {
                    @Override
                    public void onResponse(Call<TestSubjectiveResponseResultModel> call, Response<TestSubjectiveResponseResultModel> response) {
                        view.dismissPleaseWaitDialog();
                        TestSubjectiveResponseResultModel body = response.body();
                        // A non-2xx status, an empty body or missing data all count as no attempt.
                        // For example, a 404 stores null and the view still receives the test.
                        keepResult(response.isSuccessful() && body != null ? body.getData() : null);
                        // setView runs after keepResult, so a view that calls
                        // getTestSubjectiveResult at this point sees the new value.
                        view.setView(test);
                    }

                    @Override
                    public void onFailure(Call<TestSubjectiveResponseResultModel> call, Throwable t) {
                        view.dismissPleaseWaitDialog();
                        // A network failure is handled like having no attempt: the cached result
                        // is cleared and the test is still shown.
                        keepResult(null);
                        view.setView(test);
                    }
                });
    }

    /** Sends the user's answer sheet (its uploaded link, remarks and typed answer), kept then among the user's attempts, and asks the view to refresh. */
    public void uploadTestSubjective(SubjectiveTestView view, String link, String remarks, String responseText) {
        TestSubjectiveModel test = getSelectedTestSubjective();
        view.showPleaseWaitDialog();
        ApiClient.getInstance(getApplication()).getApi()
                .postSubjectiveTest(new TestSubjectivePostRequestModel(LoginManager.getInstance().getUserId(), test.getId(), link, remarks, responseText))
                .enqueue(new Callback<StatusResponseModel>() {
                    @Override
                    public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
                        view.dismissPleaseWaitDialog();
                        // Only the HTTP status is checked here. Any 2xx records the attempt
                        // locally, whatever the body says.
                        if (response.isSuccessful()) {
                            // A new TestSeriesViewModel on the same Application is created only to
                            // call keepTestSubjectiveAttempt. Nothing from it is kept in this
                            // class.
                            new TestSeriesViewModel(getApplication()).keepTestSubjectiveAttempt(test);
                        }
                        // refresh runs after any HTTP response, successful or not. A network
                        // failure only closes the dialog.
                        view.refresh();
                    }

                    @Override
                    public void onFailure(Call<StatusResponseModel> call, Throwable t) {
                        view.dismissPleaseWaitDialog();
                    }
                });
    }

    /** The subjective test of the given id (get/test_subjective_by_id), handed to the view (setView) when found. */
    public void getTestSubjectiveAttemptById(SubjectiveTestView view, String id) {
        view.showPleaseWaitDialog();
        ApiClient.getInstance(getApplication()).getApi().getSubjectiveTestById(id)
                .enqueue(new Callback<com.tornevo.core.model.SelectedSubjectiveTest>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.SelectedSubjectiveTest> call, Response<com.tornevo.core.model.SelectedSubjectiveTest> response) {
                        view.dismissPleaseWaitDialog();
                        com.tornevo.core.model.SelectedSubjectiveTest body = response.body();
                        // Retrofit gives a null body for error statuses, so those end here too.
                        // With no data, the view is left as it was apart from the closed dialog.
                        if (body != null && body.getData() != null) view.setView(body.getData());
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.SelectedSubjectiveTest> call, Throwable t) {
                        view.dismissPleaseWaitDialog();
                    }
                });
    }
}
