/*
 * Shows the quiz-series list and, when a series is picked, swaps in a two-tab view of that series'
 * tests and test PDFs. The activity is the list's TestTitleNavView and TestSeriesListener, so the
 * list calls moveToTestTitleFragment to make the swap.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.adapter.FragmentTabAdapter;
import com.tornevo.core.fragment.QuizTestPDFFragment;
import com.tornevo.core.fragment.QuizTestSeriesFragment;
import com.tornevo.core.fragment.QuizTestTitleFragment;

import app.config.AppConfig;
import listeners.TestSeriesListener;
import listeners.TestTitleNavView;

/**
 * The home's quiz-series tile: QuizTestSeriesFragment, headed by the intent's title. A picked
 * series' tests (QuizTestTitleFragment, of all its subjects) and its test PDFs (QuizTestPDFFragment)
 * open in its place, in tabs; back returns to the series.
 */
public class QuizTestSeriesActivity extends FragmentHostActivity implements TestTitleNavView, TestSeriesListener {
    @Override
    protected Fragment createFragment() {
        // The intent's "title" goes to the list through its constructor and is null when the extra
        // is absent.
        return new QuizTestSeriesFragment(getIntent().getStringExtra("title"));
    }

    @Override
    public void moveToTestTitleFragment(String testMode) {
        // The tabs replace whatever occupies containerId(); adding the transaction to the back
        // stack lets back return to the series list.
        getSupportFragmentManager().beginTransaction().replace(containerId(), new TestTabsFragment())
                .addToBackStack(null).commit();
    }

    /** The picked series' tests and test PDFs, a tab each, titled as AppConfig names them. */
    public static class TestTabsFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
            // The view is built in code as a tab strip above a pager, with no layout resource.
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            TabLayout tabLayout = new TabLayout(requireContext());
            ViewPager pager = new ViewPager(requireContext());
            // A pager that shows fragments needs a view id, and a generated one avoids clashing
            // with ids elsewhere.
            pager.setId(View.generateViewId());
            layout.addView(tabLayout);
            // A height of 0 with weight 1 gives the pager all the space left below the tabs.
            layout.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            // The child fragment manager ties the tab fragments to this fragment's lifecycle
            // rather than the activity's.
            FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
            Fragment tests = new QuizTestTitleFragment();
            // An empty bundle means getArguments() returns a bundle rather than null.
            tests.setArguments(new Bundle());
            Fragment pdfs = new QuizTestPDFFragment();
            pdfs.setArguments(new Bundle());
            adapter.addFragment(tests, AppConfig.getTestTitleTitle());
            adapter.addFragment(pdfs, AppConfig.getTestPdfTitle());
            pager.setAdapter(adapter);
            // Takes the tab titles from the adapter and keeps the tab selection and the pager in
            // step.
            tabLayout.setupWithViewPager(pager);
            return layout;
        }
    }
}
