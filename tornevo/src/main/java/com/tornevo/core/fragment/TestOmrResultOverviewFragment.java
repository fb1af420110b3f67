/*
 * Shows the scored summary of one OMR test and lets the user open its solutions, its question PDF
 * and the top scorers. onCreateView inflates the layout and collects the required child views into
 * the binding. onViewCreated then gets the view model, restores the test and result models from
 * the arguments, and fills accuracy, maximum score, time taken, answer counts and the solution and
 * top-scorer buttons. onResume asks the view model for rank details, passing this fragment as the
 * OmrView listener, and setUserRankDetails fills the rank, percentile and score rows. Click
 * handlers are private static methods reached through public static entry points, and they read
 * fields that onCreateView and onViewCreated must already have set.
 */
package com.tornevo.core.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.R;
import com.tornevo.core.activity.OmrTopScorerActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.TestOmrSolutionActivity;
import com.tornevo.core.model.TestOmrModel;
import com.tornevo.core.model.TestOmrResultOverviewModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.UserRankItem;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.TestOmrViewModel;
import com.bumptech.glide.ViewFinder;

import app.config.AppConfig;
import app.binding.TestOmrResultOverviewBinding;
import format.StringFormatter;
import kotlin.jvm.internal.Intrinsics;
import listeners.OmrView;
import logging.ErrorLogger;
import text.StringSearchUtils;

import java.util.Arrays;
import java.util.Locale;

public final class TestOmrResultOverviewFragment extends CustomFragment implements OmrView {
    /**
     * Holds the views found in onCreateView; every later read goes through a check that throws if
     * onCreateView has not run yet.
     */
    private TestOmrResultOverviewBinding binding;
    /**
     * The test being reviewed, set by newInstance and set again from the arguments in
     * onViewCreated; its id keys both the rank request and the top-scorer screen.
     */
    private TestOmrModel currentTestOmrModel;
    /**
     * Score, accuracy and answer counts of the attempt, restored the same way and forwarded whole
     * to the solution screen.
     */
    private TestOmrResultOverviewModel resultModel;
    /**
     * Created in onViewCreated and scoped to this fragment; its selected PDF model decides which
     * solution, rank and total-student rows appear.
     */
    private TestOmrViewModel testOmrViewModel;
    private final AppConfig configHelper;
    /**
     * Read once at construction, and only onViewCreated consults it, so changing it afterwards
     * through the setter does not show or hide the already built button.
     */
    private boolean showOmrTopScorers;

