/*
 * Asks TestResultViewModel to build the report and shows the outcome through the TestReportView
 * callbacks. A ready report puts ResultFragment into frame_container; a failure shows a toast and
 * finishes the screen. The content is built in code, with content_frame wrapping frame_container,
 * the view the result fills.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.R;
import com.tornevo.core.fragment.ResultFragment;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestQuestionSolutionModel;
import com.tornevo.core.viewmodel.TestResultViewModel;

import java.util.List;

import listeners.TestReportView;

/**
 * The result of the picked test: its kept paper graded against the test's solutions
 * (ResultFragment); a full solution opens over it.
 */
public class TestResultActivity extends CustomAppCompatActivity implements TestReportView {
    private TestResultViewModel testResultViewModel;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.content_frame);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.frame_container);
        content.addView(container);
        setContentView(content);
        testResultViewModel = new ViewModelProvider(this).get(TestResultViewModel.class);
        // The report is built only on a fresh start; after recreation the fragment manager
        // restores ResultFragment.
        if (bundle == null) {
            refresh();
        }
    }

    /** Builds the report again. */
    public void refresh() {
        testResultViewModel.generateReport(this);
    }

    @Override
    public void moveToResultFragment(TestPaperModel testPaperModel, List<TestQuestionSolutionModel> answers, List<TestQuestionSolutionModel> prevAnswers) {
        ResultFragment fragment = new ResultFragment(testPaperModel, answers, prevAnswers);
        // commitAllowingStateLoss lets the callback show the result even if it arrives after the
        // activity's state is saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment, ResultFragment.TAG).commitAllowingStateLoss();
    }

    @Override
    public void errorGeneratingReport() {
        Toast.makeText(this, R.string.error_generating_report, Toast.LENGTH_SHORT).show();
        close();
    }

    @Override
    public void close() {
        finish();
    }
}
