/*
 * Shows the graded result of one subjective test: its title, marks, attempt and result dates,
 * remark and rank, plus buttons for the result PDF, the solutions video and the top-scorers list.
 * onCreate reads the result-generated flag and the test model from the fragment arguments.
 * onCreateView then binds every view, gets a fragment-scoped TestSubjectiveViewModel and calls
 * setView to fill the screen, but only when that view model already holds a result. setView
 * attaches click listeners to the buttons, and the static openResultPdf, playSolutionsVideo and
 * openTopScorers methods take the fragment explicitly and start other activities. The binding
 * exists from onCreateView until onDestroy, and getBinding refuses to run outside that window.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBindings;
import bindings.FragmentTestSubjectiveResultNewBinding;
import app.config.AppConfig;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.CustomExoPlayerActivity;
import com.tornevo.core.activity.NewTestSubjectiveActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.SubjectiveTopScorerActivity;
import com.tornevo.core.model.CustomExoPlayerBundle;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestSubjectiveResultModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.TestSubjectiveViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class TestSubjectiveResultNewFragment extends CustomFragment {
    public static final FragmentCompanion Companion = new FragmentCompanion();
    /**
     * Argument keys read in onCreate; whoever builds this fragment's arguments must use these same
     * strings.
     */
    private static final String ARG_RESULT_GENERATED = "arg_result_generated";
    private static final String ARG_MODEL = "testSubjectiveModel";

    private final AppConfig configHelper;
    /**
     * Set in onCreateView and cleared in onDestroy; every read goes through getBinding.
     */
    private FragmentTestSubjectiveResultNewBinding _binding;
    private TestSubjectiveViewModel testSubjectiveViewModel;
    private TestSubjectiveModel testSubjectiveModel;
    private NewTestSubjectiveActivity activity;
    /**
     * Copied from the arguments in onCreate; false when there are no arguments or the key is
     * absent.
     */
    private boolean resultGenerated;
    /**
     * Starts from the AppConfig setting at construction and can be changed by
     * setShowSubjectiveTopScorers. setView reads it at call time, so a change only affects later
     * setView calls.
     */
    private boolean showSubjectiveTopScorers;

    public TestSubjectiveResultNewFragment() {
        super();
        this.configHelper = AppConfig.INSTANCE;
        this.showSubjectiveTopScorers = AppConfig.isSubjectiveTestTopScorersShown();
    }

    private FragmentTestSubjectiveResultNewBinding getBinding() {
        FragmentTestSubjectiveResultNewBinding fragmentTestSubjectiveResultNewBinding = _binding;
        // Kotlin's checkNotNull throws NullPointerException here when called before onCreateView
        // has built the binding or after onDestroy has cleared it.
        kotlin.jvm.internal.Intrinsics.checkNotNull(fragmentTestSubjectiveResultNewBinding);
        return fragmentTestSubjectiveResultNewBinding;
    }

    public static void openResultPdf(TestSubjectiveResultNewFragment this$0, TestSubjectiveResultModel testSubjectiveResultModel, View it) {
        // The intent is built against the cast host activity but started through requireActivity,
        // which throws IllegalStateException if the fragment is no longer attached.
        Intent intent = new Intent(this$0.activity, PdfViewerActivity.class);
        intent.putExtra("url", testSubjectiveResultModel.getResultPdfLink());
        intent.putExtra("title", this$0.testSubjectiveViewModel.getSelectedTestSubjective().getTitle());
        intent.putExtra("save_flag", "1");
        FragmentActivity requireActivity = this$0.requireActivity();
        requireActivity.startActivity(intent);
    }

    public final void setView(TestSubjectiveResultModel testSubjectiveResultModel) {
        TextView textView = getBinding().solutionPaperName;
        // The title comes from the view model's selected test, not from the model passed in the
        // arguments.
        TestSubjectiveModel selectedTestSubjective = testSubjectiveViewModel.getSelectedTestSubjective();
        textView.setText(selectedTestSubjective.getTitle());
        String attemptDate = "";
        String resultDate = "";
        // Server timestamps are parsed with the first pattern and reformatted with the second into
        // day, short month and year. An empty string means that date is hidden further down.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMM yyyy");
        try {
            // Null, empty and the all-zero placeholder timestamp are skipped, leaving the date
            // empty. Both parses share one try, so a failed attempt-date parse means the result
            // date is never tried and both stay hidden.
            if (!AppUtils.isNullOrEmpty(testSubjectiveResultModel.getAttemptDatetime())
                    && !kotlin.jvm.internal.Intrinsics.areEqual(testSubjectiveResultModel.getAttemptDatetime(), "0000-00-00 00:00:00")) {
                attemptDate = simpleDateFormat2.format(simpleDateFormat.parse(testSubjectiveResultModel.getAttemptDatetime()));
            }
            if (!AppUtils.isNullOrEmpty(testSubjectiveResultModel.getResultDatetime())
                    && !kotlin.jvm.internal.Intrinsics.areEqual(testSubjectiveResultModel.getResultDatetime(), "0000-00-00 00:00:00")) {
                resultDate = simpleDateFormat2.format(simpleDateFormat.parse(testSubjectiveResultModel.getResultDatetime()));
            }
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        // Marks obtained come from the result model, while the total comes from the argument model
        // and is set to null when no model was passed.
        getBinding().marksObtainedTextView.setText(testSubjectiveResultModel.getMarksObtained());
        getBinding().totalMarks.setText(this.testSubjectiveModel != null ? this.testSubjectiveModel.getMarks() : null);
        // Each date row is hidden when its formatted string stayed empty, so unparseable or
        // placeholder dates never show as blank rows.
        getBinding().attemptDateTextView.setVisibility(AppUtils.isNullOrEmpty(attemptDate) ? View.GONE : View.VISIBLE);
        getBinding().resultDateTextView.setVisibility(AppUtils.isNullOrEmpty(resultDate) ? View.GONE : View.VISIBLE);
        getBinding().attemptDateTextView.setText(attemptDate);
        getBinding().resultDateTextView.setText(resultDate);
        // Everything in the else branch runs only when a result PDF link exists. Without one, only
        // the result button is hidden, and the solutions, result-date, remark, rank and top-scorer
        // views keep whatever state they had.
        if (AppUtils.isNullOrEmpty(testSubjectiveResultModel.getResultPdfLink())) {
            getBinding().viewResult.setVisibility(View.GONE);
        } else {
            getBinding().viewResult.setVisibility(View.VISIBLE);
            // The listener captures this fragment and this call's result model, so a later click
            // acts on that model.
            getBinding().viewResult.setOnClickListener(new IndexedClickListener(18, this, testSubjectiveResultModel));
            // The solutions button appears only when the argument model exists and has a non-empty
            // solutions video.
            if (AppUtils.isNullOrEmpty(this.testSubjectiveModel != null ? this.testSubjectiveModel.getSolutionsVideo() : null)) {
                getBinding().viewSolutions.setVisibility(View.GONE);
            } else {
                getBinding().viewSolutions.setVisibility(View.VISIBLE);
                getBinding().viewSolutions.setOnClickListener(new ResultClickListener(this, 0));
            }
            // The result-date row is hidden only when the configuration has been updated and its
            // HIDE_TEST_SUBJECTIVE_RESULT_DATE value equals "1". In every other case, including a
            // configuration not yet updated, it is shown.
            getBinding().resultDateTextViewLayout.setVisibility(!(!AppConfig.isConfigurationUpdated() || !"1".equals(AppConfig.loadConfiguration().getTest().getHIDE_TEST_SUBJECTIVE_RESULT_DATE()))
                    ? View.GONE : View.VISIBLE);
            if (AppUtils.isNullOrEmpty(testSubjectiveResultModel.getRemark())) {
                getBinding().remarkTextLayout.setVisibility(View.GONE);
            } else {
                getBinding().remarkTextLayout.setVisibility(View.VISIBLE);
                getBinding().remarkText.setText(testSubjectiveResultModel.getRemark());
            }
            if (AppUtils.isNullOrEmpty(testSubjectiveResultModel.getRank())) {
                getBinding().rankLayout.setVisibility(View.GONE);
            } else {
                getBinding().rankLayout.setVisibility(View.VISIBLE);
                String rank = testSubjectiveResultModel.getRank();
                // With a total, the rank, a slash and the total go to
                // ActivityUtils.setConcatenatedText, e.g. rank 3 and total 40 are passed as 3, /
                // and 40. Without a total, the bare rank is shown.
                if (AppUtils.isNullOrEmpty(testSubjectiveResultModel.getTotal())) {
                    getBinding().rankTextView.setText(rank);
                } else {
                    ActivityUtils.setConcatenatedText(rank, "/", testSubjectiveResultModel.getTotal(), getBinding().rankTextView);
                }
            }
            // The button is made visible here but never hidden, so with the flag off it keeps its
            // current visibility. The click listener is attached either way.
            if (this.showSubjectiveTopScorers) {
                getBinding().subjectiveTopScorersButton.setVisibility(View.VISIBLE);
            }
            getBinding().subjectiveTopScorersButton.setOnClickListener(new ResultClickListener(this, 1));
        }
    }

    public static void openTopScorers(TestSubjectiveResultNewFragment this$0, View it) {
        Intent intent = new Intent(this$0.getContext(), SubjectiveTopScorerActivity.class);
        TestSubjectiveModel testSubjectiveModel = this$0.testSubjectiveModel;
        // The argument model is required, and checkNotNull throws NullPointerException when the
        // fragment was created without one. Only the model's id goes to the top-scorers screen.
        kotlin.jvm.internal.Intrinsics.checkNotNull(testSubjectiveModel);
        intent.putExtra("id", testSubjectiveModel.getId());
        this$0.startActivity(intent);
    }

    public static void playSolutionsVideo(TestSubjectiveResultNewFragment this$0, View it) {
        // The intent uses the inherited context field but is started from the activity field, and
        // nothing happens when that field is still null because onCreateView has not run.
        Context context = this$0.context;
        Intent intent = new Intent(context, CustomExoPlayerActivity.class);
        TestSubjectiveModel testSubjectiveModel = this$0.testSubjectiveModel;
        kotlin.jvm.internal.Intrinsics.checkNotNull(testSubjectiveModel);
        String solutionsVideo = testSubjectiveModel.getSolutionsVideo();
        TestSubjectiveModel testSubjectiveModel2 = this$0.testSubjectiveModel;
        kotlin.jvm.internal.Intrinsics.checkNotNull(testSubjectiveModel2);
        // The player gets a CustomExoPlayerBundle holding the argument model's solutions video and
        // title. Both reads require that model and throw NullPointerException without it.
        intent.putExtra("model", new CustomExoPlayerBundle(solutionsVideo, testSubjectiveModel2.getTitle()));
        Context context2 = this$0.activity;
        if (context2 != null) {
            context2.startActivity(intent);
        }
    }

    public final boolean getShowSubjectiveTopScorers() {
        return this.showSubjectiveTopScorers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        boolean generated = false;
        if (arguments != null) {
            // getBoolean returns false when the key is absent.
            generated = arguments.getBoolean(ARG_RESULT_GENERATED);
        }
        this.resultGenerated = generated;
        Bundle arguments2 = getArguments();
        // The model must have been stored as a Serializable under ARG_MODEL. Without arguments or
        // the key it stays null, so setView leaves the total blank and hides the solutions button.
        this.testSubjectiveModel = arguments2 != null ? (TestSubjectiveModel) arguments2.getSerializable(ARG_MODEL) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int view = R.layout.fragment_test_subjective_result_new;
        // Inflated without attaching, since the fragment manager attaches the returned root
        // itself.
        View inflate = inflater.inflate(view, container, false);
        // missingId always holds the ID about to be looked up, so the exception at the end names
        // the first required view the layout lacks.
        int missingId = R.id.attemptDateTextView;
        TextView attemptDateTextView = ViewBindings.findChildViewById(inflate, R.id.attemptDateTextView);
        if (attemptDateTextView != null) {
            missingId = R.id.marksObtainedTextView;
            TextView marksObtainedTextView = ViewBindings.findChildViewById(inflate, R.id.marksObtainedTextView);
            if (marksObtainedTextView != null) {
                missingId = R.id.rankTextView;
                TextView rankTextView = ViewBindings.findChildViewById(inflate, R.id.rankTextView);
                if (rankTextView != null) {
                    missingId = R.id.rank_layout;
                    LinearLayout rankLayout = ViewBindings.findChildViewById(inflate, R.id.rank_layout);
                    if (rankLayout != null) {
                        missingId = R.id.remark_text;
                        TextView remarkText = ViewBindings.findChildViewById(inflate, R.id.remark_text);
                        if (remarkText != null) {
                            missingId = R.id.remark_text_layout;
                            LinearLayout remarkTextLayout = ViewBindings.findChildViewById(inflate, R.id.remark_text_layout);
                            if (remarkTextLayout != null) {
                                missingId = R.id.resultDateTextView;
                                TextView resultDateTextView = ViewBindings.findChildViewById(inflate, R.id.resultDateTextView);
                                if (resultDateTextView != null) {
                                    missingId = R.id.resultDateTextViewLayout;
                                    LinearLayout resultDateTextViewLayout = ViewBindings.findChildViewById(inflate, R.id.resultDateTextViewLayout);
                                    if (resultDateTextViewLayout != null) {
                                        missingId = R.id.solutionPaperName;
                                        TextView solutionPaperName = ViewBindings.findChildViewById(inflate, R.id.solutionPaperName);
                                        if (solutionPaperName != null) {
                                            missingId = R.id.subjectiveTopScorersButton;
                                            Button subjectiveTopScorersButton = ViewBindings.findChildViewById(inflate, R.id.subjectiveTopScorersButton);
                                            if (subjectiveTopScorersButton != null) {
                                                missingId = R.id.total_marks;
                                                TextView totalMarks = ViewBindings.findChildViewById(inflate, R.id.total_marks);
                                                if (totalMarks != null) {
                                                    missingId = R.id.view_result;
                                                    Button viewResult = ViewBindings.findChildViewById(inflate, R.id.view_result);
                                                    if (viewResult != null) {
                                                        missingId = R.id.view_solutions;
                                                        Button viewSolutions = ViewBindings.findChildViewById(inflate, R.id.view_solutions);
                                                        if (viewSolutions != null) {
                                                            this._binding = new FragmentTestSubjectiveResultNewBinding((NestedScrollView) inflate, attemptDateTextView, marksObtainedTextView, rankTextView, rankLayout, remarkText, remarkTextLayout, resultDateTextView, resultDateTextViewLayout, solutionPaperName, subjectiveTopScorersButton, totalMarks, viewResult, viewSolutions);
                                                            // ViewModelProvider(this) scopes the view model to
                                                            // this fragment rather than to the activity, and
                                                            // setView runs only if that instance already holds a
                                                            // result.
                                                            this.testSubjectiveViewModel = new ViewModelProvider(this).get(TestSubjectiveViewModel.class);
                                                            FragmentActivity fragmentActivity = requireActivity();
                                                            // The host must be a NewTestSubjectiveActivity, or
                                                            // this cast throws ClassCastException.
                                                            this.activity = (NewTestSubjectiveActivity) fragmentActivity;
                                                            if (this.testSubjectiveViewModel.getTestSubjectiveResult() != null) {
                                                                TestSubjectiveResultModel testSubjectiveResultModel = this.testSubjectiveViewModel.getTestSubjectiveResult();
                                                                setView(testSubjectiveResultModel);
                                                            }
                                                            return getBinding().a;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is released here, and any getBinding call after this throws.
        this._binding = null;
    }

    public final void setShowSubjectiveTopScorers(boolean show) {
        this.showSubjectiveTopScorers = show;
    }
}
