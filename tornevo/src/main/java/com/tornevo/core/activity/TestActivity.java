/*
 * Shows the test's terms in FragmentHostActivity's screen. killFragment removes whichever fragment
 * sits in android.R.id.content.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.TestTermsFragment;

/**
 * The picked test: its terms (time, marks and the server's terms) before it starts. The attempt
 * screen itself is not in the first commit, so closing the terms leaves the screen's title.
 */
public class TestActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new TestTermsFragment();
    }

    /** Closes the fragment shown over the test. */
    public void killFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Nothing is there once the fragment is removed, or before any fragment was added, so this
        // check makes a repeated call do nothing.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }
}
