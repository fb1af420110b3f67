/*
 * Keeps the state of an OMR test on the device and drives its backend calls. The picked PDF test,
 * the sheet being filled, the kept sheets and the test status are stored in shared preferences, as
 * JSON text or as an enum name. They therefore outlive this model and are shared with anything
 * that reads the same preferences. The backend methods take the given test or the picked one,
 * build test_id and user_id parameters, and report through OmrView or TestPdfAdapterListener.
 * setSelectedTestPdfModel must run before getTestOmrWithUrl, which reads the picked test back.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.adapter.TestPdfAdapterListener;
import com.tornevo.core.model.AttemptTestModel;
import com.tornevo.core.model.CustomResponse;
import com.tornevo.core.model.TestAttemptServerResponseModel;
import com.tornevo.core.model.TestOmrTestStatus;
import com.tornevo.core.model.OmrUserRankModel;
import com.tornevo.core.model.TestOmrModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import listeners.BaseView;
import listeners.OmrView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** An OMR (PDF) test: the picked PDF test, its OMR sheet, and the user's rank once the sheet is scored. */
public class TestOmrViewModel extends AndroidViewModel {
    /**
     * Preference keys; each value is a Gson JSON string, except TEST_OMR_STATUS, which holds an
     * enum constant's name.
     */
    private static final String SELECTED_TEST_PDF = "SELECTED_TEST_PDF";
    private static final String TEST_OMR = "TEST_OMR";
    private static final String TEST_OMR_LIST = "TEST_OMR_LIST";
    private static final String TEST_OMR_STATUS = "TEST_OMR_STATUS";
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public TestOmrViewModel(Application application) {
        super(application);
        preferences = AppUtils.getPrefs(application);
    }

    public TestPdfModel getSelectedTestPdfModel() {
        // Returns null when no test has been picked, since Gson gives null for a null string; each
        // call builds a new object from the stored JSON.
        return gson.fromJson(preferences.getString(SELECTED_TEST_PDF, null), TestPdfModel.class);
    }

    /** The OMR sheet being filled, kept for the test and solution screens. */
    public void setTestOMRModel(TestOmrModel testOmrModel) {
        // Replaces any sheet stored before; the object is serialised at call time, so later
        // changes to it are not saved.
        preferences.edit().putString(TEST_OMR, gson.toJson(testOmrModel)).apply();
    }

