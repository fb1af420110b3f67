package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.LiveTestTileFragment;

import listeners.TestTitleNavView;

/** The home's live-tests tile (started with is_notification): the live tests (LiveTestTileFragment). */
public class LiveTestTileActivity extends FragmentHostActivity implements TestTitleNavView {
    @Override
    protected Fragment createFragment() {
        return new LiveTestTileFragment().newInstance(null, null, null);
    }

    @Override
    public void moveToTestTitleFragment(String testMode) {
        dismissPleaseWaitDialog();
    }
}
