/*
 * Shows the result of one finished test: score, counts and time per outcome, optional cutoff label
 * and group link, solution buttons, a bar chart, a half-donut chart, per-section results, and a
 * comparison with the average and the topper. onCreateView looks up every required view and builds
 * the binding. onViewCreated then obtains the TestViewModel, runs SetUI to fill everything that
 * comes from the OverviewEntity, wires the buttons, and hands this fragment to the view model as
 * the RankAnalysisView. The two RankAnalysisView methods, setRank and setTestAnalysis, fill the
 * rank text and the comparison layout. Both charts take their colors from HALF_PIE_COLORS in the
 * order correct, incorrect, unattempted.
 */
package com.tornevo.core.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import callbacks.CompositeCallback;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.CustomExoPlayerActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.TestResultActivity;
import com.tornevo.core.adapter.SectionResultAdapter;
import com.tornevo.core.model.CustomExoPlayerBundle;
import com.tornevo.core.model.DataX;
import com.tornevo.core.model.OverviewEntity;
import com.tornevo.core.model.RankModel;
import com.tornevo.core.model.RankPredictor;
import com.tornevo.core.model.TestAnalysisModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.TestViewModel;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import app.config.AppConfig;
import app.binding.StatsBinding;
import databinding.TestOverviewBinding;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import listeners.RankAnalysisView;
import logging.ErrorLogger;

/**
 * Result overview screen for one test. It must be hosted by a TestResultActivity, and the views
 * must be created before SetUI or either RankAnalysisView callback touches the binding.
 */
public class TestOverViewFragment extends CustomFragment implements RankAnalysisView {

    private TestOverviewBinding binding;
    /**
     * Holds this same instance once onCreateView finishes. It is what onViewCreated and SetUI pass
     * to the view model as the RankAnalysisView.
     */
    private TestOverViewFragment testOverViewFragment;

    private TestResultActivity testResultActivity;
    private TestViewModel testViewModel;
    /**
     * Three colors, indexed 0 for correct, 1 for incorrect and 2 for unattempted. The bar chart
     * and the half pie both apply them in that order, so each outcome has the same color in both
     * charts.
     */
    int[] HALF_PIE_COLORS;
    /**
     * Result figures read by SetUI, the chart builders, the share text and setTestAnalysis. It
     * stays null when the no-argument constructor is used.
     */
    private OverviewEntity entity;
    private AppConfig configHelper;
    /**
     * Both flags are read from AppConfig once, at construction. A later change to the config does
     * not affect a fragment that already exists.
     */
    private boolean appDetailsInResult;
    private boolean showTestResultShare;

    /**
     * Leaves entity null. SetUI then only dismisses the wait dialog, and setTestAnalysis skips the
     * personal figures and bars.
     */
    public TestOverViewFragment(){
        configHelper = AppConfig.instance;
        appDetailsInResult = AppConfig.isAppDetailsInResult();
        showTestResultShare = AppConfig.isTestResultShareShown();
        HALF_PIE_COLORS = getHalfPieColors(!AppUtils.isDarkMode());
    }

    /**
     * Same setup as the no-argument constructor, plus the result to display. The chart colors
     * follow the dark-mode state at the moment the fragment is built.
     */
    public TestOverViewFragment(OverviewEntity entity) {
        this.entity = entity;
        configHelper = AppConfig.instance;
        appDetailsInResult = AppConfig.isAppDetailsInResult();
        showTestResultShare = AppConfig.isTestResultShareShown();
        HALF_PIE_COLORS = getHalfPieColors(!AppUtils.isDarkMode());
    }

    /**
     * Returns the three outcome colors for the light or dark theme. Callers pass the negation of
     * AppUtils.isDarkMode, so a light UI gets the first palette.
     */
    public static int[] getHalfPieColors(boolean isLightTheme) {
        if (isLightTheme) {
            return new int[]{Color.parseColor("#30e162"), Color.parseColor("#f36459"), Color.parseColor("#BDBDBD")};
        } else {
            return new int[]{Color.parseColor("#11d424"), Color.parseColor("#ff2632"), Color.parseColor("#c6c25c")};
        }
    }

    /**
     * Converts a hex string with or without a leading '#' into an opaque color. Only the lowest 24
     * bits are kept, so any alpha digits in an eight-digit string are dropped.
     */
    public static int rgb(String hex) {
        // Parsing through Long lets values above Integer.MAX_VALUE, such as eight-digit strings,
        // parse without overflow. The cast then keeps the low 32 bits.
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        // Example: "#102030" gives 0x102030, so red is 16, green is 32 and blue is 48.
        return Color.rgb(color >> 16 & 0xff, color >> 8 & 0xff, color & 0xff);
    }

