/*
 * Shows the cached list of test papers and sends a tapped paper to the right screen. The list is
 * parsed from JSON in shared preferences and handed to TestPaperAdapter along with this fragment.
 * An attempt-count result arrives in testAttemptCountSuccess or testAttemptCountFailure. A failure
 * shows a limit dialog, and a success either reattempts through the view model or sets the test
 * mode and fetches the title. The isReattempt field carries the choice from
 * testAttemptCountSuccess to selectTestTitle and setTestTitleModel, and the mode kept in
 * TestSeriesViewModel decides which activity startTest opens.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.TestActivity;
import com.tornevo.core.activity.TestResultActivity;
import com.tornevo.core.activity.TestSectionActivity;
import com.tornevo.core.adapter.TestPaperActionListener;
import com.tornevo.core.adapter.TestPaperAdapter;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestSubjectiveAttemptModel;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import com.tornevo.core.utils.AppUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.binding.PhotoListBinding;
import app.binding.MaxAttemptDialogBinding;
import kotlin.NotImplementedError;
import listeners.TestPaperView;
import listeners.TestMoveView;
import logging.ErrorLogger;

/**
 * Lists the cached test papers. It checks the attempt count and existing attempts, sets the test
 * mode, then opens the matching activity.
 */
public final class TestTitleAttemptFragment extends CustomFragment implements TestPaperActionListener, TestPaperView, TestMoveView {
    private PhotoListBinding binding;
    /**
     * Created in onViewCreated. Every listener method below goes through it, so none of them may
     * run before the view exists.
     */
    private TestSeriesViewModel testSeriesViewModel;
    private String testPaperData;
    /**
     * Written only by testAttemptCountSuccess and read later by selectTestTitle and
     * setTestTitleModel, so the latest count result decides which path is taken.
     */
    private boolean isReattempt;
    /**
     * Set to true by mainOnClick.
     */
    private boolean attemptingTest;


    /**
     * Showing the list and hiding the empty overlay always happen together.
     */
    private void setRecyclerViewData(ArrayList<TestPaperModel> models) {

        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.relativeLayout.setVisibility(View.GONE);
        RecyclerView recyclerView = binding.recyclerView;
        Context context = recyclerView.getContext();
        // The fragment fills two of the adapter's arguments, matching two of the interfaces it
        // implements.
        recyclerView.setAdapter(new TestPaperAdapter(context, models, this, this));
    }

    private void setupListeners() {

    }

