/*
 * Builds WebViewFragment from the intent's "url" for FragmentHostActivity to host; a missing extra
 * is passed on as null.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.WebViewFragment;

/** Shows the page of the intent's "url" in the web view screen. */
public class WebViewActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return WebViewFragment.newInstance(getIntent().getStringExtra("url"));
    }
}
