/*
 * Hosts LiveTestTileFragment, built by newInstance with three nulls, and serves the
 * TestTitleNavView call that moves on to a series' tests.
 */
package com.tornevo.core.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.LiveTestTileFragment;

import listeners.TestTitleNavView;

/**
 * The home's live-tests tile (started with is_notification): the live tests (LiveTestTileFragment).
 * A series picked in a list it hosts (CtetFragment) opens its tests (NewTestTitleActivity).
 */
public class LiveTestTileActivity extends FragmentHostActivity implements TestTitleNavView {
    @Override
    protected Fragment createFragment() {
        return new LiveTestTileFragment().newInstance(null, null, null);
    }

    @Override
    public void moveToTestTitleFragment(String testMode) {
        // Any wait dialog still showing is closed before the next screen starts; testMode travels
        // as the "isPurchased" string extra.
        dismissPleaseWaitDialog();
        startActivity(new Intent(this, NewTestTitleActivity.class).putExtra("isPurchased", testMode));
    }
}
