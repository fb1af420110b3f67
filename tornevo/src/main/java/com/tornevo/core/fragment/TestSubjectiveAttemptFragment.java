/*
 * Lists a user's subjective test attempts and routes taps on them to the right screen. setupViews
 * reads the attempt list from TestSeriesViewModel and copies each entry into a TestSubjectiveModel
 * for SubjectiveAttemptAdapter. When the list is empty, conversion fails or there is no
 * connection, an overlay replaces the list. The fragment also serves as the callback for the
 * adapter and the view models: tap modes are dispatched in moveToTestSubjectiveNewUi, and
 * attempt-count results either choose a test mode, start a reattempt or show a max-attempt dialog.
 * The binding is set in onCreateView and both view models in onViewCreated, and nearly every
 * method throws an uninitialized-property exception if it runs before those assignments.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.R;
import com.tornevo.core.activity.NewTestSubjectiveActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.TestSubjectiveActivity;
import com.tornevo.core.adapter.BrokerSubmitListener;
import com.tornevo.core.adapter.SubjectiveAttemptAdapter;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSubjectiveAttemptModel;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import com.tornevo.core.viewmodel.TestSubjectiveViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.binding.MaxAttemptDialogBinding;
import app.binding.PhotoListBinding;
import kotlin.collections.CollectionsKt;
import listeners.SubjectiveTestView;
import listeners.TestAttemptView;
import logging.ErrorLogger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements both listener interfaces so one instance can be handed to the adapter and to both
 * view models as their callback; several interface methods are empty here.
 */
public final class TestSubjectiveAttemptFragment extends CustomFragment implements TestAttemptView, SubjectiveTestView {
    /**
     * Null until onCreateView inflates the layout; each view update re-reads it and throws if it
     * is still null.
     */
    private PhotoListBinding binding;
    private TestSeriesViewModel testSeriesViewModel;
    private TestSubjectiveViewModel testSubjectiveViewModel;
    /**
     * Starts empty and is replaced by the view model's list reference in setupViews, which may be
     * null; the null-or-empty check there covers both cases.
     */
    private List<TestSubjectiveAttemptModel> testSubjectiveAttemptList = new ArrayList();

    /**
     * Copies each attempt entry field by field into a TestSubjectiveModel so the attempt list can
     * be shown by SubjectiveAttemptAdapter, which takes subjective models.
     */
    private final List<TestSubjectiveModel> convertToSubjectModels(List<TestSubjectiveAttemptModel> list) {
        // Capacity is taken from the source list's size, falling back to 10 when the size is
        // unknown; an empty input yields an empty list, never null.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        // The output is built in input order, so adapter position n shows the attempt at index n
        // of the source list.
        for (TestSubjectiveAttemptModel testSubjectiveAttemptModel : list) {
            String id = testSubjectiveAttemptModel.getId();
            String title = testSubjectiveAttemptModel.getTitle();
            String testSeriesId = testSubjectiveAttemptModel.getTestSeriesId();
            String freeFlag = testSubjectiveAttemptModel.getFreeFlag();
            String time = testSubjectiveAttemptModel.getTime();
            String questions = testSubjectiveAttemptModel.getQuestions();
            String marks = testSubjectiveAttemptModel.getMarks();
            String pdfUrl = testSubjectiveAttemptModel.getPdfUrl();
            String saveFlag = testSubjectiveAttemptModel.getSaveFlag();
            String dateTime = testSubjectiveAttemptModel.getDateTime();
            String upcomingDateTime = testSubjectiveAttemptModel.getUpcomingDateTime();
            String endDateTime = testSubjectiveAttemptModel.getEndDateTime();
            int remainingTime = testSubjectiveAttemptModel.getRemainingTime();
            String solutionsVideo = testSubjectiveAttemptModel.getSolutionsVideo();
            String solutionsPdf = testSubjectiveAttemptModel.getSolutionsPdf();
            String solutionsPdf2 = testSubjectiveAttemptModel.getSolutionsPdf2();
            boolean completed = testSubjectiveAttemptModel.getCompleted();
            boolean isattempted = testSubjectiveAttemptModel.getIsattempted();
            String responseType = testSubjectiveAttemptModel.getResponseType();
            // The two solution PDFs are passed in swapped order (solutionsPdf2 before
            // solutionsPdf) relative to the getters read above; any reordering here changes which
            // PDF the subjective model reports as the first solution.
            arrayList.add(new TestSubjectiveModel(id, title, testSeriesId, freeFlag, time, questions, marks, pdfUrl, saveFlag, dateTime, upcomingDateTime, endDateTime, remainingTime, solutionsVideo, solutionsPdf2, solutionsPdf, completed, isattempted, responseType));
        }
        // The raw Collection is cast back to List; every element added above is a
        // TestSubjectiveModel.
        return (List) arrayList;
    }