    private void setupViews() {
        // The list comes from the JSON cached under TEST_PAPER_LIST. A missing or empty value
        // shows the overlay instead.
        testPaperData = sharedPreferences.getString("TEST_PAPER_LIST", "");
        ErrorLogger.reset();
        if (!AppUtils.isNullOrEmpty(testPaperData)) {
            // Malformed JSON or a wrong shape is logged and treated like an empty list.
            try {
                // A TypeToken subclass keeps the ArrayList<TestPaperModel> element type that
                // erasure would drop, so Gson builds TestPaperModel items.
                Type type = new PaperListTypeToken().getType();
                Object fromJson = new Gson().fromJson(testPaperData, type);
                setRecyclerViewData((ArrayList<TestPaperModel>) fromJson);
            } catch (Exception e) {
                // The failure state matches the missing-value branch below: the list is hidden and
                // the overlay is shown.
                ErrorLogger.logError();
                binding.recyclerView.setVisibility(View.GONE);
                binding.relativeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.relativeLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * A window without a title bar, with a transparent background, so only the inflated layout is
     * visible. Its button only dismisses it.
     */
    private void showMaxTestAttemptDialog(TestPaperModel testPaperModel) {
        Dialog dialog = new Dialog(context);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView,
        // which is why it comes first.
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        MaxAttemptDialogBinding dialogBinding = MaxAttemptDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.rootLayout);
        // The lambda captures this dialog, so each button dismisses only the dialog it was built
        // with.
        View.OnClickListener dismissListener = view -> dismissDialogClick(dialog, view);
        dialogBinding.dismissButton.setOnClickListener(dismissListener);
        dialog.show();
    }

    private static void dismissDialogClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Mode 1 opens TestSectionActivity with no extras. Mode 3 opens results, and any other mode
     * opens TestActivity. Only the last two receive the deep-link extra, and only when the stored
     * flag is the string "true".
     */
    private void startTest(TestTitleModel testTitleModel) {
        Intent intent;
        // The mode is read back from the view model, where setTestMode stores it.
        if (testSeriesViewModel.getTestMode() == 1) {
            intent = new Intent(this.requireActivity(), TestSectionActivity.class);
            requireActivity().startActivity(intent);
        } else {
            if (testSeriesViewModel.getTestMode() == 3) {
                intent = new Intent(this.requireActivity(), TestResultActivity.class);
            } else {
                intent = new Intent(this.requireActivity(), TestActivity.class);
            }

            // Only the exact string "true" counts. A missing preference falls back to "false", so
            // no extra is added.
            if ("true".equals(this.requireActivity().getSharedPreferences("IS_DEEP_LINK", Context.MODE_PRIVATE).getString("isdeeplink", "false"))) {
                intent.putExtra("isdeeplink", true);
            }

            requireActivity().startActivity(intent);
        }
    }

    @Override
    public void getTestAttemptsCount(TestPaperModel testPaperModel, boolean isReattempt) {
        // This fragment is passed along as the target for the count result.
        testSeriesViewModel.getTestTitleAttemptsCount(this, testPaperModel, isReattempt);
    }

    @Override
    public TestPaperModel getTestPaperPresent(TestPaperModel testPaperModel) {
        // Delegates to the view model. testAttemptCountSuccess calls this only after
        // isTestPaperPresent has returned true.
        return testSeriesViewModel.getTestTitleAttemptPresent(testPaperModel);
    }

    public TestSubjectiveAttemptModel getTestSubjectivePresent(TestSubjectiveModel testSubjectiveModel) {
        throw new NotImplementedError();
    }

    @Override
    public boolean isTestPaperPresent(TestPaperModel testPaperModel) {
        return testSeriesViewModel.isTestTitleAttemptPresent(testPaperModel);
    }

    public boolean isTestSubjectivePresent(TestSubjectiveModel testSubjectiveModel) {
        return false;
    }

    @Override
    public void mainOnClick() {
        this.attemptingTest = true;
    }

    @Override
    public void moveToTest(boolean isCompleted, TestTitleModel testTitleModel) {
        Intent intent;
        // A completed test skips startTest and goes straight to results. Mode 3 is stored first,
        // the same value startTest maps to TestResultActivity.
        if (isCompleted) {
            this.setTestMode(3);
            intent = new Intent(this.context, TestResultActivity.class);
            // The same deep-link check as in startTest: only the stored string "true" adds the
            // extra.
            if ("true".equals(this.requireActivity().getSharedPreferences("IS_DEEP_LINK", Context.MODE_PRIVATE).getString("isdeeplink", "false"))) {
                intent.putExtra("isdeeplink", true);
            }

            this.context.startActivity(intent);
        } else {
            // An unfinished test goes to the private overload, which opens whatever screen the
            // current mode selects.
            this.moveToTest(testTitleModel);
        }

    }

    private void moveToTest(TestTitleModel testTitleModel) {
        startTest(testTitleModel);
    }

    public void moveToTestSubjective(TestSubjectiveModel testSubjectiveModel) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = PhotoListBinding.inflate(inflater);
        return this.binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        this.setupViews();
        this.setupListeners();
    }

    public void reattemptTest(TestPaperModel testPaperModel) {
        this.testSeriesViewModel.reattemptTestTitleAttempt(testPaperModel, this);
    }

    @Override
    public void selectTestTitle(TestPaperModel testPaperModel) {
        // A null free flag throws here. For a free paper ("1"), a lead is recorded with the paper
        // id parsed as an integer, so a non-numeric id throws before the fetch.
        if (testPaperModel.getFreeFlag().equals("1")) {
            String id = testPaperModel.getId();
            insertLead("Free Attempt", 3, Integer.parseInt(id));
        }

        // Passes the isReattempt value that testAttemptCountSuccess stored just before calling
        // this.
        this.testSeriesViewModel.fetchTestTitleByTitleId(this, testPaperModel.getId(), this.isReattempt);
    }

    @Override
    public void setTestMode(int testMode) {
        testSeriesViewModel.setTestMode(testMode);
    }

    @Override
    public void setTestTitleModel(TestTitleModel testTitleModel, boolean isReattempt) {
        // The title is stored in the view model before either branch runs.
        testSeriesViewModel.setSelectedTestTitle(testTitleModel);
        // The branch reads the isReattempt field set by testAttemptCountSuccess. A reattempt
        // starts the test at once, and otherwise the view model is asked for the attempt first.
        if (this.isReattempt) {
            this.moveToTest(testTitleModel);
        } else {
            testSeriesViewModel.fetchTestTitleAttemptWithUrl(this, testTitleModel);
        }
    }

    public void setView(QuizTestSeriesDataModel quizTestSeriesDataModel) {
    }

    @Override
    public void testAttemptCountFailure(TestPaperModel testPaperModel) {
        // A count failure only shows the limit dialog, and no screen is opened.
        this.showMaxTestAttemptDialog(testPaperModel);
    }

    @Override
    public void testAttemptCountSuccess(TestPaperModel testPaperModel, boolean isReattempt) {
        // Stored before branching, so later callbacks in this flow see the same choice.
        this.isReattempt = isReattempt;
        if (isReattempt) {
            // The reattempt path sets no test mode here. startTest then uses whatever mode the
            // view model already holds.
            this.reattemptTest(testPaperModel);
        } else {
            // Offline, a first attempt does nothing and no message is shown.
            if (AppUtils.isNetworkConnected(this.context)) {
                // The wait dialog wraps only the mode checks and is dismissed before
                // selectTestTitle starts the fetch.
                this.showPleaseWaitDialog();
                // Mode order: a completed attempt gives 3, an existing attempt gives 2, and a new
                // one gives 1. The mode must be set before selectTestTitle, because startTest
                // reads it.
                if (this.isTestPaperPresent(testPaperModel) && this.getTestPaperPresent(testPaperModel).isCompleted()) {
                    // Example: a paper with a stored attempt whose isCompleted is true gets mode
                    // 3, so startTest would open TestResultActivity.
                    this.setTestMode(3);
                } else if (this.isTestPaperPresent(testPaperModel)) {
                    this.setTestMode(2);
                } else {
                    this.setTestMode(1);
                }

                this.dismissPleaseWaitDialog();
                this.selectTestTitle(testPaperModel);
            }

        }
    }
}
