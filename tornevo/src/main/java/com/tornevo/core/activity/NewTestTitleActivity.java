/*
 * Fetches the subject's test titles through the activity-scoped TestSeriesViewModel and adds
 * NewTestTitleFragment only from the fetch's callback, so the fragment never appears before the
 * titles exist. The wait dialog covers the fetch. The activity also serves the fragment as its
 * TestSeriesListener and TestTitleNavView, showing or hiding the heading on request.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.fragment.NewTestTitleFragment;
import com.tornevo.core.viewmodel.TestSeriesViewModel;

import listeners.TestSeriesListener;
import listeners.TestTitleNavView;

/**
 * The picked test series: its details, its buy bar and its tests (NewTestTitleFragment), for the
 * intent's isPurchased, subjectId and type. The series' tests of the subject are fetched first,
 * behind the wait dialog; the fragment fills its list from them.
 */
public class NewTestTitleActivity extends CustomAppCompatActivity implements TestSeriesListener, TestTitleNavView {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitleFromIntent();
        // On recreation the fragment manager has already restored the fragment, so neither the
        // fetch nor a second fragment is repeated.
        if (bundle != null) {
            return;
        }
        String subjectId = getIntent().getStringExtra("subjectId");
        showPleaseWaitDialog();
        new ViewModelProvider(this).get(TestSeriesViewModel.class)
                .prefetchTestTitles(subjectId == null ? -1 : Integer.parseInt(subjectId), () -> {
                    // The dialog is dismissed before the finishing check, so it never outlives the
                    // fetch, even when the screen is closing.
                    dismissPleaseWaitDialog();
                    // A screen that is already finishing gets no fragment transaction.
                    if (!isFinishing()) {
                        // No layout was set, so the fragment fills the whole content area;
                        // commitNow attaches it at once instead of queueing the transaction.
                        getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                                new NewTestTitleFragment().newInstance(getIntent().getStringExtra("isPurchased"),
                                        subjectId, getIntent().getStringExtra("type"))).commitNow();
                    }
                });
    }

    /** The screen's heading (its action bar, when the theme gives one): the test-pass list hides it while shown. */
    public void setTestSeriesHeadingVisibility(boolean visible) {
        // Under a theme with no action bar, this method does nothing.
        if (getSupportActionBar() != null) {
            if (visible) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    /** The series' tests are this screen's own: nothing to move to. */
    @Override
    public void moveToTestTitleFragment(String testMode) {
    }
}