    // Entry point for the max-attempt dialog's button listener.
    public static void onMaxAttemptDialogClick(TestTitleModel testTitleModel, TestSubjectiveAttemptFragment testSubjectiveAttemptFragment, Dialog dialog,
            View view) {
        // Forwards straight to the private handler, so the click logic stays in one place.
        handleMaxAttemptClick(testTitleModel, testSubjectiveAttemptFragment, dialog, view);
    }

    /**
     * Shows the list and hides the overlay before attaching the adapter; the fragment is passed as
     * the adapter's callback target.
     */
    private final void setRecyclerViewData(List<TestSubjectiveModel> list) {
        // The field is re-read and null-checked before each use; any null read throws naming
        // "binding" instead of causing a plain NullPointerException.
        PhotoListBinding photoListBinding = this.binding;
        if (photoListBinding != null) {
            photoListBinding.recyclerView.setVisibility(View.VISIBLE);
            photoListBinding = this.binding;
            if (photoListBinding != null) {
                photoListBinding.relativeLayout.setVisibility(View.GONE);
                photoListBinding = this.binding;
                if (photoListBinding != null) {
                    // Each call builds a new adapter over the given list, so a repeated call
                    // replaces the previous one.
                    photoListBinding.recyclerView.setAdapter(new SubjectiveAttemptAdapter(list, this));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Must run after both view models and the binding exist; it is called last in onViewCreated,
     * and reading a field before that throws an uninitialized-property exception.
     */
    private final void setupViews() {
        TestSeriesViewModel testSeriesViewModel = this.testSeriesViewModel;
        if (testSeriesViewModel != null) {
            // The raw List from the view model is stored in the field before the emptiness check,
            // so the field always matches what the view model last returned.
            List testSubjectiveAttemptList = testSeriesViewModel.getTestSubjectiveAttemptList();
            this.testSubjectiveAttemptList = testSubjectiveAttemptList;
            PhotoListBinding photoListBinding;
            // A null or empty attempt list skips the adapter and shows the overlay instead, so the
            // recycler view is never left attached to an empty adapter here.
            if (!AppUtils.isListNullOrEmpty(testSubjectiveAttemptList)) {
                try {
                    setRecyclerViewData(convertToSubjectModels(this.testSubjectiveAttemptList));
                    return;
                } catch (Exception unused) {
                    ErrorLogger.log();
                    photoListBinding = this.binding;
                    if (photoListBinding != null) {
                        photoListBinding.recyclerView.setVisibility(View.GONE);
                        photoListBinding = this.binding;
                        if (photoListBinding != null) {
                            photoListBinding.relativeLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Reached only for a null or empty list, because both branches of the try above
            // return.
            photoListBinding = this.binding;
            if (photoListBinding != null) {
                photoListBinding.relativeLayout.setVisibility(View.VISIBLE);
                photoListBinding = this.binding;
                if (photoListBinding != null) {
                    photoListBinding.recyclerView.setVisibility(View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
        throw null;
    }

    /**
     * Builds a title-less dialog (feature 1) with a transparent background so only the inflated
     * layout is visible; getWindow must be non-null at this point or the check throws.
     */
    private final void showMaxTestAttemptDialog(TestTitleModel testTitleModel) {
        // The dialog is built on the context held by CustomFragment, and a new dialog is made on
        // every failure callback.
        Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with the fragment's own layout inflater and set as the whole dialog content.
        MaxAttemptDialogBinding inflate = MaxAttemptDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(inflate.root);
        // The trailing 29 selects which handler BrokerSubmitListener runs; here it routes the OK
        // click to onMaxAttemptDialogClick.
        inflate.okButton.setOnClickListener(new BrokerSubmitListener(testTitleModel, this, dialog, 29));
        // Shown without being kept in a field; only the click handler receives it and dismisses
        // it.
        dialog.show();
    }

    /**
     * When the title's showResult flag is exactly "1" the previous attempt is fetched; any other
     * value, including null, only shows the max-attempt toast. The dialog is dismissed in both
     * cases.
     */
    private static final void handleMaxAttemptClick(TestTitleModel testTitleModel, TestSubjectiveAttemptFragment testSubjectiveAttemptFragment, Dialog dialog, View view) {
        if ("1".equals(testTitleModel.getShowResult())) {
            TestSeriesViewModel testSeriesViewModel = testSubjectiveAttemptFragment.testSeriesViewModel;
            if (testSeriesViewModel != null) {
                // Passes the fragment as the callback along with the title, so the previous
                // attempt is requested for this test.
                testSeriesViewModel.getTestAttempt(testSubjectiveAttemptFragment, testTitleModel);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
                throw null;
            }
        } else {
            // requireActivity throws if the fragment is no longer attached when the button is
            // pressed.
            Toast.makeText(testSubjectiveAttemptFragment.context, testSubjectiveAttemptFragment.requireActivity().getResources().getString(R.string.test_result_not_available), Toast.LENGTH_SHORT).show();
        }
        // Dismissal happens after both branches, so the dialog closes whether a fetch started or
        // only a toast appeared.
        dialog.dismiss();
    }

    @Override
    public void getTestAttemptsCount(TestTitleModel testTitleModel, boolean isReattempt) {
        TestSeriesViewModel testSeriesViewModel = this.testSeriesViewModel;
        if (testSeriesViewModel != null) {
            // Forwards isReattempt unchanged and passes this fragment as the view, so the
            // reattempt choice stays with the request.
            testSeriesViewModel.getTestAttemptsCount(this, testTitleModel, isReattempt);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
            throw null;
        }
    }

    @Override
    public TestPaperModel getTestPaperPresent(TestTitleModel testTitleModel) {
        TestSeriesViewModel testSeriesViewModel = this.testSeriesViewModel;
        if (testSeriesViewModel != null) {
            TestPaperModel testAttemptPresent = testSeriesViewModel.getTestAttemptPresent(testTitleModel);
            // A null from the view model throws here, which is why callers check
            // isTestPaperPresent first.
            Intrinsics.checkNotNullExpressionValue(testAttemptPresent, "getTestAttemptPresent(...)");
            return testAttemptPresent;
        }
        Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
        throw null;
    }

    @Override
    public TestSubjectiveAttemptModel getTestSubjectivePresent(TestSubjectiveModel testSubjectiveModel) {
        TestSeriesViewModel testSeriesViewModel = this.testSeriesViewModel;
        if (testSeriesViewModel != null) {
            TestSubjectiveAttemptModel testSubjectiveAttemptPresent = testSeriesViewModel.getTestSubjectiveAttemptPresent(testSubjectiveModel);
            // As with test papers, a null lookup result throws instead of being returned.
            Intrinsics.checkNotNullExpressionValue(testSubjectiveAttemptPresent, "getTestSubjectiveAttemptPresent(...)");
            return testSubjectiveAttemptPresent;
        }
        Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
        throw null;
    }

    /**
     * Does nothing in this fragment.
     */
    public void insertLead(String str) {
    }

    @Override
    public boolean isTestPaperPresent(TestTitleModel testTitleModel) {
        TestSeriesViewModel testSeriesViewModel = this.testSeriesViewModel;
        if (testSeriesViewModel != null) {
            // Only reports presence; the stored paper itself is fetched by getTestPaperPresent.
            return testSeriesViewModel.isTestAttemptPresent(testTitleModel);
        }
        Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
        throw null;
    }

    @Override
    public boolean isTestSubjectivePresent(TestSubjectiveModel testSubjectiveModel) {
        TestSeriesViewModel testSeriesViewModel = this.testSeriesViewModel;
        if (testSeriesViewModel != null) {
            return testSeriesViewModel.isTestSubjectivePresent(testSubjectiveModel);
        }
        Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
        throw null;
    }

    /**
     * Admit-card results are ignored here.
     */
    @Override
    public void isAdmitCardAvailable(boolean available, String message) {
    }

    @Override
    public void loadingData(boolean isLoading) {
        // Maps the loading flag onto the inherited wait dialog: true shows it and false dismisses
        // it.
        if (isLoading) {
            showPleaseWaitDialog();
        } else {
            dismissPleaseWaitDialog();
        }
    }

    @Override
    public void moveToTestSubjective(TestSubjectiveModel testSubjectiveModel) {
        TestSeriesViewModel testSeriesViewModel = this.testSeriesViewModel;
        if (testSeriesViewModel != null) {
            // The selection is stored in the shared view model before the activity is started.
            testSeriesViewModel.setSelectedTestSubjective(testSubjectiveModel);
            // Opens the older subjective screen with no extras; only the selection above goes with
            // it.
            startActivity(new Intent(getActivity(), TestSubjectiveActivity.class));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
        throw null;
    }

    @Override
    public void moveToTestSubjectiveNewUi(TestSubjectiveModel testSubjectiveModel, String mode) {
        Intrinsics.checkNotNullParameter(testSubjectiveModel, "testSubjectiveModel");
        TestSeriesViewModel testSeriesViewModel = this.testSeriesViewModel;
        if (testSeriesViewModel != null) {
            testSeriesViewModel.setSelectedTestSubjective(testSubjectiveModel);
            Intent intent;
            // String.valueOf turns a null mode into "null", so a null mode falls through to the
            // final branch and opens the question PDF.
            if (String.valueOf(mode).equals("upload")) {
                // Upload mode sends the key, the cached result flag and the model itself as
                // extras.
                intent = new Intent(getActivity(), NewTestSubjectiveActivity.class);
                intent.putExtra("key", "upload");
                // resultGenerated reflects the cached subjective result at launch time, not a
                // fresh fetch.
                intent.putExtra("resultGenerated", showResult());
                intent.putExtra("model", testSubjectiveModel);
                startActivity(intent);
            } else if (String.valueOf(mode).equals("marks")) {
                TestSubjectiveViewModel testSubjectiveViewModel = this.testSubjectiveViewModel;
                if (testSubjectiveViewModel != null) {
                    // The "marks" mode does not open a screen directly; the result arrives later
                    // through setView(TestSubjectiveModel), which decides whether marks can be
                    // shown.
                    testSubjectiveViewModel.getTestSubjectiveAttempt(this);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("testSubjectiveViewModel");
                    throw null;
                }
            } else if (Intrinsics.areEqual(mode, "answer_key")) {
                // Both solution PDF URLs, the title and the save flag go to the shared helper,
                // which decides what to open; no intent is built here.
                AppUtils.openSolutionPdf(this.context, testSubjectiveModel.getSolutionsPdf(), testSubjectiveModel.getSolutionsPdf2(), testSubjectiveModel.getTitle(), testSubjectiveModel.getSaveFlag());
            } else {
                // This branch uses the fragment's stored context, while the upload branch above
                // uses getActivity().
                intent = new Intent(this.context, PdfViewerActivity.class);
                // Carries the same url, title and save_flag extras that the download fragment uses
                // to open the question PDF.
                intent.putExtra("url", testSubjectiveModel.getPdfUrl());
                intent.putExtra("title", testSubjectiveModel.getTitle());
                intent.putExtra("save_flag", testSubjectiveModel.getSaveFlag());
                startActivity(intent);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is assigned here and read by every view update; those methods throw if
        // called before this runs.
        this.binding = PhotoListBinding.inflate(inflater);
        // The root is read straight after the assignment above, so it cannot be null here.
        ConstraintLayout rootLayout = this.binding.root;
        Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // ViewModelProvider(this) scopes both view models to this fragment, so later calls in the
        // same fragment get the same instances.
        this.testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        this.testSubjectiveViewModel = new ViewModelProvider(this).get(TestSubjectiveViewModel.class);
        // Runs only after both view models are assigned, because setupViews reads
        // testSeriesViewModel and the adapter callbacks can reach testSubjectiveViewModel.
        setupViews();
    }

    @Override
    public void refresh() {
    }

    /**
     * The fragment is passed as the callback for the reattempt request.
     */
    public void reattemptTest(TestTitleModel testTitleModel) {
        TestSeriesViewModel testSeriesViewModel = this.testSeriesViewModel;
        if (testSeriesViewModel != null) {
            testSeriesViewModel.reattemptTest(testTitleModel, this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
            throw null;
        }
    }

    @Override
    public void selectTestTitle(TestTitleModel testTitleModel) {
    }

    @Override
    public void setLayoutForNoConnection() {
        // Uses the same layout as the empty-list case, with the list hidden and the overlay shown.
        PhotoListBinding photoListBinding = this.binding;
        if (photoListBinding != null) {
            photoListBinding.recyclerView.setVisibility(View.GONE);
            photoListBinding = this.binding;
            if (photoListBinding != null) {
                photoListBinding.relativeLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void setTabPosition(int i) {
    }

    @Override
    public void setTestMode(int i) {
        // Only forwards the mode; the values 1, 2 and 3 are chosen in testAttemptCountSuccess.
        TestSeriesViewModel testSeriesViewModel = this.testSeriesViewModel;
        if (testSeriesViewModel != null) {
            testSeriesViewModel.setTestMode(i);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
            throw null;
        }
    }

    /**
     * Title lists are not used by this fragment; its data comes only from setupViews.
     */
    @Override
    public void setTestTitle(List<TestTitleModel> list, List<TestPdfModel> list2, List<TestSubjectiveModel> list3) {
    }

    @Override
    public void setTestTitleForLive(List<TestTitleModel> list) {
    }

    /**
     * Quiz and test-series data views are ignored.
     */
    @Override
    public void setView(QuizTestSeriesDataModel quizTestSeriesDataModel) {
    }

    /**
     * True only when a subjective result has been loaded and its status is exactly "1"; a missing
     * result counts as not generated.
     */
    public final boolean showResult() {
        TestSubjectiveViewModel testSubjectiveViewModel = this.testSubjectiveViewModel;
        if (testSubjectiveViewModel != null) {
            boolean resultGenerated = false;
            if (testSubjectiveViewModel.getTestSubjectiveResult() != null) {
                // The field is re-read and checked again before the result status is read.
                testSubjectiveViewModel = this.testSubjectiveViewModel;
                if (testSubjectiveViewModel != null) {
                    // Placing the literal first makes a null status give false instead of
                    // throwing.
                    resultGenerated = "1".equals(testSubjectiveViewModel.getTestSubjectiveResult().getResultStatus());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("testSubjectiveViewModel");
                    throw null;
                }
            }
            // Stays false when no result object is loaded.
            return resultGenerated;
        }
        Intrinsics.throwUninitializedPropertyAccessException("testSubjectiveViewModel");
        throw null;
    }

    @Override
    public void testAttemptCountFailure(TestTitleModel testTitleModel) {
        // A null title is ignored, so no dialog appears without a test to act on.
        if (testTitleModel != null) {
            // Each failure with a title opens a new max-attempt dialog; nothing stops several from
            // stacking.
            showMaxTestAttemptDialog(testTitleModel);
        }
    }

    /**
     * With isReattempt set the test is reattempted directly. Otherwise, only when online, the mode is chosen
     * from the stored paper: 3 for a completed paper, 2 for a paper present but not completed, 1
     * when none is stored.
     */
    @Override
    public void testAttemptCountSuccess(TestTitleModel testTitleModel, boolean isReattempt) {
        if (isReattempt) {
            // The reattempt path shows the wait dialog without checking connectivity first.
            showPleaseWaitDialog();
            reattemptTest(testTitleModel);
        } else if (AppUtils.isOnline(this.context)) {
            showPleaseWaitDialog();
            // Presence is checked first because getTestPaperPresent rejects a null result with an
            // exception.
            if (isTestPaperPresent(testTitleModel) && getTestPaperPresent(testTitleModel).isCompleted()) {
                // The first condition short-circuits, so getTestPaperPresent runs only after
                // presence is confirmed.
                setTestMode(3);
            } else if (isTestPaperPresent(testTitleModel)) {
                setTestMode(2);
            } else {
                setTestMode(1);
            }
            // The wait dialog closes before selectTestTitle, which is empty in this class.
            dismissPleaseWaitDialog();
            selectTestTitle(testTitleModel);
        }
    }

    @Override
    public void setView(TestSubjectiveModel testSubjectiveModel) {
        // The subjective entry is marked completed before the marks screen opens, and only when a
        // result with status "1" exists.
        if (showResult()) {
            TestSeriesViewModel testSeriesViewModel = this.testSeriesViewModel;
            if (testSeriesViewModel != null) {
                testSeriesViewModel.setSubjectiveToCompleted(testSubjectiveModel);
                Intent intent = new Intent(getActivity(), NewTestSubjectiveActivity.class);
                intent.putExtra("key", "marks");
                // Always true here, because this branch is reached only when showResult returned
                // true.
                intent.putExtra("resultGenerated", true);
                intent.putExtra("model", testSubjectiveModel);
                startActivity(intent);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
            throw null;
        }
        // The message is a fixed literal rather than a string resource, unlike the max-attempt
        // toast.
        Toast.makeText(getActivity(), "Result not generated yet!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setView(TestSeriesModel testSeriesModel) {
    }

    /**
     * The fragment needs a public no-argument constructor; all state is set in the lifecycle
     * methods.
     */
    public TestSubjectiveAttemptFragment() {
    }
}
