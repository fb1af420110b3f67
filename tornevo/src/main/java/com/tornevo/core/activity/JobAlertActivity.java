/*
 * Hosts JobsCategoryFragment, built with the intent's title; the intent's extras are also merged
 * into its arguments.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.JobsCategoryFragment;

/** The job-alerts tile: the job notifications, a tab a category, under the tile's title. */
public class JobAlertActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new JobsCategoryFragment(getIntent().getStringExtra("title"));
    }
}
