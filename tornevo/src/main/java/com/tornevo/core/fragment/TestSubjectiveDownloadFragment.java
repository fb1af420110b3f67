/*
 * Shows the download and solutions links for the subjective test currently selected in the view
 * model, and opens each PDF in PdfViewerActivity. onCreateView binds the layout by hand and then
 * calls setView, which shows or hides each solutions label and attaches click listeners. Each
 * opener sends the PDF url, a title and a save flag as extras. On every resume the fragment
 * reports tab position 0 to its listener.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.TestSubjectiveActivity;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.TestSubjectiveViewModel;

import binding.SubjectiveDownloadBinding;
import app.config.AppConfig;
import listeners.SubjectiveTestView;

public class TestSubjectiveDownloadFragment extends CustomFragment {
    /**
     * Set in onCreateView and used as the launch context by every opener, so the openers work only
     * after the view has been created.
     */
    private TestSubjectiveActivity activity;
    private SubjectiveDownloadBinding binding;
    private TestSubjectiveViewModel testSubjectiveViewModel;
    private SubjectiveTestView testSubjectiveListener;

    /**
     * The listener receives the tab position on every resume; the no-argument constructor leaves
     * it null, so onResume then uses the host activity if it is a listener, or skips the call.
     */
    public TestSubjectiveDownloadFragment(SubjectiveTestView subjectiveTestView) {
        this.testSubjectiveListener = subjectiveTestView;
    }

    /**
     * The test's own PDF uses the model's title and the model's save flag.
     */
    private void openPdf(TestSubjectiveModel testSubjectiveModel, View view) {
        Intent intent = new Intent(this.activity, PdfViewerActivity.class);
        intent.putExtra("url", testSubjectiveModel.getPdfUrl());
        intent.putExtra("title", testSubjectiveModel.getTitle());
        intent.putExtra("save_flag", testSubjectiveModel.getSaveFlag());
        this.activity.startActivity(intent);
    }

    /**
     * Unlike openPdf, the title comes from the view model's selected test rather than the passed
     * model, and save_flag is always the string "1".
     */
    private void openSolutionsPdf(TestSubjectiveModel testSubjectiveModel, View view) {
        Intent intent = new Intent(this.activity, PdfViewerActivity.class);
        intent.putExtra("url", testSubjectiveModel.getSolutionsPdf());
        intent.putExtra("title", this.testSubjectiveViewModel.getSelectedTestSubjective().getTitle());
        intent.putExtra("save_flag", "1");
        this.activity.startActivity(intent);
    }

    /**
     * Same as openSolutionsPdf but reads the second solutions URL.
     */
    private void openSolutionsPdf2(TestSubjectiveModel testSubjectiveModel, View view) {
        Intent intent = new Intent(this.activity, PdfViewerActivity.class);
        intent.putExtra("url", testSubjectiveModel.getSolutionsPdf2());
        intent.putExtra("title", this.testSubjectiveViewModel.getSelectedTestSubjective().getTitle());
        intent.putExtra("save_flag", "1");
        this.activity.startActivity(intent);
    }

    /**
     * Static entry points that forward to the private openers, so code holding a fragment
     * reference can start them.
     */
    public static void onPdfClick(TestSubjectiveDownloadFragment testSubjectiveDownloadFragment, TestSubjectiveModel testSubjectiveModel, View view) {
        testSubjectiveDownloadFragment.openPdf(testSubjectiveModel, view);
    }

    public static void onSolutionsPdf2Click(TestSubjectiveDownloadFragment testSubjectiveDownloadFragment, TestSubjectiveModel testSubjectiveModel, View view) {
        testSubjectiveDownloadFragment.openSolutionsPdf2(testSubjectiveModel, view);
    }

    public static void onSolutionsPdfClick(TestSubjectiveDownloadFragment testSubjectiveDownloadFragment, TestSubjectiveModel testSubjectiveModel, View view) {
        testSubjectiveDownloadFragment.openSolutionsPdf(testSubjectiveModel, view);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent, so layout params from a container are not applied.
        View inflate = layoutInflater.inflate(R.layout.subjective_download, null, false);
        // i always holds the ID being checked, so the exception names the first missing view; for
        // example, if download_tv exists but solutions_tv2 does not, i is solutions_tv2 when the
        // throw is reached.
        int i = R.id.download_tv;
        TextView textView = ViewBindings.findChildViewById(inflate, R.id.download_tv);
        if (textView != null) {
            i = R.id.quail_title;
            // quail_title is only required to exist; it is not kept in the binding.
            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.quail_title)) != null) {
                i = R.id.solutions_tv2;
                TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.solutions_tv2);
                if (textView2 != null) {
                    i = R.id.solutions_tv3;
                    TextView textView3 = ViewBindings.findChildViewById(inflate, R.id.solutions_tv3);
                    if (textView3 != null) {
                        this.binding = new SubjectiveDownloadBinding((ConstraintLayout) inflate, textView, textView2, textView3);
                        // The view model is scoped to this fragment. The binding and the activity
                        // must both be set before setView runs, because setView writes to the
                        // binding and the click handlers launch from the activity.
                        this.testSubjectiveViewModel = new ViewModelProvider(this).get(TestSubjectiveViewModel.class);
                        this.activity = (TestSubjectiveActivity) getActivity();
                        setView(this.testSubjectiveViewModel.getSelectedTestSubjective());
                        return this.binding.rootLayout;
                    }
                }
            }
        }
        // Reached only when a required view lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A listener passed to the constructor takes precedence; otherwise the host activity is
        // used if it implements the interface.
        if (this.testSubjectiveListener == null && getActivity() instanceof SubjectiveTestView) {
            this.testSubjectiveListener = (SubjectiveTestView) getActivity();
        }
        if (this.testSubjectiveListener != null) {
            this.testSubjectiveListener.setTabPosition(0);
        }
    }

    /**
     * The labels get listeners with indexes 0, 1 and 2; a hidden label gets no new listener here.
     */
    public void setView(TestSubjectiveModel testSubjectiveModel) {
        TextView downloadTv = this.binding.downloadTv;
        downloadTv.setOnClickListener(new SubjectiveDownloadClickListener(this, testSubjectiveModel, 0));
        // The second solutions link appears only when its URL is non-empty and the app config
        // allows solutions on subjective tests.
        if (AppUtils.isNullOrEmpty(testSubjectiveModel.getSolutionsPdf2()) || !AppConfig.isSolutionsShownOnSubjectiveTest()) {
            this.binding.solutionsTv2.setVisibility(View.GONE);
        } else {
            this.binding.solutionsTv2.setVisibility(View.VISIBLE);
            this.binding.solutionsTv2.setOnClickListener(new SubjectiveDownloadClickListener(this, testSubjectiveModel, 1));
        }
        if (AppUtils.isNullOrEmpty(testSubjectiveModel.getSolutionsPdf()) || !AppConfig.isSolutionsShownOnSubjectiveTest()) {
            this.binding.solutionsTv3.setVisibility(View.GONE);
            // The early return leaves solutionsTv3 hidden and without a new listener.
            return;
        }
        this.binding.solutionsTv3.setVisibility(View.VISIBLE);
        this.binding.solutionsTv3.setOnClickListener(new SubjectiveDownloadClickListener(this, testSubjectiveModel, 2));
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public TestSubjectiveDownloadFragment() {
    }
}