    /**
     * Binds the layout by hand. Each required view is looked up in turn, and the binding is built
     * only when all of them are present.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root becomes the returned view and the caller
        // decides where to attach it.
        View v = inflater.inflate(R.layout.fragment_test_over_view, null, false);
        // Tracks the id currently being looked up. If a lookup returns null, the exception at the
        // end names exactly that id.
        int i = R.id.x_attempted;
        TextView xAttempted = ViewBindings.findChildViewById(v, R.id.x_attempted);
        if (xAttempted != null) {
            i = R.id.ex_dtailsmainlayout;
            ImageView exDtailsmainlayout = ViewBindings.findChildViewById(v, R.id.ex_dtailsmainlayout);
            if (exDtailsmainlayout != null) {
                i = R.id.test_over_view_headline;
                TextView headline = ViewBindings.findChildViewById(v, R.id.test_over_view_headline);
                if (headline != null) {
                    i = R.id.bar_chart;
                    BarChart barChart = ViewBindings.findChildViewById(v, R.id.bar_chart);
                    if (barChart != null) {
                        i = R.id.pie_chart;
                        PieChart pieChart = ViewBindings.findChildViewById(v, R.id.pie_chart);
                        if (pieChart != null) {
                            i = R.id.x_correct;
                            TextView xCorrect = ViewBindings.findChildViewById(v, R.id.x_correct);
                            if (xCorrect != null) {
                                i = R.id.test_over_view_correct;
                                TextView correct = ViewBindings.findChildViewById(v, R.id.test_over_view_correct);
                                if (correct != null) {
                                    i = R.id.cutoff;
                                    TextView cutoff = ViewBindings.findChildViewById(v, R.id.cutoff);
                                    if (cutoff != null) {
                                        i = R.id.x_incorrect;
                                        TextView xIncorrect = ViewBindings.findChildViewById(v, R.id.x_incorrect);
                                        if (xIncorrect != null) {
                                            i = R.id.wrong;
                                            TextView wrong = ViewBindings.findChildViewById(v, R.id.wrong);
                                            if (wrong != null) {
                                                i = R.id.vw_tv;
                                                LinearLayout vwTV = ViewBindings.findChildViewById(v, R.id.vw_tv);
                                                if (vwTV != null) {
                                                    i = R.id.percentile;
                                                    TextView percentile = ViewBindings.findChildViewById(v, R.id.percentile);
                                                    if (percentile != null) {
                                                        i = R.id.date;
                                                        LinearLayout date = ViewBindings.findChildViewById(v, R.id.date);
                                                        if (date != null) {
                                                            i = R.id.test_over_view_rank;
                                                            TextView rank = ViewBindings.findChildViewById(v, R.id.test_over_view_rank);
                                                            if (rank != null) {
                                                                i = R.id.marks_parent_layout;
                                                                LinearLayout marksParentLayout = ViewBindings.findChildViewById(v, R.id.marks_parent_layout);
                                                                if (marksParentLayout != null) {
                                                                    i = R.id.btn_refresh;
                                                                    LinearLayout btnRefresh = ViewBindings.findChildViewById(v, R.id.btn_refresh);
                                                                    if (btnRefresh != null) {
                                                                        i = R.id.recycler_view_section;
                                                                        RecyclerView recyclerViewSection = ViewBindings.findChildViewById(v, R.id.recycler_view_section);
                                                                        if (recyclerViewSection != null) {
                                                                            i = R.id.section_header;
                                                                            TextView sectionHeader = ViewBindings.findChildViewById(v, R.id.section_header);
                                                                            if (sectionHeader != null) {
                                                                                i = R.id.dividerBottom;
                                                                                LinearLayout btnIgsCopyToMessage = ViewBindings.findChildViewById(v, R.id.dividerBottom);
                                                                                if (btnIgsCopyToMessage != null) {
                                                                                    i = R.id.btn_score_depth_details;
                                                                                    ImageView btnScoreDepthDetails = ViewBindings.findChildViewById(v, R.id.btn_score_depth_details);
                                                                                    if (btnScoreDepthDetails != null) {
                                                                                        i = R.id.test_over_view_main_layout;
                                                                                        TextView mainLayout = ViewBindings.findChildViewById(v, R.id.test_over_view_main_layout);
                                                                                        if (mainLayout != null) {
                                                                                            i = R.id.stats_view;
                                                                                            View statsView = ViewBindings.findChildViewById(v, R.id.stats_view);
                                                                                            if (statsView != null) {
                                                                                                // The stats view is an included layout with its own
                                                                                                // binding. setTestAnalysis fills it later through
                                                                                                // binding.statLayout.
                                                                                                StatsBinding statLayout = StatsBinding.bind(statsView);
                                                                                                i = R.id.s_parent_layout;
                                                                                                CardView sParentLayout = ViewBindings.findChildViewById(v, R.id.s_parent_layout);
                                                                                                if (sParentLayout != null) {
                                                                                                    i = R.id.marks;
                                                                                                    TextView marks = ViewBindings.findChildViewById(v, R.id.marks);
                                                                                                    if (marks != null) {
                                                                                                        i = R.id.x_unattempted;
                                                                                                        TextView xUnattempted = ViewBindings.findChildViewById(v, R.id.x_unattempted);
                                                                                                        if (xUnattempted != null) {
                                                                                                            i = R.id.test_over_view_unattempted;
                                                                                                            TextView unattempted = ViewBindings.findChildViewById(v, R.id.test_over_view_unattempted);
                                                                                                            if (unattempted != null) {
                                                                                                                i = R.id.btn_solution_video;
                                                                                                                Button btnSolutionVideo = ViewBindings.findChildViewById(v, R.id.btn_solution_video);
                                                                                                                if (btnSolutionVideo != null) {
                                                                                                                    i = R.id.btn_solution_pdf;
                                                                                                                    Button btnSolutionPdf = ViewBindings.findChildViewById(v, R.id.btn_solution_pdf);
                                                                                                                    if (btnSolutionPdf != null) {
                                                                                                                        i = R.id.btn_solution_pdf2;
                                                                                                                        Button btnSolutionPdf2 = ViewBindings.findChildViewById(v, R.id.btn_solution_pdf2);
                                                                                                                        if (btnSolutionPdf2 != null) {
                                                                                                                            i = R.id.test_over_view_score;
                                                                                                                            TextView score = ViewBindings.findChildViewById(v, R.id.test_over_view_score);
                                                                                                                            if (score != null) {
                                                                                                                                // The layout root must be a NestedScrollView,
                                                                                                                                // otherwise this cast throws ClassCastException.
                                                                                                                                NestedScrollView scrollView = (NestedScrollView) v;
                                                                                                                                // The constructor arguments are positional, so their
                                                                                                                                // order must match the TestOverviewBinding
                                                                                                                                // constructor. Note that the view with id
                                                                                                                                // dividerBottom becomes btnIgsCopyToMessage, the
                                                                                                                                // share control.
                                                                                                                                binding = new TestOverviewBinding(scrollView, xAttempted, exDtailsmainlayout, headline, barChart, pieChart, xCorrect, correct, cutoff, xIncorrect, wrong, vwTV, percentile, date, rank, marksParentLayout, btnRefresh, recyclerViewSection, sectionHeader, btnIgsCopyToMessage, btnScoreDepthDetails, mainLayout, statLayout, sParentLayout, marks, xUnattempted, unattempted, btnSolutionVideo, btnSolutionPdf, btnSolutionPdf2, score);
                                                                                                                                testOverViewFragment = this;
                                                                                                                                return scrollView;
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

        // Reached only when some lookup returned null. The message carries the full resource name
        // of the missing id, in the form package:id/name.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * Runs after onCreateView, so binding is already set. The view model and host activity are
     * fetched here before any UI code that needs them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment through ViewModelProvider(this), so it lives as long as the
        // fragment's ViewModelStore does.
        testViewModel = new ViewModelProvider(this).get(TestViewModel.class);
        // Cast is unchecked: a host of any other type throws ClassCastException here. The
        // reference is used later by the refresh button.
        testResultActivity = (TestResultActivity) getActivity();
        // The share control is hidden here, but SetUI still attaches its click listener when
        // entity is set.
        if (!showTestResultShare) {
            binding.btnIgsCopyToMessage.setVisibility(View.GONE);
        }

        // Called after testViewModel is assigned, because SetUI reads the selected test title from
        // it.
        SetUI();

        TestTitleModel testTitleModel = testViewModel.getSelectedTestTitle();
        binding.btnSolutionVideo.setVisibility(showSolution(testTitleModel) ? View.VISIBLE : View.GONE);
        binding.btnSolutionVideo.setOnClickListener(this::handleSolutionVideoClick);

        // Both PDF buttons depend on the same getShowSolutionsPdf flag. Each is additionally gated
        // on its own URL being non-blank.
        binding.btnSolutionPdf.setVisibility(showSolutionPdf(testTitleModel, testTitleModel.getTestSolutionsPdf()) ? View.VISIBLE : View.GONE);
        binding.btnSolutionPdf.setOnClickListener(v -> handleSolutionPdfClick(testTitleModel, v));

        // Second PDF button, identical to the first except that it uses getTestSolutionsPdf2.
        binding.btnSolutionPdf2.setVisibility(showSolutionPdf2(testTitleModel, testTitleModel.getTestSolutionsPdf2()) ? View.VISIBLE : View.GONE);
        binding.btnSolutionPdf2.setOnClickListener(v -> handleSolutionPdf2Click(testTitleModel, v));

        // The image is loaded only when the flag is exactly "1"; any other value, blank included,
        // hides the view and skips the load.
        if (!AppUtils.isBlank(testTitleModel.getShowSolutionsImage()) && testTitleModel.getShowSolutionsImage().equals("1")) {
            binding.btnScoreDepthDetails.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(this).load(testTitleModel.getTestSolutionsImage()).into(binding.btnScoreDepthDetails);
        } else {
            binding.btnScoreDepthDetails.setVisibility(View.GONE);
        }

        binding.btnRefresh.setOnClickListener(this::handleRefreshClick);

        // Must run after SetUI and after testOverViewFragment is set. The fragment is passed as
        // the RankAnalysisView whose setRank and setTestAnalysis fill the remaining views.
        testViewModel.testAnalysisUrl(testOverViewFragment);

    }

    /**
     * Requires a non-blank video URL and a show flag of exactly "1". The "1".equals order keeps a
     * null flag from throwing.
     */
    private boolean showSolution(TestTitleModel testTitleModel) {
        return !AppUtils.isBlank(testTitleModel.getTestSolutionsVideo()) && "1".equals(testTitleModel.getShowSolutionsVideo());
    }

