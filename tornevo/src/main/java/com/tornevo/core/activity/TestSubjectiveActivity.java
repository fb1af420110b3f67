/*
 * Builds a tab strip over a pager in code and fetches the user's attempt through
 * TestSubjectiveViewModel. Each time setView reports the attempt, the pager's pages are rebuilt.
 * The question paper and answer sheet are always present, and the result is added once its status
 * is "1". setTabPosition records which tab to come back to, and each rebuild reopens it if it
 * still exists.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.adapter.FragmentTabAdapter;
import com.tornevo.core.fragment.TestSubjectiveDownloadFragment;
import com.tornevo.core.fragment.TestSubjectiveResultFragment;
import com.tornevo.core.fragment.TestSubjectiveUploadFragment;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.viewmodel.TestSubjectiveViewModel;

import listeners.SubjectiveTestView;

/**
 * The picked subjective test (the old screen): its tabs, the question paper to download, the
 * answer sheet to upload and, once the result is out, the result; the user's attempt is fetched
 * first and again on refresh.
 */
public class TestSubjectiveActivity extends CustomAppCompatActivity implements SubjectiveTestView {
    private TestSubjectiveViewModel testSubjectiveViewModel;
    private TabLayout tabLayout;
    private ViewPager pager;
    /**
     * Starts at 0, the first tab; only setTabPosition changes it.
     */
    private int selectedTabPosition;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(this);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        layout.addView(tabLayout);
        // Height 0 with weight 1 lets the pager take all the height left below the tabs.
        layout.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        // The tabs are linked before any adapter exists, and they follow the adapter set later in
        // setView.
        tabLayout.setupWithViewPager(pager);
        testSubjectiveViewModel = new ViewModelProvider(this).get(TestSubjectiveViewModel.class);
        TestSubjectiveModel test = testSubjectiveViewModel.getSelectedTestSubjective();
        if (test != null) {
            setTitle(test.getTitle());
        }
        // Runs on every creation, recreation included, so the tabs are always rebuilt from a new
        // request.
        refresh();
    }

    @Override
    public void refresh() {
        testSubjectiveViewModel.getTestSubjectiveAttempt(this);
    }

    @Override
    public void setView(TestSubjectiveModel testSubjectiveModel) {
        boolean resultGenerated = testSubjectiveViewModel.getTestSubjectiveResult() != null
                && "1".equals(testSubjectiveViewModel.getTestSubjectiveResult().getResultStatus());
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new TestSubjectiveDownloadFragment(this), "Question paper");
        adapter.addFragment(new TestSubjectiveUploadFragment(this, resultGenerated), "Answer sheet");
        if (resultGenerated) {
            adapter.addFragment(new TestSubjectiveResultFragment(this, testSubjectiveModel), "Result");
        }
        pager.setAdapter(adapter);
        // The position is clamped to the last page. For example, if the result tab (2) was picked
        // but the result is no longer out, only two pages exist and page 1 opens.
        pager.setCurrentItem(Math.min(selectedTabPosition, adapter.getCount() - 1));
    }

    @Override
    public void setTabPosition(int selectedTabPosition) {
        this.selectedTabPosition = selectedTabPosition;
    }
}
