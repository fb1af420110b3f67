/*
 * Reuses MainActivity's hosting of its homes but puts SuperTestFragment in place of the home. It
 * sets the title from the intent after that setup, so the title is applied last in onCreate.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.SuperTestFragment;

/**
 * The secondary main tile's test-series home (MainHomeFragment, with OPEN_SUPER_TEST): SuperTestFragment under the
 * intent's title, hosted as MainActivity hosts its homes (the fragment calls its host as MainActivity).
 */
public class SuperTestActivity extends MainActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitleFromIntent();
    }

    @Override
    protected Fragment createHome() {
        return new SuperTestFragment();
    }
}