    /**
     * True only when the show flag is "1" and the given PDF URL is non-blank.
     */
    private boolean showSolutionPdf(TestTitleModel testTitleModel, String testSolutionsPdf) {
        return !AppUtils.isBlank(testTitleModel.getShowSolutionsPdf()) && "1".equals(testTitleModel.getShowSolutionsPdf()) && !AppUtils.isBlank(testSolutionsPdf);
    }

    /**
     * Uses the same show flag as showSolutionPdf; the only difference is the URL being checked.
     */
    private boolean showSolutionPdf2(TestTitleModel testTitleModel, String testSolutionsPdf2) {
        return !AppUtils.isBlank(testTitleModel.getShowSolutionsPdf()) && "1".equals(testTitleModel.getShowSolutionsPdf()) && !AppUtils.isBlank(testSolutionsPdf2);
    }

    /**
     * Fills every view that can be derived from entity. It needs binding and testViewModel to be
     * set, so it must not run before onViewCreated.
     */
    public void SetUI() {
        // Runs even when entity is null, so any wait dialog is always closed.
        dismissPleaseWaitDialog();
        if (entity != null) {
            entity.toString();
            ErrorLogger.log();

            // Accuracy counts only attempted questions. For example, 30 correct and 10 incorrect
            // give 30*100/40 = 75.0. When correct is 0 the result is 0.0, which also avoids
            // dividing by zero when nothing was attempted.
            double percentage = entity.correct > 0 ? entity.correct * 100.0 / (entity.correct + entity.incorrect) : 0.0;
            percentage = AppUtils.roundOff(percentage);
            binding.score.setText(entity.score + "/" + entity.total);
            binding.xCorrect.setText("" + entity.correct);
            binding.xIncorrect.setText("" + entity.incorrect);
            binding.xUnattempted.setText("" + entity.unattempted);
            binding.xAttempted.setText(percentage + "%");
            // Every time figure is in seconds and formatted by getTimeString. The views named
            // marks, correct, wrong and unattempted show the time totals here, not the counts.
            binding.marks.setText(getTimeString(entity.totalTimeConsumed));
            binding.correct.setText(getTimeString(entity.correctAnswerTimeConsumed));
            binding.wrong.setText(getTimeString(entity.wrongAnswerTimeConsumed));
            binding.unattempted.setText(getTimeString(entity.unAttemptedAnswerTimeConsumed));

            TestTitleModel testTitleModel = testViewModel.getSelectedTestTitle();

            // A threshold of "-1", "0" or "0.00" turns the link off. When the link is non-blank,
            // getTelegramScore must be non-null and numeric, or this block throws.
            if (!AppUtils.isBlank(testTitleModel.getTelegramLink()) &&
                    !testTitleModel.getTelegramScore().equals("-1") &&
                    !testTitleModel.getTelegramScore().equals("0.00") &&
                    !testTitleModel.getTelegramScore().equals("0")) {
                // Inclusive threshold. With a threshold of "40", a score of 40 or 42 shows the
                // link and a score of 39.5 hides it.
                if (entity.score >= Double.parseDouble(testTitleModel.getTelegramScore())) {
                    binding.vwTV.setVisibility(View.VISIBLE);
                    binding.vwTV.setOnClickListener(v -> handleTelegramClick(testTitleModel, v));
                } else {
                    binding.vwTV.setVisibility(View.GONE);
                }
            } else {
                binding.vwTV.setVisibility(View.GONE);
            }

            // Same rule as the link above, using the cutoff score. The label appears only when the
            // score reaches the cutoff.
            if (!AppUtils.isBlank(testTitleModel.getCutoffScore()) && !testTitleModel.getCutoffScore().equals("-1") && !testTitleModel.getCutoffScore().equals("0.00") && !testTitleModel.getCutoffScore().equals("0")) {
                if (entity.score >= Double.parseDouble(testTitleModel.getCutoffScore())) {
                    binding.cutoff.setVisibility(View.VISIBLE);
                    binding.cutoff.setText(AppUtils.getStringResource(R.string.test_cutoff_label));
                } else {
                    binding.cutoff.setVisibility(View.GONE);
                }
            } else {
                binding.cutoff.setVisibility(View.GONE);
            }

            // The layout weights change only in light mode. In dark mode the inflated layout is
            // left as it is.
            if (!AppUtils.isDarkMode()) {
                if (appDetailsInResult) {
                    binding.exDtailsmainlayout.setVisibility(View.VISIBLE);
                    binding.headline.setVisibility(View.VISIBLE);
                    // Width 0 with weight 1 shares the row with the visible detail image and
                    // headline. The params must be LinearLayout params, so the parent of
                    // mainLayout must be a LinearLayout.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    binding.mainLayout.setLayoutParams(params);
                } else {
                    binding.exDtailsmainlayout.setVisibility(View.GONE);
                    binding.headline.setVisibility(View.GONE);
                    // With the side details hidden, weight 3 gives mainLayout a larger share of
                    // the row.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
                    binding.mainLayout.setLayoutParams(params);
                }
            }

            // With no sections the header is hidden and the RecyclerView is given no adapter at
            // all.
            if (AppUtils.isEmptyList(entity.sectionOverviewEntityArrayList)) {
                binding.sectionHeader.setVisibility(View.GONE);
            } else {
                binding.sectionHeader.setVisibility(View.VISIBLE);
                SectionResultAdapter sectionResultAdapter = new SectionResultAdapter(entity.sectionOverviewEntityArrayList);
                binding.recyclerViewSection.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                binding.recyclerViewSection.setAdapter(sectionResultAdapter);
                sectionResultAdapter.notifyDataSetChanged();
            }

            // The half pie shows time shares, so it is built only when some time was recorded.
            // This also keeps its percentage math away from a zero total.
            if (entity.totalTimeConsumed > 0) {
                binding.sParentLayout.setVisibility(View.VISIBLE);
                setHalfPieChart();
            } else {
                binding.sParentLayout.setVisibility(View.GONE);
            }

            // The bar chart is built only when at least one question was counted as correct,
            // incorrect or unattempted.
            if ((entity.correct + entity.incorrect + entity.unattempted) > 0) {
                setBarChart();
                binding.barChart.setVisibility(View.VISIBLE);
            } else {
                binding.barChart.setVisibility(View.GONE);
            }

            binding.btnIgsCopyToMessage.setOnClickListener(v -> handleShareResultClick(testTitleModel, v));

            // Any exception while requesting the rank or reading the flags hides both the rank and
            // percentile layouts instead of crashing.
            try {
                TestTitleModel model = testViewModel.getSelectedTestTitle();
                // Passes the score together with this fragment as the RankAnalysisView. setRank
                // writes the rank and percentile text.
                testViewModel.getTestRank(testOverViewFragment, entity.score);

                if (!AppUtils.isBlank(model.getShowRank()) && model.getShowRank().equals("1")) {
                    binding.marksParentLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.marksParentLayout.setVisibility(View.GONE);
                }

                if (!AppUtils.isBlank(model.getShowPercentile()) && model.getShowPercentile().equals("1")) {
                    binding.date.setVisibility(View.VISIBLE);
                } else {
                    binding.date.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.marksParentLayout.setVisibility(View.GONE);
                binding.date.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the group link through AppUtils, using the context field inherited from
     * CustomFragment.
     */
    private void handleTelegramClick(TestTitleModel testTitleModel, View view) {
        String url = testTitleModel.getTelegramLink();
        AppUtils.openUrl(context, url);
    }

    /**
     * Builds the share message from string resources, the score over the total, the quoted test
     * title and a store listing link built from the package name. It then hands the text to
     * AppUtils.shareText.
     */
    private void handleShareResultClick(TestTitleModel testTitleModel, View view) {
        String testTitle = testTitleModel.getTitle();
        // Needs the fragment to be attached, since every resource and the package name are read
        // through getActivity().
        String shareMessage = getActivity().getResources().getString(R.string.share_test_result_share) + "\n\n" +
                getActivity().getResources().getString(R.string.share_score_card) + " " +
                entity.score + "/" + entity.total + " " +
                getActivity().getResources().getString(R.string.share_score_at) + " \"" +
                testTitle + "\" " +
                getActivity().getResources().getString(R.string.share_test_result_academy, "Sample Academy") + "\n\n" +
                getActivity().getResources().getString(R.string.share_quiz_footer) + " " +
                getActivity().getResources().getString(R.string.share_test_result_rank) + " " +
                getActivity().getResources().getString(R.string.share_test_result_end) +
                "\n\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        AppUtils.shareText(getActivity(), shareMessage);
    }

    /**
     * Reads the video URL and title from the view model at click time rather than from the model
     * captured in onViewCreated.
     */
    private void handleSolutionVideoClick(View view) {
        Intent intent = new Intent(context, CustomExoPlayerActivity.class);
        // The URL and title travel to the player in one bundle object under the extra key "model".
        CustomExoPlayerBundle model = new CustomExoPlayerBundle(testViewModel.getSelectedTestTitle().getTestSolutionsVideo(), testViewModel.getSelectedTestTitle().getTitle());
        intent.putExtra("model", model);
        startActivity(intent);
    }

    /**
     * Opens the first solution PDF. The extra keys "title", "url" and "save_flag" are the only
     * link to the viewer, so renaming one means renaming it wherever the extras are read.
     */
    private void handleSolutionPdfClick(TestTitleModel testTitleModel, View view) {
        Intent intent = new Intent(context, PdfViewerActivity.class);
        intent.putExtra("title", testTitleModel.getTitle());
        intent.putExtra("url", testTitleModel.getTestSolutionsPdf());
        intent.putExtra("save_flag", testTitleModel.getSaveFlag());
        startActivity(intent);
    }

    /**
     * Same as handleSolutionPdfClick but with the second PDF URL.
     */
    private void handleSolutionPdf2Click(TestTitleModel testTitleModel, View view) {
        Intent intent = new Intent(context, PdfViewerActivity.class);
        intent.putExtra("title", testTitleModel.getTitle());
        intent.putExtra("url", testTitleModel.getTestSolutionsPdf2());
        intent.putExtra("save_flag", testTitleModel.getSaveFlag());
        startActivity(intent);
    }

    /**
     * Delegates to the host activity captured in onViewCreated.
     */
    private void handleRefreshClick(View view) {
        testResultActivity.refresh();
    }

    // Pushes the pie chart down with a negative bottom margin of 65% of the screen height.
    private void moveOffScreen() {
        // Uses the full display height in pixels. For example, 2000 px gives an offset of 1300 and
        // a bottom margin of -1300.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int offset = (int) (metrics.heightPixels * 0.65);
        // The cast requires the pie chart's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.pieChart.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, -offset);
        binding.pieChart.setLayoutParams(layoutParams);
        getTimeString(3853L);
    }

    /**
     * Configures the count bar chart: no grid, legend or description, and no pinch zoom, with bars
     * along the bottom axis. setData then supplies the three bars.
     */
    public void setBarChart()
    {
        binding.barChart.setOnChartValueSelectedListener(new CompositeCallback(7));

        binding.barChart.setDrawBarShadow(false);
        binding.barChart.setDrawValueAboveBar(true);
        binding.barChart.getDescription().setEnabled(false);
        binding.barChart.getAxisLeft().setDrawGridLines(false);
        binding.barChart.getAxisRight().setDrawGridLines(false);
        binding.barChart.getAxisLeft().setEnabled(false);
        binding.barChart.getAxisRight().setEnabled(false);
        binding.barChart.getLegend().setEnabled(false);
        binding.barChart.setMaxVisibleValueCount(60);
        binding.barChart.setPinchZoom(false);
        binding.barChart.setDrawGridBackground(false);

        // Bars grow upward over 2000 ms.
        binding.barChart.animateY(2000);
        XAxis xl = binding.barChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);
        // A granularity of 1 keeps the x labels on whole positions, which matches the bar
        // positions 0, 1 and 2 used in setData.
        xl.setGranularity(1.0f);
        xl.setGranularityEnabled(true);
        xl.setLabelCount(7);
        xl.setValueFormatter(new ChartValueFormatter(0));
        YAxis leftAxis = binding.barChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(new ChartValueFormatter(1));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // The y-axis starts at 0 and keeps 15% space at the top, so the tallest bar does not touch
        // the edge.
        leftAxis.setAxisMinimum(0f);
        setData(0, 0);
    }

    /**
     * Builds the three bars from entity, in the order correct, incorrect, unattempted. The colors
     * come from HALF_PIE_COLORS in the same order.
     */
    private void setData(int i, float range) {

        ArrayList<BarEntry> values = new ArrayList<>();

        // The x-values 0, 1 and 2 fix each outcome's slot. Changing them means changing the x-axis
        // setup as well.
        values.add(new BarEntry(0f,entity.correct));
        values.add(new BarEntry(1f,entity.incorrect));
        values.add(new BarEntry(2f,entity.unattempted));

        BarDataSet set1;

        // When the chart already holds a data set, the new values replace its entries and the
        // chart is told to recompute, instead of building a new BarData.
        if (binding.barChart.getData() != null && binding.barChart.getData().getDataSetCount() > 0) {
            set1 = binding.barChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            binding.barChart.getData().notifyDataChanged();
            binding.barChart.notifyDataSetChanged();
        }
        else
            {
            // First build. The empty label matches the legend, which setBarChart disables.
            set1 = new BarDataSet(values, "");
            set1.setBarShadowColor(Color.rgb(215, 215, 215));
            set1.setBarBorderColor(Color.BLACK);
            set1.setHighLightAlpha(120);
            set1.setStackLabels(new String[]{"Stack"});
            set1.setHighLightColor(Color.rgb(0, 0, 0));
            for (int k = 0; k < values.size(); k++) {
                values.get(k).getClass();
            }
            for (int k = 0; k < values.size(); k++) {
                values.get(k).getClass();
            }
                // Three colors for three entries, so index k colors bar k.
                set1.setColors(HALF_PIE_COLORS);
                set1.setDrawValues(false);
            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData barData = new BarData(dataSets);
            barData.setBarWidth(0.85f);
            barData.setValueTextSize(10f);
            // The later width call wins, so bars take 0.9 of each slot.
            barData.setBarWidth(0.9f);
            barData.setValueFormatter(new ChartValueFormatter(2));
            binding.barChart.setData(barData);
            }
    }

    /**
     * Draws time shares as a half donut. Both the hole and the background are white.
     */
    public void setHalfPieChart() {
        binding.pieChart.setBackgroundColor(Color.WHITE);
        // The negative bottom margin pushes the chart down by 65% of the screen height, and the
        // unused lower half with it.
        moveOffScreen();
        binding.pieChart.setUsePercentValues(false);
        binding.pieChart.getDescription().setEnabled(false);
        binding.pieChart.setDrawHoleEnabled(true);
        binding.pieChart.setHoleColor(Color.WHITE);
        binding.pieChart.setTransparentCircleColor(Color.WHITE);
        binding.pieChart.setTransparentCircleAlpha(110);
        binding.pieChart.setHoleRadius(58f);
        binding.pieChart.setTransparentCircleRadius(61f);
        binding.pieChart.setDrawCenterText(true);
        binding.pieChart.setRotationEnabled(false);
        binding.pieChart.setHighlightPerTapEnabled(true);
        // A maximum angle of 180 with a start rotation of 180 begins at the left and sweeps over
        // the top, so only the upper half of the donut is drawn. Rotation is disabled to keep it
        // there.
        binding.pieChart.setMaxAngle(180f);
        binding.pieChart.setRotationAngle(180);
        binding.pieChart.setCenterTextOffset(0, -20);
        binding.pieChart.setDrawEntryLabels(false);
        setData();

        binding.pieChart.animateY(1400, Easing.EaseInOutQuad);
        Legend l = binding.pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setXEntrySpace(7f);
        l.setYOffset(0f);
        binding.pieChart.setEntryLabelColor(Color.WHITE);
        binding.pieChart.setEntryLabelTextSize(12f);
    }

    /**
     * Builds the three time-share slices. Each is a percentage of the total time consumed, in the
     * order correct, incorrect, unattempted.
     */
    private void setData() {
        ArrayList<PieEntry> values = new ArrayList<>();
        float correctspc = 0;
        float wrongspc = 0;
        float unattemptedspc = 0;
        // With a zero total, all three shares stay 0 instead of dividing by zero.
        if(entity.totalTimeConsumed != 0){
            // Example: 120 s on correct answers out of a 300 s total gives 120*100/300 = 40.
            correctspc = entity.correctAnswerTimeConsumed * 100 / entity.totalTimeConsumed;
            wrongspc = entity.wrongAnswerTimeConsumed * 100 / entity.totalTimeConsumed;
            unattemptedspc = entity.unAttemptedAnswerTimeConsumed * 100 / entity.totalTimeConsumed;
        }
        values.add(new PieEntry(correctspc, "Correct"));
        values.add(new PieEntry(wrongspc, "Incorrect"));
        values.add(new PieEntry(unattemptedspc, "Unattempted"));
        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(HALF_PIE_COLORS);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new ChartValueFormatter(3));
        // Slice values are hidden twice, by a text size of 0 and by setDrawValues(false) on each
        // data set. Only the legend labels remain.
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        for (IDataSet iSet : data.getDataSets()) {
            ((DataSet) iSet).setDrawValues(false);
        }
        binding.pieChart.setData(data);
        binding.pieChart.invalidate();
    }

    /**
     * Fills the comparison table. Row s is this user, row a is the average and row b is the
     * topper. It needs getCompare(), its average and its topper to be non-null, with numeric
     * strings where parseFloat is used.
     */
    @SuppressLint("SetTextI18n")
    private void setAllDataSetOnce(TestOverviewBinding binding, OverviewEntity entity, double percentage, TestAnalysisModel testAnalysisModel) {

        binding.statLayout.sScore.setText(entity.score + "/" + entity.total);
        binding.statLayout.sAcuracy.setText(percentage + "%");

        // Your count is set against the topper's total correct and total wrong, not against the
        // topper's own count.
        binding.statLayout.sCorrect.setText(entity.correct+"/"+ testAnalysisModel.getCompare().getTopper().getTotalCorrect());
        binding.statLayout.sWrong.setText(entity.incorrect+"/"+ testAnalysisModel.getCompare().getTopper().getTotalWrong());
        // Your seconds divided by 60 against the topper's total minutes. For example, 1500 s
        // against "00:40:00" reads "25/40 min".
        binding.statLayout.sTime.setText(entity.totalTimeConsumed/60 + "/"+ getmin(testAnalysisModel.getCompare().getTopper().getTotalTime()) +" min");

        // Running the strings through parseFloat normalizes them, so "45" prints as "45.0". A
        // non-numeric string throws NumberFormatException.
        binding.statLayout.aScore.setText(Float.parseFloat(testAnalysisModel.getCompare().getAverage().getScore()) + "/" + Float.parseFloat(testAnalysisModel.getCompare().getAverage().getTotalScore()));
        binding.statLayout.aAcuracy.setText(testAnalysisModel.getCompare().getAverage().getAccuracy());
        binding.statLayout.aCorrect.setText(testAnalysisModel.getCompare().getAverage().getCorrect() + "/" + testAnalysisModel.getCompare().getAverage().getTotalCorrect());
        binding.statLayout.aWrong.setText(testAnalysisModel.getCompare().getAverage().getWrong() + "/" + testAnalysisModel.getCompare().getAverage().getTotalWrong());
        binding.statLayout.aTime.setText(getmin(testAnalysisModel.getCompare().getAverage().getTimeTaken()) + "/" + getmin(testAnalysisModel.getCompare().getAverage().getTotalTime()) + " min");

        binding.statLayout.bScore.setText(Float.parseFloat(testAnalysisModel.getCompare().getTopper().getScore()) +"/"+ Float.parseFloat(testAnalysisModel.getCompare().getTopper().getTotalScore()));
        binding.statLayout.bAcuracy.setText(testAnalysisModel.getCompare().getTopper().getAccuracy());
        binding.statLayout.bCorrect.setText(testAnalysisModel.getCompare().getTopper().getCorrect() + "/" + testAnalysisModel.getCompare().getTopper().getTotalCorrect());
        binding.statLayout.bWrong.setText(testAnalysisModel.getCompare().getTopper().getWrong() + "/" + testAnalysisModel.getCompare().getTopper().getTotalWrong());
        binding.statLayout.bTime.setText(getmin(testAnalysisModel.getCompare().getTopper().getTimeTaken()) + "/" + getmin(testAnalysisModel.getCompare().getTopper().getTotalTime()) + " min");
    }

    /**
     * Converts an "HH:mm:ss" duration into whole minutes. Parsing in UTC makes the epoch
     * milliseconds equal the duration.
     */
    public long getmin(String totalTime) {
        DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // Without UTC, the device time zone offset would be added into the parsed milliseconds.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        try {
            date = formatter.parse(totalTime);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        // Truncates partial minutes. "01:30:45" gives 5,445,000 ms, which is 90 min. A string that
        // cannot be parsed has already thrown a RuntimeException wrapping the ParseException.
        return date.getTime() / (60 * 1000);
    }

    /**
     * Formats a count of seconds, leaving out leading zero units. Example: 3853 gives 1 hr, a
     * remainder of 253 which makes 4 min, and 3853 % 60 = 13 sec, so "1 hr 4 min 13 sec". An input
     * of 0 gives "0 sec".
     */
    public String getTimeString(long l) {
        long hrs = l / 3600;
        long mills = l % 3600;
        long min = mills / 60;
        // Seconds are taken straight from the full value. For the minutes and seconds parts, mod
        // 60 of the total equals mod 60 of the hour remainder.
        mills = l % 60;

        // Minutes are omitted only when there are no hours. With hours present, a zero minute
        // still prints, as in "1 hr 0 min 5 sec".
        if (hrs > 0)
            return hrs + " hr " + min + " min " + mills + " sec";
        else if (min > 0)
            return min + " min " + mills + " sec";
        else return mills + " sec";

    }

    /**
     * Static entry points that let code holding a fragment reference trigger the private click
     * handlers without a click.
     */
    public static void onTelegramClick(TestOverViewFragment fragment, TestTitleModel testTitleModel, View view) {
        fragment.handleTelegramClick(testTitleModel, view);
    }

    public static void onShareResultClick(TestOverViewFragment fragment, TestTitleModel testTitleModel, View view) {
        fragment.handleShareResultClick(testTitleModel, view);
    }

    public static void onSolutionVideoClick(TestOverViewFragment fragment, View view) {
        fragment.handleSolutionVideoClick(view);
    }

    public static void onSolutionPdfClick(TestOverViewFragment fragment, TestTitleModel testTitleModel, View view) {
        fragment.handleSolutionPdfClick(testTitleModel, view);
    }

    public static void onSolutionPdf2Click(TestOverViewFragment fragment, TestTitleModel testTitleModel, View view) {
        fragment.handleSolutionPdf2Click(testTitleModel, view);
    }

    public static void onRefreshClick(TestOverViewFragment fragment, View view) {
        fragment.handleRefreshClick(view);
    }

    /**
     * Returns null until onCreateView has run.
     */
    public static TestOverviewBinding getBinding(TestOverViewFragment fragment) {
        return fragment.binding;
    }

    /**
     * Shows the rank as "rank / total" unless the show-total-students flag is present and is not
     * "1"; in that case only the rank is shown. A blank flag keeps the total.
     */
    @Override
    public void setRank(RankModel rankModel) {
        // The flag is read twice from the view model; a non-blank value other than "1" drops the
        // total.
        if (!AppUtils.isBlank(testViewModel.getSelectedTestTitle().getShowTotalStudents())) {
            if (testViewModel.getSelectedTestTitle().getShowTotalStudents().equals("1")) {
                binding.rank.setText(rankModel.getRank() + " / " + rankModel.getTotal());
            } else {
                binding.rank.setText(String.valueOf(rankModel.getRank()));
            }
        } else {
            binding.rank.setText(rankModel.getRank() + " / " + rankModel.getTotal());
        }
        // The percentile string is shown as received, with no formatting.
        binding.percentile.setText(rankModel.getPercentile());
    }

    /**
     * Fills the comparison layout: a marks distribution graph, a rank predictor picker, and
     * progress bars for you, the average and the topper. The personal part is skipped when entity
     * is null.
     */
    @Override
    public void setTestAnalysis(TestAnalysisModel testAnalysisModel) {

        // The whole stats block becomes visible before any of its parts are filled.
        binding.statLayout.statLayout.setVisibility(View.VISIBLE);
        testAnalysisModel.toString();
        ErrorLogger.log();

        binding.statLayout.graph.setTitle("Marks Distribution");
        binding.statLayout.graph.setTitleColor(R.color.graph_title_color);
        binding.statLayout.graph.setTitleTextSize(12f);

        // The graph is drawn only when there are exactly ten distribution buckets. Any other count
        // hides the graph and the ptd view.
        if (testAnalysisModel.getMarksDistData().getData().size() == 10) {

            binding.statLayout.ptd.setVisibility(View.VISIBLE);
            binding.statLayout.graphLayout.setVisibility(View.VISIBLE);

            // Each point uses the bucket's upper mark as x and its student count as y. Both
            // strings must be numeric, and the count must be an integer.
            DataPoint dataPoint0 = new DataPoint(Float.parseFloat(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 0)).getToMarks()), Integer.parseInt(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 0)).getCount()));
            DataPoint dataPoint1 = new DataPoint(Float.parseFloat(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 1)).getToMarks()), Integer.parseInt(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 1)).getCount()));
            DataPoint dataPoint2 = new DataPoint(Float.parseFloat(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 2)).getToMarks()), Integer.parseInt(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 2)).getCount()));
            DataPoint dataPoint3 = new DataPoint(Float.parseFloat(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 3)).getToMarks()), Integer.parseInt(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 3)).getCount()));
            DataPoint dataPoint4 = new DataPoint(Float.parseFloat(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 4)).getToMarks()), Integer.parseInt(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 4)).getCount()));
            DataPoint dataPoint5 = new DataPoint(Float.parseFloat(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 5)).getToMarks()), Integer.parseInt(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 5)).getCount()));
            DataPoint dataPoint6 = new DataPoint(Float.parseFloat(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 6)).getToMarks()), Integer.parseInt(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 6)).getCount()));
            DataPoint dataPoint7 = new DataPoint(Float.parseFloat(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 7)).getToMarks()), Integer.parseInt(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 7)).getCount()));
            DataPoint dataPoint8 = new DataPoint(Float.parseFloat(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 8)).getToMarks()), Integer.parseInt(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 8)).getCount()));
            DataPoint dataPoint9 = new DataPoint(Float.parseFloat(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 9)).getToMarks()), Integer.parseInt(((DataX) ActivityUtils.getMarksDistItem(testAnalysisModel, 9)).getCount()));

            // The points go into the series in bucket order 0 to 9, so the graph line joins them
            // left to right in that order.
            DataPoint[] dataPoints = {dataPoint0, dataPoint1, dataPoint2, dataPoint3, dataPoint4, dataPoint5, dataPoint6, dataPoint7, dataPoint8, dataPoint9};
            LineGraphSeries series = new LineGraphSeries(dataPoints);
            binding.statLayout.graph.addSeries(series);
            series.setDrawDataPoints(true);

        } else {
            binding.statLayout.graphLayout.setVisibility(View.GONE);
            binding.statLayout.ptd.setVisibility(View.GONE);
        }

        binding.statLayout.graph.getViewport().setScrollable(true);
        binding.statLayout.graph.getViewport().setScalable(true);
        // The viewport bounds below are set even when the graph is hidden, so they are in place
        // whenever a series is added.
        binding.statLayout.graph.getViewport().setXAxisBoundsManual(true);
        binding.statLayout.graph.getViewport().setXAxisBoundsStatus(com.jjoe64.graphview.Viewport.AxisBoundsStatus.FIX);
        binding.statLayout.graph.getViewport().setScalable(true);
        binding.statLayout.graph.getViewport().setXAxisBoundsManual(true);
        binding.statLayout.graph.getViewport().setXAxisBoundsStatus(com.jjoe64.graphview.Viewport.AxisBoundsStatus.FIX);
        binding.statLayout.graph.getViewport().setMinX(0);
        // The x range runs from 0 to the largest upper mark among the buckets.
        binding.statLayout.graph.getViewport().setMaxX(getMaxXRange(testAnalysisModel.getMarksDistData().getData()).floatValue());
        binding.statLayout.graph.getViewport().setYAxisBoundsManual(true);
        binding.statLayout.graph.getViewport().setYAxisBoundsStatus(com.jjoe64.graphview.Viewport.AxisBoundsStatus.FIX);
        binding.statLayout.graph.getViewport().setMinY(0);
        // The y range runs from 0 to the largest bucket count, so the highest point touches the
        // top.
        binding.statLayout.graph.getViewport().setMaxY(getMax(testAnalysisModel.getMarksDistData().getData()));
        binding.statLayout.graph.getViewport().setScalable(true);

        // An empty predictor list hides the predictor and its rank text.
        if (testAnalysisModel.getRankPredictor().size() == 0) {
            binding.statLayout.mlp.setVisibility(View.GONE);
            binding.statLayout.rank.setVisibility(View.GONE);
        } else {
            binding.statLayout.mlp.setVisibility(View.VISIBLE);
            binding.statLayout.rank.setVisibility(View.VISIBLE);
            // The picker runs from 0 to getRankMaxvlue rounded, which is at least 100. It starts
            // at 50, and the rank for 50 is shown straight away.
            binding.statLayout.valuePicker.setMinMaxValue(0, Math.round(getRankMaxvlue(testAnalysisModel.getRankPredictor())));
            binding.statLayout.valuePicker.selectValue(50);
            binding.statLayout.tvRank.setText("Rank  " + String.valueOf(getRankAccordingToValue(testAnalysisModel.getRankPredictor(), 50)));
        }
        // Every picked value looks up its rank again and rewrites tvRank.
        binding.statLayout.valuePicker.setValuePickerListener((value, picker) -> {

            binding.statLayout.tvRank.setText("Rank  " + String.valueOf(getRankAccordingToValue(testAnalysisModel.getRankPredictor(), value)));

        });

        // Personal bars run from 0 to 100. Accuracy is computed the same way as in SetUI, so both
        // screens agree.
        if (entity != null) {
            double percentage = entity.correct > 0 ? entity.correct * 100.0 / (entity.correct + entity.incorrect) : 0.0;

            percentage = AppUtils.roundOff(percentage);
            setAllDataSetOnce(binding, entity, percentage, testAnalysisModel);
            // Score as a percentage of the total. For example, 45 of 60 gives 75.
            binding.statLayout.pvMyScore.setProgress((float) ((entity.score / entity.total) * 100.0));
            binding.statLayout.pvMyScore.setMax(100);
            binding.statLayout.pvMyScore.setLabelSpace(0);
            binding.statLayout.pvMyAccuracy.setProgress((float) percentage);
            binding.statLayout.pvMyAccuracy.setMax(100);
            binding.statLayout.pvMyAccuracy.setLabelSpace(0);
            // Measured against the topper's total correct. For example, 30 correct against "50"
            // gives 60.
            binding.statLayout.pvMyCorrect.setProgress(((float) entity.correct / Float.parseFloat(testAnalysisModel.getCompare().getTopper().getTotalCorrect())) * 100);
            binding.statLayout.pvMyCorrect.setMax(100);
            binding.statLayout.pvMyCorrect.setLabelSpace(0);
            binding.statLayout.pvMyWrong.setProgress(((float) entity.incorrect / Float.parseFloat(testAnalysisModel.getCompare().getTopper().getTotalWrong())) * 100);
            binding.statLayout.pvMyWrong.setMax(100);
            binding.statLayout.pvMyWrong.setLabelSpace(0);
            // Your total seconds as a percentage of the topper's total time converted to seconds
            // by getsec.
            binding.statLayout.pvMyTime.setProgress(((float) entity.totalTimeConsumed / (float) getsec(testAnalysisModel.getCompare().getTopper().getTotalTime())) * 100);
            binding.statLayout.pvMyTime.setMax(100);
            binding.statLayout.pvMyTime.setLabelSpace(0);
        }

        // The average score over the average total score, times 100, read from strings.
        binding.statLayout.pvAvgScore.setProgress(Float.parseFloat(testAnalysisModel.getCompare().getAverage().getScore()) / Float.parseFloat(testAnalysisModel.getCompare().getAverage().getTotalScore()) * 100);
        binding.statLayout.pvAvgScore.setMax(100);
        binding.statLayout.pvAvgScore.setLabelSpace(0);
        // Accuracy arrives as text and may carry a "%" sign, which is stripped before parsing.
        // "72.5%" becomes 72.5.
        binding.statLayout.pvAvgAccuracy.setProgress(Float.parseFloat(testAnalysisModel.getCompare().getAverage().getAccuracy().replace("%", "")));
        binding.statLayout.pvAvgAccuracy.setMax(100);
        binding.statLayout.pvAvgAccuracy.setLabelSpace(0);
        binding.statLayout.pvAvgCorrect.setProgress(Float.parseFloat(testAnalysisModel.getCompare().getAverage().getCorrect()) / Float.parseFloat(testAnalysisModel.getCompare().getAverage().getTotalCorrect()) * 100);
        binding.statLayout.pvAvgCorrect.setMax(100);
        binding.statLayout.pvAvgCorrect.setLabelSpace(0);
        binding.statLayout.pvAvgWrong.setProgress(Float.parseFloat(testAnalysisModel.getCompare().getAverage().getWrong()) / Float.parseFloat(testAnalysisModel.getCompare().getAverage().getTotalWrong()) * 100);
        binding.statLayout.pvAvgWrong.setMax(100);
        binding.statLayout.pvAvgWrong.setLabelSpace(0);
        // Turning the numerator into a float makes the division floating-point. For example,
        // "00:30:00" of "01:00:00" gives 1800 / 3600 * 100 = 50.
        binding.statLayout.pvAvgTime.setProgress(Float.parseFloat(String.valueOf(getsec(testAnalysisModel.getCompare().getAverage().getTimeTaken()))) / getsec(testAnalysisModel.getCompare().getAverage().getTotalTime()) * 100);
        binding.statLayout.pvAvgTime.setMax(100);
        binding.statLayout.pvAvgTime.setLabelSpace(0);

        // Topper bars use the same formulas as the average row, taking the topper's fields.
        binding.statLayout.pvBestScore.setProgress(Float.parseFloat(testAnalysisModel.getCompare().getTopper().getScore()) / Float.parseFloat(testAnalysisModel.getCompare().getTopper().getTotalScore()) * 100);
        binding.statLayout.pvBestScore.setMax(100);
        binding.statLayout.pvBestScore.setLabelSpace(0);
        binding.statLayout.pvBestAccuracy.setProgress(Float.parseFloat(testAnalysisModel.getCompare().getTopper().getAccuracy().replace("%", "")));
        binding.statLayout.pvBestAccuracy.setMax(100);
        binding.statLayout.pvBestAccuracy.setLabelSpace(0);
        binding.statLayout.pvBestCorrect.setProgress(Float.parseFloat(testAnalysisModel.getCompare().getTopper().getCorrect()) / Float.parseFloat(testAnalysisModel.getCompare().getTopper().getTotalCorrect()) * 100);
        binding.statLayout.pvBestCorrect.setMax(100);
        binding.statLayout.pvBestCorrect.setLabelSpace(0);
        binding.statLayout.pvBestWrong.setProgress(Float.parseFloat(testAnalysisModel.getCompare().getTopper().getWrong()) / Float.parseFloat(testAnalysisModel.getCompare().getTopper().getTotalWrong()) * 100);
        binding.statLayout.pvBestWrong.setMax(100);
        binding.statLayout.pvBestWrong.setLabelSpace(0);
        binding.statLayout.pvBestTime.setProgress(Float.parseFloat(String.valueOf(getsec(testAnalysisModel.getCompare().getTopper().getTimeTaken()))) / getsec(testAnalysisModel.getCompare().getTopper().getTotalTime()) * 100);
        binding.statLayout.pvBestTime.setMax(100);
        binding.statLayout.pvBestTime.setLabelSpace(0);

    }

    /**
     * Largest student count among the buckets. It starts at 0, so an empty list gives 0, and every
     * count must parse as an integer.
     */
    public int getMax(List<DataX> dataList) {
        int max = 0;

        for (int i = 0; i < dataList.size(); i++) {

            if (Integer.parseInt(dataList.get(i).getCount()) > max) {
                max = Integer.parseInt(dataList.get(i).getCount());
            }
        }
        return max;
    }

    /**
     * Largest upper mark among the buckets. It starts at 0, so an empty list gives 0.
     */
    public Float getMaxXRange(List<DataX> dataList) {

        Float max = (float) 0;

        for (int i = 0; i < dataList.size(); i++) {
            if (Float.parseFloat(dataList.get(i).getToMarks()) > max) {
                max = Float.parseFloat(dataList.get(i).getToMarks());

            }
        }
        return max;
    }

    /**
     * Maps a picked mark value to a predicted rank. The reference entry is whatever
     * ActivityUtils.getFromEnd(1, predictors) returns: a value equal to its marks gets its rank,
     * and a higher value gets 0.
     */
    public int getRankAccordingToValue(List<RankPredictor> predictors, int value) {
        // The comparison is made against the entry's marks parsed as a float, so an int value of
        // 80 matches "80" or "80.0".
        if (value == Float.parseFloat(ActivityUtils.getFromEnd(1, predictors).getMarks())) {
            return ActivityUtils.getFromEnd(1, predictors).getRank();
        } else if (value > Float.parseFloat(ActivityUtils.getFromEnd(1, predictors).getMarks())) {
            return 0;
        } else {
            for (int i = 0; i < predictors.size(); i++) {
                if (Float.parseFloat(predictors.get(i).getMarks()) <= value) {
                    // The step is the difference between the marks of entries 1 and 0, so this
                    // branch needs at least two entries. With marks 0, 10, 20 and a value of 25,
                    // the entry with 20 matches because 20 <= 25 < 30.
                    Float dif = Float.parseFloat(predictors.get(1).getMarks()) - Float.parseFloat(predictors.get(0).getMarks()) + Float.parseFloat(predictors.get(i).getMarks());
                    if (dif > value) {
                        return predictors.get(i).getRank();
                    }
                }
            }

            // Reached when no entry's band contains the value.
            return 0;
        }
    }

    /**
     * Upper end for the picker: the largest marks plus 1, but never below 100. A maximum of 150
     * gives 151, a maximum of 80 gives 100, and an empty list gives 100.
     */
    public Float getRankMaxvlue(List<RankPredictor> predictors) {
        Float max = (float) 0;

        for (int i = 0; i < predictors.size(); i++) {
            if (Float.parseFloat(predictors.get(i).getMarks()) > max) {
                max = Float.parseFloat(predictors.get(i).getMarks());
            }
        }
        // Keeps a range of at least 0 to 100, so the default selection of 50 always fits inside
        // it.
        if (max < 100)
            return 100F;
        else return max + 1;
    }

    /**
     * Same parsing as getmin, but it returns whole seconds.
     */
    public long getsec(String totalTime) {
        DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        try {
            date = formatter.parse(totalTime);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        // Example: "00:02:05" gives 125,000 ms, which is 125 seconds.
        return date.getTime() / (1000);
    }
}