    public TestOmrResultOverviewFragment() {
        this.configHelper = AppConfig.INSTANCE;
        // True only when the app configuration has been updated and its SHOW_OMR_TEST_TOP_SCORERS
        // value is exactly "1"; a missing, empty or any other value leaves the button at its
        // layout default.
        this.showOmrTopScorers = AppConfig.isConfigurationUpdated() && !AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().getBasic().getSHOW_OMR_TEST_TOP_SCORERS()) && "1".equals(AppConfig.loadConfiguration().getBasic().getSHOW_OMR_TEST_TOP_SCORERS());
    }

    /**
     * Handles a tap on a solution button. When the OMR_SOLUTION_WITH_PDF setting is "1", it stores
     * a model built from the tapped PDF in the view model and picks by which solution URLs are
     * present: both open a chooser dialog, one opens the solution screen for that one, and none
     * shows a toast. For example, solutionPdf "a.pdf" with an empty solutionPdf2 opens the screen
     * with isSolution2 false. With any other setting, the first solution URL goes straight to the
     * PDF viewer with the tapped PDF's title and save flag.
     */
    private static final void onSolutionClicked(TestOmrResultOverviewFragment this$0, TestPdfModel testPdf, View view) {
        AppConfig appConfig4solution1Button = this$0.configHelper;
        boolean solutionPdfWithOmr = false;
        // An unset configuration or an empty value leaves the flag false, which takes the PDF
        // viewer path.
        if (AppConfig.isConfigurationUpdated() && !AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().getBasic().getOMR_SOLUTION_WITH_PDF())) {
            solutionPdfWithOmr = "1".equals(AppConfig.loadConfiguration().getBasic().getOMR_SOLUTION_WITH_PDF());
        }
        if (solutionPdfWithOmr) {
            TestOmrViewModel testOmrViewModel = this$0.testOmrViewModel;
            boolean solution2Empty = false;
            if (testOmrViewModel == null) {
                // This call always throws, so the null assignment after it never executes; the
                // same guard precedes every later read of the view model and the binding.
                Intrinsics.throwUninitializedPropertyAccessException("testOmrViewModel");
                testOmrViewModel = null;
            }
            testOmrViewModel.setTestOMRModel(new TestOmrModel(testPdf));
            String solution1Url = testPdf.getSolutionPdf();
            String solution2Url = testPdf.getSolutionPdf2();
            // A null URL and one that StringSearchUtils reports as empty both count as missing.
            boolean solution1Empty = solution1Url == null || StringSearchUtils.isEmpty(solution1Url);
            if (solution2Url == null || StringSearchUtils.isEmpty(solution2Url)) {
                solution2Empty = true;
            }
            if (!solution1Empty && !solution2Empty) {
                this$0.openDialogForBothSolutions();
            } else if (!solution1Empty) {
                this$0.openSolutionActivity(false);
            } else if (!solution2Empty) {
                this$0.openSolutionActivity(true);
            }else {
                Toast.makeText(this$0.context, R.string.solution_not_available, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Only the first solution URL is used on this path, even when a second one exists.
            Intent intent = new Intent(this$0.context, PdfViewerActivity.class);
            intent.putExtra("url", testPdf.getSolutionPdf());
            intent.putExtra("title", testPdf.getTitle());
            intent.putExtra("save_flag", testPdf.getSaveFlag());
            this$0.context.startActivity(intent);
        }
    }

    /**
     * Opens the question paper in the PDF viewer. The URL comes from the view model's selected PDF
     * rather than from the tapped PDF passed in, while the title and save flag come from the
     * tapped PDF. With no selected PDF, the url extra is null.
     */
    private static final void onQuestionPdfClicked(TestOmrResultOverviewFragment this$0, TestPdfModel testPdf, View view) {
        Intent intent = new Intent(this$0.context, PdfViewerActivity.class);
        TestOmrViewModel testOmrViewModel = this$0.testOmrViewModel;
        if (testOmrViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("testOmrViewModel");
            testOmrViewModel = null;
        }
        TestPdfModel selectedTestPdfModel = testOmrViewModel.getSelectedTestPdfModel();
        intent.putExtra("url", selectedTestPdfModel != null ? selectedTestPdfModel.getPdfUrl() : null);
        intent.putExtra("title", testPdf.getTitle());
        intent.putExtra("save_flag", testPdf.getSaveFlag());
        this$0.context.startActivity(intent);
    }

    /**
     * Opens the top-scorer list for this test, passing only its id; the non-null check throws if
     * no test model was set.
     */
    private static final void onTopScorersClicked(TestOmrResultOverviewFragment this$0, View view) {
        Intent intent = new Intent(this$0.getContext(), OmrTopScorerActivity.class);
        TestOmrModel testOmrModel = this$0.currentTestOmrModel;
        Intrinsics.checkNotNull(testOmrModel);
        intent.putExtra("id", testOmrModel.getId());
        this$0.startActivity(intent);
    }

    /**
     * Shows a chooser when both solution URLs exist. Each solution button gets a listener holding
     * the dialog, this fragment and its own index. The close icon gets a listener holding only the
     * dialog. onFirstSolutionChosen, onSecondSolutionChosen and onSolutionDialogCloseClicked each
     * dismiss that dialog before doing anything else.
     */
    private final void openDialogForBothSolutions() {
        final Dialog dialog = new Dialog(requireActivity());
        dialog.setContentView(R.layout.dialog_omr_solution_choice);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the layout's own drawing show, instead of
            // the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        View findViewById = dialog.findViewById(R.id.btnSolution1);
        // Throws if the dialog layout lacks this id, so a renamed view fails as soon as the
        // chooser opens rather than later on a null click.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        final Button button = (Button) findViewById;
        View findViewById2 = dialog.findViewById(R.id.btnSolution2);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        final Button button2 = (Button) findViewById2;
        View findViewById3 = dialog.findViewById(R.id.closeDialog);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        ImageView closeDialog = (ImageView) findViewById3;
        button.setOnClickListener(new SolutionDialogClickListener(dialog, this, 0));
        button2.setOnClickListener(new SolutionDialogClickListener(dialog, this, 1));
        closeDialog.setOnClickListener(new FragmentClickListener3(dialog, 8));
        dialog.show();
    }

    /**
     * Dismissing first keeps the chooser from still being on screen when the user comes back from
     * the solution activity.
     */
    private static final void onFirstSolutionChosen(Dialog dialog, TestOmrResultOverviewFragment this$0, View view) {
        dialog.dismiss();
        this$0.openSolutionActivity(false);
    }

    private static final void onSecondSolutionChosen(Dialog dialog, TestOmrResultOverviewFragment this$0, View view) {
        dialog.dismiss();
        this$0.openSolutionActivity(true);
    }

    private static final void onSolutionDialogCloseClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Starts the solution screen with the result model, the test model and a flag that is true
     * exactly when the caller chose the second solution URL.
     */
    private final void openSolutionActivity(boolean isSolution2) {
        Intent intent = new Intent(this.context, TestOmrSolutionActivity.class);
        intent.putExtra("resultModel", this.resultModel);
        intent.putExtra("isSolution2", isSolution2);
        intent.putExtra("currentTestOmrModel", this.currentTestOmrModel);
        this.context.startActivity(intent);
    }

    // Static entry points called by the shared click listener classes.
    public static void dismissAndOpenSecondSolution(Dialog dialog, TestOmrResultOverviewFragment fragment, View view) {
        onSecondSolutionChosen(dialog, fragment, view);
    }

    public static void openQuestionPdf(TestOmrResultOverviewFragment fragment, TestPdfModel testPdf, View view) {
        onQuestionPdfClicked(fragment, testPdf, view);
    }

    public static void dismissDialog(Dialog dialog, View view) {
        onSolutionDialogCloseClicked(dialog, view);
    }

    public static void dismissAndOpenFirstSolution(Dialog dialog, TestOmrResultOverviewFragment fragment, View view) {
        onFirstSolutionChosen(dialog, fragment, view);
    }

    public static void openSolution(TestOmrResultOverviewFragment fragment, TestPdfModel testPdf, View view) {
        onSolutionClicked(fragment, testPdf, view);
    }

    public static void openTopScorers(TestOmrResultOverviewFragment fragment, View view) {
        onTopScorersClicked(fragment, view);
    }

    public final boolean getShowOmrTopScorers() {
        return this.showOmrTopScorers;
    }

    /**
     * Builds a fresh fragment and hands it both models, also as arguments, so that a fragment
     * recreated after rotation or process restore gets them back in onViewCreated. onResume and
     * onViewCreated read both fields without a null check, so a fragment made any other way fails
     * there on first use. Both arguments must be non-null.
     */
    public final TestOmrResultOverviewFragment newInstance(TestOmrModel testOmrModel, TestOmrResultOverviewModel resultModel) {
        Intrinsics.checkNotNullParameter(testOmrModel, "testOmrModel");
        Intrinsics.checkNotNullParameter(resultModel, "resultModel");
        TestOmrResultOverviewFragment fragment = new TestOmrResultOverviewFragment();
        fragment.currentTestOmrModel = testOmrModel;
        fragment.resultModel = resultModel;
        Bundle args = new Bundle();
        args.putSerializable("currentTestOmrModel", testOmrModel);
        args.putSerializable("resultModel", resultModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the overview layout without attaching it and checks each required child in a fixed
     * order. i always holds the id currently being looked up, so the first missing view drops out
     * of the nesting with i naming it. For example, if the rank text is absent, i is R.id.rank and
     * the thrown message carries that resource's name. Only when every view is found is the
     * binding built and the root returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // No parent is given, so the root's layout_ attributes from the XML are not turned into
        // layout params at inflation time.
        View root = inflater.inflate(R.layout.test_omr_result_overview, null, false);
        int i = R.id.accuracy;
        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.accuracy, root);
        if (textView != null) {
            i = R.id.accuracy_progress;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.accuracy_progress, root);
            if (progressBar != null) {
                i = R.id.correct;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.correct, root);
                if (textView2 != null) {
                    i = R.id.incorrect;
                    TextView textView4 = (TextView) ViewFinder.findChildViewById(R.id.incorrect, root);
                    if (textView4 != null) {
                        i = R.id.out_of;
                        TextView textView6 = (TextView) ViewFinder.findChildViewById(R.id.out_of, root);
                        if (textView6 != null) {
                            i = R.id.percentil;
                            TextView textView8 = (TextView) ViewFinder.findChildViewById(R.id.percentil, root);
                            if (textView8 != null) {
                                i = R.id.percentill_layout;
                                LinearLayout linearLayout1 = (LinearLayout) ViewFinder.findChildViewById(R.id.percentill_layout, root);
                                if (linearLayout1 != null) {
                                    i = R.id.pdf_solution2_click;
                                    Button button = (Button) ViewFinder.findChildViewById(R.id.pdf_solution2_click, root);
                                    if (button != null) {
                                        i = R.id.rank;
                                        TextView textView10 = (TextView) ViewFinder.findChildViewById(R.id.rank, root);
                                        if (textView10 != null) {
                                            i = R.id.rank_layout;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(R.id.rank_layout, root);
                                            if (linearLayout2 != null) {
                                                i = R.id.score;
                                                TextView textView12 = (TextView) ViewFinder.findChildViewById(R.id.score, root);
                                                if (textView12 != null) {
                                                    i = R.id.score_layout;
                                                    // score_layout must exist but, unlike the other
                                                    // views, is not kept in the binding.
                                                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.score_layout, root) != null) {
                                                        i = R.id.solution_layout;
                                                        LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findChildViewById(R.id.solution_layout, root);
                                                        if (linearLayout4 != null) {
                                                            i = R.id.solution_pdf;
                                                            Button button2 = (Button) ViewFinder.findChildViewById(R.id.solution_pdf, root);
                                                            if (button2 != null) {
                                                                i = R.id.time_taken;
                                                                TextView textView14 = (TextView) ViewFinder.findChildViewById(R.id.time_taken, root);
                                                                if (textView14 != null) {
                                                                    i = R.id.top_scorers;
                                                                    Button button3 = (Button) ViewFinder.findChildViewById(R.id.top_scorers, root);
                                                                    if (button3 != null) {
                                                                        i = R.id.total_questions;
                                                                        TextView textView16 = (TextView) ViewFinder.findChildViewById(R.id.total_questions, root);
                                                                        if (textView16 != null) {
                                                                            i = R.id.unattempted;
                                                                            TextView textView18 = (TextView) ViewFinder.findChildViewById(R.id.unattempted, root);
                                                                            if (textView18 != null) {
                                                                                // The layout's root must be a LinearLayout, or this
                                                                                // cast throws.
                                                                                LinearLayout linearLayout = (LinearLayout) root;
                                                                                this.binding = new TestOmrResultOverviewBinding(linearLayout, textView, progressBar, textView2, textView4, textView6, textView8, linearLayout1, button, textView10, linearLayout2, textView12, linearLayout4, button2, textView14, button3, textView16, textView18);
                                                                                Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                                                                                return linearLayout;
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the saved id into its
        // full resource name for the message.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after onViewCreated and again on every return to the foreground, so the rank request
     * repeats each time. It passes the test id and the score as a string, with this fragment as
     * the OmrView whose setUserRankDetails fills the rank rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        TestOmrViewModel testOmrViewModel = this.testOmrViewModel;
        if (testOmrViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("testOmrViewModel");
            testOmrViewModel = null;
        }
        // There is no null check here, so a null test or result model from the arguments throws.
        String id = this.currentTestOmrModel.getId();
        TestOmrResultOverviewModel testOmrResultOverviewModel = this.resultModel;

        testOmrViewModel.fetchUserRankDetail(id, String.valueOf(testOmrResultOverviewModel.getScore()), this);
    }

    /**
     * Builds the static part of the summary from the two models restored from the arguments; the
     * rank, percentile and score rows wait for setUserRankDetails.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Must run before onResume and before any click handler, since they all read the view
        // model.
        this.testOmrViewModel = new ViewModelProvider(this).get(TestOmrViewModel.class);
        // Reading from the arguments restores both models after the fragment is recreated, when
        // the fields newInstance set no longer exist.
        this.currentTestOmrModel = (TestOmrModel) requireArguments().getSerializable("currentTestOmrModel");
        this.resultModel = (TestOmrResultOverviewModel) requireArguments().getSerializable("resultModel");
        String timeTaken = "";
        // Time taken is shown only when both the test duration and the remaining time are present,
        // and both must parse as longs or parseLong throws.
        if (this.currentTestOmrModel != null && (!AppUtils.isNullOrEmpty(this.currentTestOmrModel.getTime()) && !AppUtils.isNullOrEmpty(this.currentTestOmrModel.getTimeRemaining()))) {
            // Test time is in minutes, remaining time in seconds
            long totalTimeTaken = (60 * Long.parseLong(this.currentTestOmrModel.getTime())) - Long.parseLong(this.currentTestOmrModel.getTimeRemaining());
            // Worked example: a 30-minute test with 600 seconds left gives 1800 - 600 = 1200
            // seconds, so hours is 0, the minute value is 1200 / 60 = 20 and seconds is 0,
            // producing "20 Minutes : 00 Seconds".
            long hours = totalTimeTaken / 3600;
            long remMinuteSec = totalTimeTaken / 60;
            long seconds = totalTimeTaken % 60;
            // When all three parts are zero the string stays empty, which hides the time row
            // below. With zero hours the minutes-and-seconds format is chosen, so 45 seconds gives
            // "00 Minutes : 45 Seconds".
            timeTaken = hours == 0 && remMinuteSec == 0 && seconds == 0 ? "" : hours == 0 ? String.format(Locale.getDefault(), "%02d Minutes : %02d Seconds", Arrays.copyOf(new Object[]{Long.valueOf(remMinuteSec), Long.valueOf(seconds)}, 2)) : remMinuteSec == 0 ? String.format(Locale.getDefault(), "%02d Seconds", Arrays.copyOf(new Object[]{Long.valueOf(seconds)}, 1)) : String.format(Locale.getDefault(), "%02d Hours : %02d Minutes : %02d Seconds", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(remMinuteSec), Long.valueOf(seconds)}, 3));
        }
        TestOmrResultOverviewBinding r3 = this.binding;
        if (r3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            r3 = null;
        }
        // The label rounds to the nearest whole percent, so 72.6 becomes "73% Accuracy". The
        // progress bar below casts instead, which drops the fraction and shows 72.
        long roundAccuracy = Math.round(this.resultModel.getAccuracy());
        // No Locale is passed, so the device's default locale formats the number.
        String format = String.format("%d%% Accuracy", Arrays.copyOf(new Object[]{Long.valueOf(roundAccuracy)}, 1));
        r3.accuracy.setText(format);

        TestOmrResultOverviewBinding r4 = this.binding;
        if (r4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            r4 = null;
        }
        // A maximum of 100 treats accuracy as a percentage from 0 to 100.
        r4.accuracyProgress.setMax(100);
        TestOmrResultOverviewBinding r5 = this.binding;
        if (r5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            r5 = null;
        }
        r5.outOf.setText("Out of " + this.resultModel.getMaxScore());
        // An empty time string, whether from missing inputs or a zero result, hides the row
        // entirely.
        if (AppUtils.isNullOrEmpty(timeTaken)) {
            TestOmrResultOverviewBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.timeTaken.setVisibility(View.GONE);
        } else {
            TestOmrResultOverviewBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            binding2.timeTaken.setVisibility(View.VISIBLE);
            TestOmrResultOverviewBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding3 = null;
            }
            binding3.timeTaken.setText("Time Taken - " + timeTaken);
        }

        TestOmrResultOverviewBinding r2 = this.binding;
        if (r2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            r2 = null;
        }
        r2.accuracyProgress.setProgress((int) this.resultModel.getAccuracy());
        TestOmrResultOverviewBinding r22 = this.binding;
        if (r22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            r22 = null;
        }
        r22.totalQuestions.setText(this.currentTestOmrModel.getQuestions());
        TestOmrResultOverviewBinding r6 = this.binding;
        if (r6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            r6 = null;
        }
        // String.valueOf keeps setText from reading a numeric count as a string resource id.
        r6.correct.setText(String.valueOf(this.resultModel.getCorrect()));

        TestOmrResultOverviewBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.incorrect.setText(String.valueOf(this.resultModel.getIncorrect()));

        TestOmrResultOverviewBinding r1 = this.binding;
        if (r1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            r1 = null;
        }
        r1.unattempted.setText(String.valueOf(this.resultModel.getUnattempted()));

        TestOmrViewModel testOmrViewModel = this.testOmrViewModel;
        if (testOmrViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("testOmrViewModel");
            testOmrViewModel = null;
        }
       // The selected PDF decides the solution area. With no selected PDF, or with no first
       // solution URL, the solution button is hidden. Otherwise the solution layout is shown, and
       // both solution buttons get a listener holding this fragment, the PDF and their own index.
       final TestPdfModel selectedTestPdfModel = testOmrViewModel.getSelectedTestPdfModel();
        if (selectedTestPdfModel == null || AppUtils.isNullOrEmpty(selectedTestPdfModel.getSolutionPdf())) {
            TestOmrResultOverviewBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding5 = null;
            }
            binding5.solutionPdf.setVisibility(View.GONE);
        } else {
            TestOmrResultOverviewBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding6 = null;
            }
            binding6.solutionLayout.setVisibility(View.VISIBLE);
            TestOmrResultOverviewBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding7 = null;
            }
            binding7.solutionPdf.setOnClickListener(new PdfClickListener(this, selectedTestPdfModel, 0));
            TestOmrResultOverviewBinding binding8 = this.binding;
            if (binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding8 = null;
            }
            binding8.pdfSolution2Click.setOnClickListener(new PdfClickListener(this, selectedTestPdfModel, 1));
        }
        // Only the configuration flag can make the button visible; otherwise it keeps the
        // visibility set in the layout.
        if (this.showOmrTopScorers) {
            TestOmrResultOverviewBinding binding9 = this.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding9 = null;
            }
            binding9.topScorers.setVisibility(View.VISIBLE);
        }
        TestOmrResultOverviewBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding10 = null;
        }
        // The listener is attached even when the button stays hidden.
        binding10.topScorers.setOnClickListener(new FragmentClickListener3(this, 11));
    }

    /**
     * Only affects the top-scorer button if called before onViewCreated runs, since that is the
     * only place the flag is read.
     */
    public final void setShowOmrTopScorers(boolean showOmrTopScorers) {
        this.showOmrTopScorers = showOmrTopScorers;
    }

    /**
     * Fills the rank, percentile and score rows from the rank result. The rank row shows only when
     * the selected PDF's show_rank is "1". Inside that row, a showTotalStudents of "1" combines
     * the rank, "/ " and the total through StringFormatter, and any other value shows the rank
     * alone. The percentile row is hidden when the percentile is empty. The score always comes
     * from resultModel, not from the rank result.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void setUserRankDetails(UserRankItem userRankItem) {
        TestOmrResultOverviewBinding binding = null;
        TestOmrViewModel testOmrViewModel = null;
        Intrinsics.checkNotNullParameter(userRankItem, "userRankItem");
        TestOmrViewModel testOmrViewModel2 = this.testOmrViewModel;
        if (testOmrViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("testOmrViewModel");
            testOmrViewModel2 = null;
        }
        TestPdfModel selectedTestPdfModel = testOmrViewModel2.getSelectedTestPdfModel();
        // A null selected PDF or an empty show_rank hides the row early, which is what makes the
        // later checkNotNull calls on the same selected PDF hold.
        if (selectedTestPdfModel == null || AppUtils.isNullOrEmpty(selectedTestPdfModel.getShow_rank())) {
            TestOmrResultOverviewBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            binding2.rankLayout.setVisibility(View.GONE);
        } else {
            TestOmrViewModel testOmrViewModel3 = this.testOmrViewModel;
            if (testOmrViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("testOmrViewModel");
            } else {
                testOmrViewModel = testOmrViewModel3;
            }
            TestPdfModel selectedTestPdfModel2 = testOmrViewModel.getSelectedTestPdfModel();
            Intrinsics.checkNotNull(selectedTestPdfModel2);
            // Intrinsics.areEqual compares null-safely, so any value other than "1" hides the row.
            if (!Intrinsics.areEqual(selectedTestPdfModel2.getShow_rank(), "1")) {
                TestOmrResultOverviewBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding3 = null;
                }
                binding3.rankLayout.setVisibility(View.GONE);
            } else {
                TestOmrResultOverviewBinding binding4 = this.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding4 = null;
                }
                binding4.rankLayout.setVisibility(View.VISIBLE);
                TestOmrViewModel testOmrViewModel4 = this.testOmrViewModel;
                if (testOmrViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("testOmrViewModel");
                    testOmrViewModel4 = null;
                }
                TestPdfModel selectedTestPdfModel3 = testOmrViewModel4.getSelectedTestPdfModel();
                Intrinsics.checkNotNull(selectedTestPdfModel3);
                // An empty showTotalStudents falls back to showing the rank alone, the same as any
                // value other than "1".
                if (AppUtils.isNullOrEmpty(selectedTestPdfModel3.getShowTotalStudents())) {
                    TestOmrResultOverviewBinding binding5 = this.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding = binding5;
                    }
                    binding.rank.setText(String.valueOf(userRankItem.getRank()));
                } else {
                    TestOmrViewModel testOmrViewModel5 = this.testOmrViewModel;
                    if (testOmrViewModel5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("testOmrViewModel");
                        testOmrViewModel5 = null;
                    }
                    TestPdfModel selectedTestPdfModel4 = testOmrViewModel5.getSelectedTestPdfModel();
                    Intrinsics.checkNotNull(selectedTestPdfModel4);
                    if (!Intrinsics.areEqual(selectedTestPdfModel4.getShowTotalStudents(), "1")) {
                        TestOmrResultOverviewBinding binding6 = this.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            binding = binding6;
                        }
                        binding.rank.setText(String.valueOf(userRankItem.getRank()));
                    } else {
                        TestOmrResultOverviewBinding binding7 = this.binding;
                        if (binding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            binding = binding7;
                        }
                        binding.rank.setText(StringFormatter.format(userRankItem.getRank(), "/ ", userRankItem.getTotal()));
                    }
                }
            }
        }
        // An empty percentile hides the whole percentile layout; otherwise the value is shown as
        // text and the layout made visible.
        if (AppUtils.isNullOrEmpty(userRankItem.getPercentile())) {
            TestOmrResultOverviewBinding binding8 = this.binding;
            if (binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding8 = null;
            }
            binding8.percentillLayout.setVisibility(View.GONE);
        } else {
            TestOmrResultOverviewBinding binding9 = this.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding9 = null;
            }
            binding9.percentil.setText(String.valueOf(userRankItem.getPercentile()));
            TestOmrResultOverviewBinding binding10 = this.binding;
            if (binding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding10 = null;
            }
            binding10.percentillLayout.setVisibility(View.VISIBLE);
        }
        userRankItem.getRank();
        ErrorLogger.logError();
        TestOmrResultOverviewBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = binding11;
        }
        // The score shown is the attempt's own score from resultModel, the same value sent with
        // the rank request in onResume.
        binding.score.setText(String.valueOf(this.resultModel.getScore()));
    }

    /**
     * The remaining OmrView callbacks do nothing on this screen; only setUserRankDetails changes
     * the view.
     */
    @Override
    public void close() {}

    @Override
    public void errorGeneratingReport() {}

    @Override
    public void moveToResult(TestOmrModel model) {}

    @Override
    public void moveToTest(boolean clearAnswer) {}

    @Override
    public void setUi() {}
}
