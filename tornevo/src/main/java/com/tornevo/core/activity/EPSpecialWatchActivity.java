/*
 * Shows an exam special's link in WebViewFragment, titled with the special's own title.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.WebViewFragment;
import com.tornevo.core.model.ExamSpecialModel;

/** Watches an exam special (the intent's "data"): its title, and its link in the web view. */
public class EPSpecialWatchActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        // The extra must hold an ExamSpecialModel, or the cast yields null and getTitle throws.
        // This runs after setTitleFromIntent, so the special's title replaces the intent's.
        ExamSpecialModel special = (ExamSpecialModel) getIntent().getSerializableExtra("data");
        setTitle(special.getTitle());
        return WebViewFragment.newInstance(special.getLink());
    }
}
