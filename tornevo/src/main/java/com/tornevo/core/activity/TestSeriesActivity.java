package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.TestSeriesFragment;

import listeners.TestTitleNavView;

/**
 * The home's test-series tile: TestSeriesFragment with its tabs (live, mine, all, free). A picked
 * series' test list (NewTestTitleFragment) is not in the build yet, so picking one only closes the
 * wait dialog.
 */
public class TestSeriesActivity extends FragmentHostActivity implements TestTitleNavView {
    @Override
    protected Fragment createFragment() {
        return new TestSeriesFragment(getIntent().getStringExtra("title"));
    }

    @Override
    public void moveToTestTitleFragment(String testMode) {
        dismissPleaseWaitDialog();
    }
}
