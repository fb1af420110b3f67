/*
 * Hosts SettingFragment and, as its MainActivityView, restarts the app at MainActivity when a
 * setting calls for it.
 */
package com.tornevo.core.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.SettingFragment;

import listeners.MainActivityView;

/** The settings: general, security (password) and preference (language) tabs. */
public class SettingActivity extends FragmentHostActivity implements MainActivityView {
    @Override
    protected Fragment createFragment() {
        return new SettingFragment();
    }

    /** After a setting that changes the whole app (the language), the app starts over at its main screen. */
    @Override
    public void moveToMainActivity() {
        // With CLEAR_TOP, an existing MainActivity and everything above it in the task are cleared
        // and a fresh one is started, so screens built under the old setting do not remain.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
