/*
 * Shows the series tabs. When TestSeriesListener reports a picked series, it fetches the series'
 * tests through TestSeriesViewModel and then shows NewTestTitleFragment. The wait dialog stays up
 * from the request until the callback runs.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.fragment.NewTestTitleFragment;
import com.tornevo.core.fragment.TestSeriesFragment;
import com.tornevo.core.viewmodel.TestSeriesViewModel;

import listeners.TestSeriesListener;
import listeners.TestTitleNavView;

/**
 * The home's test-series tile: TestSeriesFragment with its tabs (live, mine, all, free). A picked
 * series opens its tests (NewTestTitleFragment) in its place, once they are fetched behind the wait
 * dialog; back returns to the tabs.
 */
public class TestSeriesActivity extends FragmentHostActivity implements TestTitleNavView, TestSeriesListener {
    @Override
    protected Fragment createFragment() {
        return new TestSeriesFragment(getIntent().getStringExtra("title"));
    }

    /** testMode: whether the picked series is open to the user ("1": bought or free). */
    @Override
    public void moveToTestTitleFragment(String testMode) {
        showPleaseWaitDialog();
        // The fragment is swapped in only from the callback, after the fetch is done. Its
        // back-stack entry lets back return to the tabs.
        new ViewModelProvider(this).get(TestSeriesViewModel.class).prefetchTestTitles(-1, () -> {
            dismissPleaseWaitDialog();
            // Skips the transaction if the activity is closing by the time the fetch returns.
            if (!isFinishing()) {
                getSupportFragmentManager().beginTransaction()
                        .replace(containerId(), new NewTestTitleFragment().newInstance(testMode, null, null))
                        .addToBackStack(null).commit();
            }
        });
    }
}
