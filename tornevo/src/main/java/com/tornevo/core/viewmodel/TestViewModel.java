package com.tornevo.core.viewmodel;

import android.app.Application;

import com.google.gson.Gson;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.AppUtils;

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
}