    /** The user's rank for the score in the OMR test: setUserRankDetails when the backend gives one. */
    public void fetchUserRankDetail(String testId, String score, OmrView view) {
        ApiClient.getInstance(getApplication()).getApi().getOmrTestRank(LoginManager.getInstance().getUserId(), testId, score)
                .enqueue(new Callback<OmrUserRankModel>() {
                    @Override
                    public void onResponse(Call<OmrUserRankModel> call, Response<OmrUserRankModel> response) {
                        OmrUserRankModel body = response.body();
                        // Only a successful answer carrying data reaches the view; an error
                        // status, missing data or a network failure calls nothing, so the view
                        // keeps whatever it showed.
                        if (response.isSuccessful() && body != null && body.getData() != null) {
                            view.setUserRankDetails(body.getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<OmrUserRankModel> call, Throwable t) {
                    }
                });
    }

    public void setSelectedTestPdfModel(TestPdfModel testPdf) {
        preferences.edit().putString(SELECTED_TEST_PDF, gson.toJson(testPdf)).apply();
    }

    /** Where the user stands in the picked test (START when nothing is kept). */
    public TestOmrTestStatus getTestStatus() {
        // The stored text is always written by setTestStatus from a constant's name, which valueOf
        // maps back; when nothing is stored, START's name is used.
        return TestOmrTestStatus.valueOf(preferences.getString(TEST_OMR_STATUS, TestOmrTestStatus.START.name()));
    }

    public void setTestStatus(TestOmrTestStatus status) {
        preferences.edit().putString(TEST_OMR_STATUS, status.name()).apply();
    }

    /** The OMR sheets kept on the device, one a test. */
    private List<TestOmrModel> getTestOmrList() {
        List<TestOmrModel> list = gson.fromJson(preferences.getString(TEST_OMR_LIST, null),
                new TypeToken<List<TestOmrModel>>() { }.getType());
        // When no list is stored, an empty list is returned rather than null.
        return list == null ? new ArrayList<>() : list;
    }

    public boolean isTestOmrPresentInList(TestPdfModel test) {
        return getTestOmrFromList(test) != null;
    }

    /** The kept sheet of the test, or null. */
    public TestOmrModel getTestOmrFromList(TestPdfModel test) {
        for (TestOmrModel sheet : getTestOmrList()) {
            // Matches on id and returns the first hit; a sheet with a null id is never matched.
            if (sheet.getId() != null && sheet.getId().equals(test.getId())) {
                return sheet;
            }
        }
        return null;
    }

    private void removeTestOmrFromList(TestPdfModel test) {
        List<TestOmrModel> list = getTestOmrList();
        List<TestOmrModel> kept = new ArrayList<>();
        for (TestOmrModel sheet : list) {
            // Keeps every sheet whose id differs or is null, so all sheets of the test are
            // dropped, not only the first, and the filtered list is written back.
            if (sheet.getId() == null || !sheet.getId().equals(test.getId())) {
                kept.add(sheet);
            }
        }
        preferences.edit().putString(TEST_OMR_LIST, gson.toJson(kept)).apply();
    }

    private Map<String, String> testParams(TestPdfModel test) {
        Map<String, String> params = new HashMap<>();
        // user_id comes from LoginManager when the map is built, so it follows the user logged in
        // at call time.
        params.put("test_id", test.getId());
        params.put("user_id", LoginManager.getInstance().getUserId());
        return params;
    }

    /** Whether the user has attempts of the test left; reattemptStatus follows, with the max-attempt dialog when none are. */
    public void checkAttempts(TestPdfModel test, boolean isReattempt, TestPdfAdapterListener view) {
        ApiClient.getInstance(getApplication()).getApi().checkOmrTestAttempts(testParams(test))
                .enqueue(new Callback<AttemptTestModel>() {
                    @Override
                    public void onResponse(Call<AttemptTestModel> call, Response<AttemptTestModel> response) {
                        AttemptTestModel body = response.body();
                        // Example: a body with status 200 makes attemptsLeft true, so
                        // reattemptStatus gets false as its third argument; any other status, an
                        // error response or no body gives true.
                        boolean attemptsLeft = response.isSuccessful() && body != null && body.getStatus() == 200;
                        view.reattemptStatus(test, isReattempt, !attemptsLeft);
                    }

                    @Override
                    public void onFailure(Call<AttemptTestModel> call, Throwable t) {
                        // On failure reattemptStatus is never called; only a listener that is also
                        // a BaseView hears of it.
                        if (view instanceof BaseView) {
                            ((BaseView) view).setLayoutForNoResult(t.getMessage());
                        }
                    }
                });
    }

    /** Clears the user's attempt of the test on the backend and the sheet kept here, then starts the test afresh. */
    public void reattemptTestOmr(TestPdfModel test, TestPdfAdapterListener view) {
        JsonObject body = new JsonObject();
        body.addProperty("test_id", test.getId());
        body.addProperty("user_id", LoginManager.getInstance().getUserId());
        ApiClient.getInstance(getApplication()).getApi().reattemptOmrTest(body)
                .enqueue(new Callback<CustomResponse>() {
                    @Override
                    public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
                        // The kept sheet is removed only after the backend accepts the reset, and
                        // before startOmrTest, so the new attempt never finds the old sheet.
                        if (response.isSuccessful()) {
                            removeTestOmrFromList(test);
                            view.startOmrTest(test);
                        } else if (view instanceof BaseView) {
                            ((BaseView) view).setLayoutForNoResult(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomResponse> call, Throwable t) {
                        if (view instanceof BaseView) {
                            ((BaseView) view).setLayoutForNoResult(t.getMessage());
                        }
                    }
                });
    }

    /** Looks the user's attempt of the picked test up (loading: behind the wait dialog), then moves to its result (submitted) or to the test. */
    public void getTestOmrWithUrl(OmrView view, boolean loading) {
        TestPdfModel test = getSelectedTestPdfModel();
        // Without loading no dialog is shown, but both outcomes still ask the view to dismiss it.
        if (loading) {
            view.showPleaseWaitDialog();
        }
        ApiClient.getInstance(getApplication()).getApi().getOmrTestAttemptWithUrls(testParams(test))
                .enqueue(new Callback<TestAttemptServerResponseModel>() {
                    @Override
                    public void onResponse(Call<TestAttemptServerResponseModel> call, Response<TestAttemptServerResponseModel> response) {
                        view.dismissPleaseWaitDialog();
                        TestAttemptServerResponseModel body = response.body();
                        // moveToTest gets true only when the attempt's isCompleted is "1"; an
                        // error status or missing data counts as not submitted.
                        view.moveToTest(body != null && body.getData() != null && "1".equals(body.getData().getIsCompleted()));
                    }

                    @Override
                    public void onFailure(Call<TestAttemptServerResponseModel> call, Throwable t) {
                        view.dismissPleaseWaitDialog();
                        view.setLayoutForNoResult(t.getMessage());
                    }
                });
    }
}
