package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.model.GenericModel;
import com.tornevo.core.model.OfflineTestFormModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSeriesResponseModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import listeners.OfflineTestPaymentView;
import listeners.TestSeriesSelectView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Test series: all of them and the user's purchased ones, fetched from the backend and kept in the
 * app's preferences, plus the series and test the user picked and the way the test is taken.
 */
public class TestSeriesViewModel extends CustomViewModel {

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

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public TestSeriesViewModel(Application application) {
        super(application);
        preferences = AppUtils.getPrefs(application);
    }

    // ---- selections and modes ----

    public void setSelectedTestSeries(TestSeriesModel testSeries) {
        preferences.edit().putString(SELECTED_TEST_SERIES, gson.toJson(testSeries)).apply();
    }

    public TestSeriesModel getSelectedTestSeriesModel() {
        return gson.fromJson(preferences.getString(SELECTED_TEST_SERIES, null), TestSeriesModel.class);
    }

    public void getSelectedTestSeries(TestSeriesSelectView view) {
        view.setSelectedTestSeries(getSelectedTestSeriesModel());
    }

    public void setSelectedTestTitle(TestTitleModel testTitle) {
        preferences.edit().putString(SELECTED_TEST_TITLE, gson.toJson(testTitle)).apply();
    }

    public TestTitleModel getSelectedTestTitle() {
        return gson.fromJson(preferences.getString(SELECTED_TEST_TITLE, null), TestTitleModel.class);
    }

    public void setOfflineTestSeries(TestSeriesModel testSeries) {
        preferences.edit().putString(OFFLINE_TEST_SERIES, gson.toJson(testSeries)).apply();
    }

    public TestSeriesModel getOfflineTestSeries() {
        return gson.fromJson(preferences.getString(OFFLINE_TEST_SERIES, null), TestSeriesModel.class);
    }

    /** Whether the picked series was opened from the user's own (purchased) list. */
    public void setMyTestSeries(boolean mine) {
        preferences.edit().putBoolean(IS_MY_TEST_SERIES, mine).apply();
    }

    public void setHideSolution(boolean hide) {
        preferences.edit().putBoolean(HIDE_SOLUTION, hide).apply();
    }

    public void setTestMode(int mode) {
        preferences.edit().putInt(TEST_MODE, mode).apply();
    }

    public int getTestMode() {
        return preferences.getInt(TEST_MODE, 0);
    }

    // ---- cached lists ----

    private List<TestSeriesModel> cached(String key) {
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
            userId = Integer.parseInt(LoginManager.getInstance().getUserId());
        } catch (NumberFormatException e) {
            view.setTestSeries(new ArrayList<>());
            return;
        }
        fetch(ApiClient.getInstance(getApplication()).getApi().getPurchasedTestSeries(userId), MY_TEST_SERIES, view);
    }

    private void fetch(Call<TestSeriesResponseModel> call, String cacheKey, TestSeriesSelectView view) {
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
                if (response.isSuccessful() && cacheKey != null) {
                    preferences.edit().putString(cacheKey, gson.toJson(series)).apply();
                }
                view.setTestSeries(series);
            }

            @Override
            public void onFailure(Call<TestSeriesResponseModel> call, Throwable t) {
                view.setTestSeries(cacheKey == null ? new ArrayList<>() : cached(cacheKey));
            }
        });
    }

    /** Posts the offline test's filled form (its fields and the user's id); postedSuccessfully follows. */
    public void postOfflineTestData(OfflineTestFormModel form, OfflineTestPaymentView view) {
        java.util.Map<String, String> params = gson.fromJson(gson.toJson(form),
                new TypeToken<java.util.Map<String, String>>() { }.getType());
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
}
