/*
 * Shows one test question at a time with its options, the marked correct answers and the worked
 * solution, and lets the user step through a list of questions, switch to a second-language list,
 * save the question, report an issue and play a solution video. The constructor takes the starting
 * question and solution, two question lists and two solution lists, and a start position.
 * onViewCreated sets up the views and, when a question was given, renders it through setQuestion
 * followed by setSolution. The navigation methods replace questionsModel and solutionModel and
 * then render again. presentQuestionList and currentSolutionModelArrayList point at either the
 * primary or the alternate-language lists, and currentPosition indexes into them. Saved questions
 * and per-question statistics arrive later through callbacks and update the save button and the
 * option percentages.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.CustomExoPlayerActivity;
import com.tornevo.core.activity.YoutubePlayer2Activity;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.OptionsAdapter;
import com.tornevo.core.adapter.QuestionNumberAdapter;
import com.tornevo.core.model.CustomExoPlayerBundle;
import com.tornevo.core.model.TestOptionModel;
import com.tornevo.core.model.TestQuestionModel;
import com.tornevo.core.model.TestQuestionSolutionModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.model.highScorerModel.HighScorerModel;
import com.tornevo.core.model.testStats.TestStatsResponse;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.TestResultViewModel;
import com.tornevo.core.viewmodel.TestViewModel;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import app.binding.FragmentTestFullSolutionBinding;
import app.binding.SimpleTextBinding;
import app.config.AppConfig;
import app.config.FontApplier;

import im.delight.android.webview.AdvancedWebView;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listeners.ResultCallback;
import listeners.SavedQuestionsView;
import listeners.TestStatsView;

import logging.ErrorLogger;

import text.StringSearchUtils;

import format.StringFormatter;

import builders.UrlBuilder;

import compat.ContextHelper;

import images.DrawableLoader;

/**
 * Results of view-model requests come back through the overridden callback methods below, because
 * this fragment passes itself as the listener when it asks for saved questions, save toggles and
 * test statistics.
 */
public class TestFullSolutionFragment extends CustomFragment implements ResultCallback, SavedQuestionsView, TestStatsView {
    /**
     * Built by hand in onCreateView, so it exists before onViewCreated and the render methods
     * touch any view.
     */
    private FragmentTestFullSolutionBinding binding;
    private TestResultViewModel testResultViewModel;
    private TestViewModel testViewModel;
    private FontApplier testTextView;
    /**
     * Primary-language questions of the test. Together with oppositeCurrentQuestionList it is one
     * of the two lists that presentQuestionList can point at.
     */
    private List<TestQuestionModel> currentQuestionList = new ArrayList<>();
    /**
     * The list that navigation and rendering read from. It is set to currentQuestionList in
     * onViewCreated and swapped by toggleSolutionLanguage.
     */
    private List<TestQuestionModel> presentQuestionList = new ArrayList<>();
    /**
     * Alternate-language questions, expected at the same positions as in currentQuestionList,
     * because toggling keeps currentPosition unchanged.
     */
    private List<TestQuestionModel> oppositeCurrentQuestionList = new ArrayList<>();
    /**
     * The question being shown. It stays null with the no-argument constructor, and then
     * onViewCreated skips rendering.
     */
    private TestQuestionModel questionsModel;
    /**
     * Solution for questionsModel. It is replaced by an empty model whenever no match is found, so
     * setSolution has an object to read.
     */
    private TestQuestionSolutionModel solutionModel;
    private ArrayList<TestQuestionSolutionModel> solutionModelArrayList = new ArrayList<>();
    private ArrayList<TestQuestionSolutionModel> oppositeSolutionModelArrayList = new ArrayList<>();
    /**
     * Solution list paired with presentQuestionList. It is swapped together with it when the
     * language changes.
     */
    private ArrayList<TestQuestionSolutionModel> currentSolutionModelArrayList = new ArrayList<>();
    /**
     * Zero-based index into presentQuestionList. It decides whether the previous and next buttons
     * are shown.
     */
    private int currentPosition = 0;
    private OptionsAdapter optionsAdapter;

    /**
     * Label of the report option last picked in the report dialog. It is sent with the report text
     * in submitReport.
     */
    private String reports = "";

    private final AppConfig configHelper;
    private final boolean webviewWideViewport;
    /**
     * Read once at construction. When the configuration has been updated, the report icon is shown
     * only if the test setting equals "1". Otherwise it is shown by default.
     */
    private final boolean showReportInFullSolution;
    private final boolean getCustomFontInTestSeries;
    private final boolean zoomSupportInWebView;
    private final boolean displayCorrectPercentageInSolution;
    private boolean enableTestInBookmark;
    private boolean displayTimeConsumedInSolution;
    /**
     * Saved (bookmarked) questions delivered by getSavedQuestions. checkBookmarkStatus scans it by
     * id.
     */
    private List<TestQuestionSolutionModel> testQuestionsSolutionModel = new ArrayList<>();
    private final boolean displayQuesSelectionInSolution;
    private QuestionNumberAdapter numberAdapter;
    /**
     * Per-question statistics keyed by question id. It stays null until setTestStatsList receives
     * data, and setQuestion skips the percentage step while it is null.
     */
    private Map<String, TestStatsResponse.QuestionStat> statsMap;
    private final boolean enableTestStats;
    private Map<String, Integer> adjustedAvgTimeMap = new HashMap<>();

    /**
     * Reads only the configuration flags. The lists stay empty and questionsModel stays null, so
     * nothing is rendered until a question is set some other way.
     */
    public TestFullSolutionFragment() {
        this.configHelper = AppConfig.INSTANCE;
        this.webviewWideViewport = AppConfig.isWebviewWideViewport();
        this.showReportInFullSolution = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getTest().getSHOW_REPORT_IN_FULL_SOLUTION()) : true;
        this.getCustomFontInTestSeries = AppConfig.isCustomFontInTestSeries();
        this.zoomSupportInWebView = AppConfig.isZoomSupportInWebview();
        this.displayCorrectPercentageInSolution = AppConfig.isCorrectPercentageShownInSolution();
        this.enableTestInBookmark = AppConfig.isTestBookmarkEnabled();
        this.displayTimeConsumedInSolution = AppConfig.isTimeConsumedShownInSolution();
        this.displayQuesSelectionInSolution = AppConfig.isQuestionSelectionShownInSolution();
        this.enableTestStats = AppConfig.isTestStatsEnabled();
    }

    /**
     * The lists are stored as the given references, not copied. A null solution is replaced by an
     * empty model so the first setSolution call has a non-null object.
     */
    public TestFullSolutionFragment(TestQuestionModel questionsModel, TestQuestionSolutionModel solutionModel, List<TestQuestionModel> currentQuestionList, List<TestQuestionModel> oppositeCurrentQuestionList, int currentPosition, ArrayList<TestQuestionSolutionModel> solutionModelArrayList, ArrayList<TestQuestionSolutionModel> oppositeSolutionModelArrayList) {
        this.configHelper = AppConfig.INSTANCE;
        this.webviewWideViewport = AppConfig.isWebviewWideViewport();
        this.showReportInFullSolution = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getTest().getSHOW_REPORT_IN_FULL_SOLUTION()) : true;
        this.getCustomFontInTestSeries = AppConfig.isCustomFontInTestSeries();
        this.zoomSupportInWebView = AppConfig.isZoomSupportInWebview();
        this.displayCorrectPercentageInSolution = AppConfig.isCorrectPercentageShownInSolution();
        this.enableTestInBookmark = AppConfig.isTestBookmarkEnabled();
        this.displayTimeConsumedInSolution = AppConfig.isTimeConsumedShownInSolution();
        this.displayQuesSelectionInSolution = AppConfig.isQuestionSelectionShownInSolution();
        this.enableTestStats = AppConfig.isTestStatsEnabled();
        this.questionsModel = questionsModel;
        this.solutionModel = solutionModel == null ? new TestQuestionSolutionModel() : solutionModel;
        this.currentQuestionList = currentQuestionList;
        this.oppositeCurrentQuestionList = oppositeCurrentQuestionList;
        this.currentPosition = currentPosition;
        this.solutionModelArrayList = solutionModelArrayList;
        this.oppositeSolutionModelArrayList = oppositeSolutionModelArrayList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models are scoped to this fragment through ViewModelProvider(this), so they
        // live as long as the fragment does.
        this.testViewModel = new ViewModelProvider(this).get(TestViewModel.class);
        this.testResultViewModel = new ViewModelProvider(this).get(TestResultViewModel.class);
        this.binding.previousButton.setOnClickListener((v) -> moveToPreviousQuestion());
        this.binding.nextButton.setOnClickListener((v) -> moveToNextQuestion());
        this.testTextView = new FontApplier();
        this.optionsAdapter = new OptionsAdapter(getContext());
        this.binding.optionsList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.optionsList.setAdapter(this.optionsAdapter);
        // Rendering always starts in the primary language. onDestroy resets the stored language
        // flag to match this.
        this.presentQuestionList = currentQuestionList;
        currentSolutionModelArrayList = solutionModelArrayList;
        // The language switch is offered only when both lists have the same size, because toggling
        // reuses currentPosition as an index into the other list.
        if (currentQuestionList.size() == oppositeCurrentQuestionList.size()) {
            this.binding.switchLanguage.setVisibility(View.VISIBLE);
        } else {
            this.binding.switchLanguage.setVisibility(View.GONE);
        }
        binding.switchLanguage.setOnClickListener((v) -> toggleSolutionLanguage());

        binding.solutionVideo.setOnClickListener(v -> playSolutionVideo());

        // Turns on automatic line breaking for the CommonHTML, HTML-CSS and SVG MathJax outputs,
        // so long formulas wrap instead of overflowing the view width.
        this.binding.solutionMathView.config("MathJax.Hub.Config({\n" +
                "  CommonHTML: { linebreaks: { automatic: true } },\n" +
                "  \"HTML-CSS\": { linebreaks: { automatic: true } },\n" +
                "         SVG: { linebreaks: { automatic: true } }\n" +
                "});");
        this.binding.questionMathView.config("MathJax.Hub.Config({\n" +
                "  CommonHTML: { linebreaks: { automatic: true } },\n" +
                "  \"HTML-CSS\": { linebreaks: { automatic: true } },\n" +
                "         SVG: { linebreaks: { automatic: true } }\n" +
                "});");

        // Sends a fixed mobile Chrome user-agent string when the question web view loads content.
        binding.questionWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.5112.69 Mobile Safari/537.36");
        binding.questionWebView.getSettings().setUseWideViewPort(webviewWideViewport);
        WebSettings ws1 = binding.questionWebView.getSettings();
        ws1.setJavaScriptEnabled(true);
        binding.questionWebView.setWebViewClient(new WebViewClient());
        ws1.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when expired and goes to the
        // network only for resources not in cache.
        ws1.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws1.setDomStorageEnabled(true);
        // Draws the web view in a hardware layer.
        binding.questionWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The solution web view gets the same JavaScript, client, cache, DOM storage, layer,
        // user-agent and viewport settings as the question web view.
        WebSettings ws2 = binding.solutionWebView.getSettings();
        ws2.setJavaScriptEnabled(true);
        binding.solutionWebView.setWebViewClient(new WebViewClient());
        ws2.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws2.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws2.setDomStorageEnabled(true);
        binding.solutionWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        binding.solutionWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.5112.69 Mobile Safari/537.36");
        binding.solutionWebView.getSettings().setUseWideViewPort(webviewWideViewport);

        // Let the scroll container intercept touches only while the solution is not scrolled sideways
        binding.solutionWebView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if(scrollX == oldScrollX) {
                binding.scrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                binding.scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });

        // The visibility of the report icon is fixed once per view creation from the configuration
        // flag read in the constructor.
        binding.reportQuestion.setVisibility(this.showReportInFullSolution ? View.VISIBLE : View.GONE);
        // setQuestion runs first because its clearViews call also hides and empties the solution
        // images, which setSolution then fills again.
        if (questionsModel != null) {
            setQuestion();
            if (displayTimeConsumedInSolution) {
                // Build per-question avg time cache from high scorer result
                HighScorerModel highScorer = testResultViewModel.getSavedHighScorerAttemptJson();
                // The average-time cache must be built before setSolution asks
                // getAdjustedAvgTimeForQuestion for this question's value.
                testResultViewModel.buildAdjustedAvgTimeCache(highScorer);
            }
            setSolution();
        }
        // Stats are requested for the selected test. The reply arrives in setTestStatsList, which
        // stores statsMap and renders the question again.
        if (this.displayCorrectPercentageInSolution) {
            TestTitleModel testTitle = testViewModel.getSelectedTestTitle();
            if (testTitle != null) {
                String categoryTestId = testTitle.getId();
                testViewModel.testTestStats(this, categoryTestId);
                ErrorLogger.trace();
            }
        }
        // The saved list is fetched asynchronously. getSavedQuestions stores it and updates the
        // save button once it arrives.
        if (enableTestInBookmark) {
            binding.saveQuestionButton.setVisibility(View.VISIBLE);
            testResultViewModel.getSavedQuestions(TestFullSolutionFragment.this);
        } else {
            binding.saveQuestionButton.setVisibility(View.GONE);
        }

        // Starts as "Save". checkBookmarkStatus switches it to "Saved" when the current question
        // is found in the saved list.
        binding.saveQuestionButton.setIcon(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_question_save));
        binding.saveQuestionButton.setText("Save");
        binding.saveQuestionButton.setOnClickListener(this::toggleSaveQuestion);

        // The number strip gets the list that presentQuestionList points at right now. A tap calls
        // selectQuestion with the tapped index.
        if (displayQuesSelectionInSolution) {
            numberAdapter = new QuestionNumberAdapter(presentQuestionList, this::selectQuestion);
            binding.questionNumberList.setAdapter(numberAdapter);
            // Highlights the starting question. selectedPosition is written directly, so a full
            // notifyDataSetChanged is used to redraw.
            numberAdapter.selectedPosition = currentPosition;
            numberAdapter.notifyDataSetChanged();
            binding.questionNumberList.setVisibility(View.VISIBLE);
        }

        // With test stats enabled, the same stats request is made and answered through
        // setTestStatsList.
        if (enableTestStats) {
            TestTitleModel testTitle = testViewModel.getSelectedTestTitle();
            if (testTitle != null) {
                String categoryTestId = testTitle.getId();
                testViewModel.testTestStats(this, categoryTestId);
                ErrorLogger.trace();
            }
        }
    }

    /**
     * Resets the five image views and the options list before a new question is drawn. Image links
     * are loaded only when present, so without this a question with fewer images would keep the
     * previous one's pictures.
     */
    private void clearViews() {
        binding.questionImage1.setVisibility(View.GONE);
        binding.questionImage2.setVisibility(View.GONE);
        binding.questionImage3.setVisibility(View.GONE);
        binding.solutionImage1.setVisibility(View.GONE);
        binding.solutionImage2.setVisibility(View.GONE);

        binding.questionImage1.setImageDrawable(null);
        binding.questionImage2.setImageDrawable(null);
        binding.questionImage3.setImageDrawable(null);
        binding.solutionImage1.setImageDrawable(null);
        binding.solutionImage2.setImageDrawable(null);

        // Fresh empty lists replace the adapter data, so no option rows remain from the previous
        // question while the new data is prepared.
        optionsAdapter.options = new ArrayList<>();
        optionsAdapter.answers = new ArrayList<>();
        optionsAdapter.notifyDataSetChanged();
    }

    // True when the text contains any entry of the keyword array that selects the custom font
    private boolean containsFontKeyword(Context context, String text) {
        // Null or empty text cannot contain a keyword, so the resource lookup is skipped.
        if (text == null || text.length() == 0) {
            return false;
        }
        // Keywords come from the custom_font_keywords string-array resource. The first match ends
        // the scan.
        String[] keywords = context.getResources().getStringArray(R.array.custom_font_keywords);
        for (String keyword : keywords) {
            if (StringSearchUtils.contains(text, keyword, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the question part: navigation buttons, header, images, options with the correct
     * answers, and the question body in one of three views chosen by its content, then adds
     * statistics when they are available.
     */
    private void setQuestion() {
        clearViews();

        // Previous is hidden on the first question and next on the last. For a list of 10,
        // position 9 hides next. A one-question list hides both.
        if (currentPosition == 0) {
            binding.previousButton.setVisibility(View.GONE);
        } else {
            binding.previousButton.setVisibility(View.VISIBLE);
        }

        if (currentPosition == presentQuestionList.size() - 1) {
            binding.nextButton.setVisibility(View.GONE);
        } else {
            binding.nextButton.setVisibility(View.VISIBLE);
        }

        // The header shows the question number stored in the model, not currentPosition plus one.
        binding.questionNumber.setText(String.format("Question %d", questionsModel.getQuestionNumber()));

        if (!AppUtils.isBlank(questionsModel.getImageLink1())) {
            binding.questionImage1.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(questionsModel.getImageLink1())
                    .into(binding.questionImage1);
        }

        if (!AppUtils.isBlank(questionsModel.getImageLink2())) {
            binding.questionImage2.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(questionsModel.getImageLink2())
                    .into(binding.questionImage2);
        }

        if (!AppUtils.isBlank(questionsModel.getImageLink3())) {
            binding.questionImage3.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(questionsModel.getImageLink3())
                    .into(binding.questionImage3);
        }

        // The answer field is a comma-separated list of 1-based option numbers. For example, "1,3"
        // gives [1, 3], and "2,,x" gives [2] because blank parts are skipped and "x" fails to
        // parse and is logged.
        String[] options = questionsModel.getAnswer().split(",");
        ArrayList<Integer> selectedOptions = new ArrayList<>();
        for (String selectedOption : options) {
            try {
                if (!AppUtils.isBlank(selectedOption))
                    selectedOptions.add(Integer.parseInt(selectedOption));
            } catch (Exception e) {
                e.getLocalizedMessage();
                ErrorLogger.trace();
            }
        }

        // The adapter receives the options and the answer numbers together and then redraws, so it
        // can mark the correct rows.
        optionsAdapter.options = questionsModel.getTestOptionModelArrayList();
        optionsAdapter.answers = selectedOptions;
        optionsAdapter.notifyDataSetChanged();

        // Builds the question HTML from heading, directive and question text, adding a <br/>
        // before a part only when text already precedes it. Heading "H", an empty directive and
        // question "Q" give "H<br/>Q".
        String question = "";
        if (!AppUtils.isBlank(questionsModel.getQuestionHeading())) {
            question = questionsModel.getQuestionHeading();
        }

        if (!AppUtils.isBlank(questionsModel.getDirective())) {
            if (!AppUtils.isBlank(question)) question = StringFormatter.concat(question, "<br/>");
            question = UrlBuilder.builder(question).append(questionsModel.getDirective()).toString();
        }

        if (!AppUtils.isBlank(questionsModel.getQuestion())) {
            if (!AppUtils.isBlank(question)) question = StringFormatter.concat(question, "<br/>");
            question = UrlBuilder.builder(question).append(questionsModel.getQuestion()).toString();
        }
        ErrorLogger.trace();
        if (questionsModel != null && question != null) {
            // Content with a MathML closing tag or a math-tex marker goes to MathView. Otherwise
            // plain questionText goes to a TextView, and when that is blank the combined HTML goes
            // to a TextView or the web view.
            if (questionsModel.getQuestion().contains("</math>") || questionsModel.getQuestion().contains("math-tex") || (questionsModel.getQuestion().contains("$") && !AppUtils.isBlank(""))) {
                binding.questionWebView.setVisibility(View.GONE);
                binding.questionMathView.setVisibility(View.VISIBLE);
                binding.questionMathView.setText(AppUtils.formatMath(question));
                // A long-click listener that returns true consumes the long press, so no selection
                // or context menu opens on the question.
                binding.questionMathView.setOnLongClickListener(view -> true);
            } else if (!AppUtils.isBlank(questionsModel.getQuestionText())) {
                // The custom-font path is taken only when the feature flag is on and the text
                // contains a keyword from the resource list.
                boolean result = (getCustomFontInTestSeries && containsFontKeyword(requireContext(), questionsModel.getQuestionText()));
                if (result) {
                    DeviceUtils.applyCustomFont(questionsModel.getQuestionText(), binding.customFontQuestionText, requireContext());
                    // setTextSize with a float value is in scaled pixels, so this is 22sp.
                    binding.customFontQuestionText.setTextSize(22f);
                    // (?s) lets the dot match line breaks, and the lazy quantifiers remove each
                    // <style> block on its own, so only the body markup reaches Html.fromHtml.
                    String cleanedText1 = questionsModel.getQuestionText().replaceAll("(?s)<style.*?>.*?</style>", "");
                    binding.customFontQuestionText.setText(Html.fromHtml(cleanedText1));
                    binding.customFontQuestionText.setVisibility(View.VISIBLE);
                } else {
                    // A named question font is applied through FontApplier before the text is set.
                    // Without a name the view keeps its current typeface.
                    if (!AppUtils.isBlank(questionsModel.getQuestionFont())) {
                        testTextView.applyTypeface(questionsModel.getQuestionFont(), binding.questionTextLayout.messageText, getContext());
                    }
                    binding.questionTextLayout.messageText.setText(Html.fromHtml(questionsModel.getQuestionText()));

                    binding.customFontQuestionText.setVisibility(View.GONE);
                    binding.questionTextLayout.messageText.setVisibility(View.VISIBLE);
                }

                binding.questionTextLayout.messageText.setOnLongClickListener(view -> true);
                binding.questionMathView.setVisibility(View.GONE);
                binding.questionWebView.setVisibility(View.GONE);
            } else {
                // Same keyword test as above, run on the combined HTML because questionText is
                // blank on this path.
                boolean result = (getCustomFontInTestSeries && containsFontKeyword(requireContext(), question));
                if (result) {
                    DeviceUtils.applyCustomFont(question, binding.customFontQuestionText, requireContext());
                    binding.customFontQuestionText.setTextSize(22f);
                    String cleanedText = question.replaceAll("(?s)<style.*?>.*?</style>", "");
                    binding.customFontQuestionText.setText(Html.fromHtml(cleanedText));
                    binding.questionTextLayout.messageText.setVisibility(View.GONE);
                    binding.questionWebView.setVisibility(View.GONE);
                    binding.customFontQuestionText.setOnLongClickListener(view -> true);

                    binding.customFontQuestionText.setVisibility(View.VISIBLE);
                } else {
                    binding.questionTextLayout.messageText.setVisibility(View.GONE);
                    // Without a custom font, the combined HTML is wrapped by AppUtils.wrapHtml and
                    // loaded into the web view so its markup renders in full.
                    binding.questionWebView.loadHtml(AppUtils.wrapHtml(question));
                    binding.questionWebView.setVisibility(View.VISIBLE);
                    binding.questionWebView.setOnLongClickListener(view -> true);
                    binding.customFontQuestionText.setVisibility(View.GONE);
                }
                binding.questionMathView.setVisibility(View.GONE);
            }
        }
        // Zoom is enabled on both question views while the flag is on. Nothing here turns it off
        // again.
        if (this.zoomSupportInWebView) {
            binding.questionWebView.getSettings().setSupportZoom(true);
            binding.questionWebView.getSettings().setBuiltInZoomControls(true);
            binding.questionMathView.getSettings().setSupportZoom(true);
            binding.questionMathView.getSettings().setBuiltInZoomControls(true);
        }
        // The report listener is set again on each render. The dialog reads solutionModel when the
        // report is sent, so it uses whichever solution is current then.
        binding.reportQuestion.setOnClickListener(this::showReportDialog);

        // Runs only after statistics have arrived. Before that, the options keep the plain answer
        // markings set above.
        if (enableTestStats && statsMap != null) {
            // Look up stats for current question
            if (questionsModel != null && questionsModel.getQuestionId() != null) {
                String questionId = questionsModel.getQuestionId();
                ArrayList<TestOptionModel> options_list = questionsModel.getTestOptionModelArrayList();

                // Parse correct option from getAnswer()
                selectedOptions.clear();
                // selectedOptions is the same list object already given to the adapter above, so
                // it is cleared and refilled here rather than replaced.
                for (String sel : questionsModel.getAnswer().split(",")) {
                    if (!AppUtils.isBlank(sel)) {
                        try { selectedOptions.add(Integer.parseInt(sel)); } catch (Exception e) { e.getLocalizedMessage(); ErrorLogger.trace(); }
                    }
                }

                // -1 is the value left in place when the map has no entry for this question id.
                int correctPercent = -1;
                if (statsMap.containsKey(questionId)) {
                    correctPercent = statsMap.get(questionId).getCorrectPercentage();
                }
                // The question's correct percentage is put on the correct options only, and the
                // others get -1. With answer "2" and 64 percent, option 2 gets 64 and the rest get
                // -1.
                for (int i = 0; i < options_list.size(); i++) {
                    if (selectedOptions.contains(i + 1)) {
                        options_list.get(i).setCorrectPercentage(correctPercent);
                    } else {
                        options_list.get(i).setCorrectPercentage(-1);
                    }
                }
                // The updated option list and answers are handed to the adapter again and redrawn
                // so the percentages appear.
                optionsAdapter.options = options_list;
                optionsAdapter.answers = selectedOptions;
                optionsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Draws the solution part for solutionModel: images, math or HTML body, video button, heading,
     * save state and time line. It expects setQuestion to have cleared the solution images first.
     */
    private void setSolution() {
        if (!AppUtils.isBlank(this.solutionModel.getSolution_image_1())) {
            binding.solutionImage1.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(this.solutionModel.getSolution_image_1())
                    .into(binding.solutionImage1);
        }

        if (!AppUtils.isBlank(this.solutionModel.getSolution_image_2())) {
            binding.solutionImage2.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(this.solutionModel.getSolution_image_2())
                    .into(binding.solutionImage2);
        }

        if (this.zoomSupportInWebView) {
            binding.solutionWebView.getSettings().setSupportZoom(true);
            binding.solutionWebView.getSettings().setBuiltInZoomControls(true);
        }

        // The same math markers as for the question choose MathView. Other solution text is
        // wrapped and loaded into the web view.
        if (solutionModel.getSolutionText().contains("</math>") || solutionModel.getSolutionText().contains("math-tex") || (solutionModel.getSolutionText().contains("$") && !AppUtils.isBlank(""))) {
            binding.solutionWebView.setVisibility(View.GONE);
            binding.solutionMathView.setVisibility(View.VISIBLE);
            binding.solutionMathView.setText(AppUtils.formatMath(solutionModel.getSolutionText()));
            binding.solutionMathView.setOnLongClickListener(view -> true);
        } else {
            binding.solutionWebView.setVisibility(View.VISIBLE);
            binding.solutionMathView.setVisibility(View.GONE);
            binding.solutionWebView.loadHtml(AppUtils.wrapHtml(solutionModel.getSolutionText()));
            binding.solutionWebView.setOnLongClickListener(view -> true);
        }

        // The video button is shown only when a video link is present. playSolutionVideo decides
        // which player opens it.
        if (AppUtils.isBlank(solutionModel.getSolutionVideo())) {
            binding.solutionVideo.setVisibility(View.GONE);
        } else {
            binding.solutionVideo.setVisibility(View.VISIBLE);
        }

        // A heading of "0" is treated like a blank one and hides the heading view.
        if (AppUtils.isBlank(solutionModel.getSolutionHeading()) || solutionModel.getSolutionHeading().equals("0")) {
            binding.solutionHeading.setVisibility(View.GONE);
        } else {
            binding.solutionHeading.setVisibility(View.VISIBLE);
            binding.solutionHeading.setText(solutionModel.getSolutionHeading());
        }

        // The save button is checked again for each shown question against the saved list already
        // loaded.
        if (enableTestInBookmark) {
            checkBookmarkStatus();
        }

        if (displayTimeConsumedInSolution) {
            try {
                // timeTaken is the model's time consumed turned into a string, with "0" as the
                // fallback when it is blank.
                String timeTaken = (!AppUtils.isBlank(String.valueOf(questionsModel.getTimeConsumed())))
                        ? String.valueOf(questionsModel.getTimeConsumed()) : "0";

                // Get adjusted avg from high scorer result cache
                Integer adjustedAvg = testResultViewModel.getAdjustedAvgTimeForQuestion(questionsModel.getQuestionId());
                // The average comes from the cache built in onViewCreated. A question missing from
                // the cache shows 0. With 45 seconds taken and an average of 30, the line reads
                // "Time taken: 45 secs   Avg: 30 secs".
                String avgTime = (adjustedAvg != null) ? String.valueOf(adjustedAvg) : "0";

                binding.timeTaken.setVisibility(View.VISIBLE);
                binding.timeTaken.setText("Time taken: " + timeTaken + " secs   Avg: " + avgTime + " secs");
            } catch (Exception e) {
                e.toString();
                ErrorLogger.trace();
                binding.timeTaken.setVisibility(View.GONE);
            }
        } else {
            binding.timeTaken.setVisibility(View.GONE);
        }
    }

    /**
     * A match sets Saved and returns at once. Each non-matching entry sets Save, so a question not
     * in the list ends as Save. An empty list also ends as Save.
     */
    public void checkBookmarkStatus() {
        try {
            // The button is reset to "Save" before the scan, so an empty saved list leaves it as
            // "Save".
            binding.saveQuestionButton.setIcon(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_question_save));
            binding.saveQuestionButton.setText("Save");

            for (TestQuestionSolutionModel model : testQuestionsSolutionModel) {
                // Matches by id: the question's id is compared with the saved entry's id. A null
                // question id throws and is handled by the catch below.
                if (questionsModel.getQuestionId().equals(model.getId())) {
                    new StringBuilder().append(model.getId()).append(" // testQuestionModel_getQuestionId : ").append(questionsModel.getQuestionId());
                    ErrorLogger.trace();
                    binding.saveQuestionButton.setIcon(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_question_saved));
                    binding.saveQuestionButton.setText("Saved");
                    return;
                } else {
                    model.getId();
                    ErrorLogger.trace();
                    binding.saveQuestionButton.setIcon(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_question_save));
                    binding.saveQuestionButton.setText("Save");
                }

            }
        } catch (Exception e) {
            // On any exception the button falls back to "Save".
            ErrorLogger.log();
            binding.saveQuestionButton.setIcon(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_question_save));
            binding.saveQuestionButton.setText("Save");
        }
    }


    @Override
    public void getSavedQuestions(List<TestQuestionSolutionModel> testQuestionsSolutionModel) {
        try {
            // This call throws when no question is shown, and the catch then skips storing the
            // list and updating the button.
            questionsModel.getQuestionId();

            ErrorLogger.log();
            this.testQuestionsSolutionModel = testQuestionsSolutionModel;
            checkBookmarkStatus();
        } catch (Exception e) {
            ErrorLogger.log();

        }
    }

    /**
     * Sends the current question id with the selected test's series id and id. The outcome comes
     * back through onSuccess or onFailure.
     */
    private void toggleSaveQuestion(View v) {
        String questionId = questionsModel.getQuestionId();
        String courseId = testViewModel.getSelectedTestTitle().getTestSeriesId();
        String testTitleId = testViewModel.getSelectedTestTitle().getId();
        ErrorLogger.trace();
        testResultViewModel.toggleSaveQuestion(questionId, courseId, testTitleId, TestFullSolutionFragment.this);
    }

    @Override
    public void onSuccess(String questionId, int position, boolean isAdded) {
        ErrorLogger.log();
        testResultViewModel.getSavedQuestions(this);
    }

    @Override
    public void onFailure(String errorMessage) {
        ErrorLogger.trace();
        ErrorLogger.log();
    }

    /**
     * Moves one question forward. On the last question get throws IndexOutOfBoundsException, which
     * is caught before currentPosition changes, so the state stays consistent.
     */
    public void moveToNextQuestion() {
        try {
            // Scrolls back to the top so the new question is not shown at the old scroll offset.
            binding.scrollView.scrollTo(0, 0);
            questionsModel = presentQuestionList.get(currentPosition + 1);
            currentPosition = currentPosition + 1;
            setQuestion();
            // The solution is found by matching ids rather than by index. When none matches, an
            // empty model is used so setSolution still runs.
            solutionModel = currentSolutionModelArrayList.stream().filter(c -> isSameQuestion(questionsModel, c)).findFirst().orElse(null);
            if (solutionModel == null) {
                solutionModel = new TestQuestionSolutionModel();
            }

            setSolution();
        } catch (Exception earlier) {
            earlier.printStackTrace();
        }
    }

    /**
     * Jump from the number strip. The solution is taken at the same index, so this relies on the
     * solution list being in the same order as the question list.
     */
    private void selectQuestion(int position) {
        currentPosition = position;
        questionsModel = presentQuestionList.get(currentPosition);
        solutionModel = currentSolutionModelArrayList.get(position);
        setQuestion();
        setSolution();
        // Moves the highlight to the chosen number and redraws the strip.
        numberAdapter.selectedPosition = position;
        numberAdapter.notifyDataSetChanged();
    }

    /**
     * Moves one question back. At position 0, get(-1) throws and is caught before currentPosition
     * changes.
     */
    public void moveToPreviousQuestion() {
        try {
            binding.scrollView.scrollTo(0, 0);
            questionsModel = presentQuestionList.get(currentPosition - 1);
            currentPosition = currentPosition - 1;
            setQuestion();
            solutionModel = currentSolutionModelArrayList.stream().filter(c -> isSameQuestion(questionsModel, c)).findFirst().orElse(null);
            if (solutionModel == null) {
                solutionModel = new TestQuestionSolutionModel();
            }

            setSolution();
        } catch (Exception earlier) {
            earlier.printStackTrace();
        }
    }

    /**
     * A solution belongs to a question when the solution id equals the question id. A solution
     * with a null id throws here.
     */
    private static boolean isSameQuestion(TestQuestionModel questionsModel, TestQuestionSolutionModel c) {
        return c.getId().equals(questionsModel.getQuestionId());
    }

    /**
     * The CHANGE_SOLUTION_LANGUAGE preference records whether the alternate lists are shown. It is
     * read, flipped, and stored with commit, which writes synchronously.
     */
    private void toggleSolutionLanguage() {
        ActivityUtils.showMessage(context, R.string.solution_language_changed, context, 0);
        boolean languageChanged = sharedPreferences.getBoolean("CHANGE_SOLUTION_LANGUAGE", false);
        sharedPreferences.edit().putBoolean("CHANGE_SOLUTION_LANGUAGE", !languageChanged).commit();

        // A stored false means the primary lists were shown, so the alternate lists are used now,
        // and the reverse for true.
        if (!languageChanged) {
            presentQuestionList = oppositeCurrentQuestionList;
            currentSolutionModelArrayList = oppositeSolutionModelArrayList;
        } else {
            presentQuestionList = currentQuestionList;
            currentSolutionModelArrayList = solutionModelArrayList;
        }

        // The question at the same position is drawn again from the newly chosen lists.
        refreshQuestion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean("CHANGE_SOLUTION_LANGUAGE", false).commit();
        }
    }

    /**
     * Draws again the question at currentPosition from presentQuestionList and its matching
     * solution, then asks for the saved list again so the save button is updated for the newly
     * shown question.
     */
    public void refreshQuestion() {
        try {
            binding.scrollView.scrollTo(0, 0);
            questionsModel = presentQuestionList.get(currentPosition);
            setQuestion();
            solutionModel = currentSolutionModelArrayList.stream().filter(c -> isSameQuestion(questionsModel, c)).findFirst().orElse(null);
            if (solutionModel == null) {
                solutionModel = new TestQuestionSolutionModel();
            }

            setSolution();
            if (enableTestInBookmark) {
                testResultViewModel.getSavedQuestions(TestFullSolutionFragment.this);
            }
        } catch (Exception earlier) {
            earlier.printStackTrace();
        }
    }

    /**
     * YouTube links open the YouTube player with the extracted video id. Other links open the
     * ExoPlayer activity with a bundle holding the URL and an empty title.
     */
    private void playSolutionVideo() {
        if (solutionModel == null)return;
        if (!AppUtils.isBlank(solutionModel.getSolutionVideo())) {
            if (AppUtils.isYoutubeUrl(solutionModel.getSolutionVideo())) {
                Intent intent = new Intent(context, YoutubePlayer2Activity.class);
                intent.putExtra("videoId", AppUtils.getYoutubeVideoId(solutionModel.getSolutionVideo()));
                intent.putExtra("title", "");
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, CustomExoPlayerActivity.class);
                intent.putExtra("model", new CustomExoPlayerBundle(solutionModel.getSolutionVideo(), ""));
                startActivity(intent);
            }
        }
    }

    /**
     * Marks the view passed as option1 as chosen, resets the other views, shows the free-text box
     * and records the chosen label in reports. With the revamped UI, selection is shown by icons,
     * and otherwise by a background drawable.
     */
    private void selectReportOptionOne(TextView option1, TextView option2, TextView option3, TextView option4, EditText reportBox, Boolean[] reportSelected) {
        if (AppConfig.isAppUiRevampEnabled()) {
            option1.setCompoundDrawablesWithIntrinsicBounds(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_report_issue_selected), null, null, null);
            option2.setCompoundDrawablesWithIntrinsicBounds(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
            option3.setCompoundDrawablesWithIntrinsicBounds(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
            option4.setCompoundDrawablesWithIntrinsicBounds(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
        } else {
            option1.setBackgroundResource(R.drawable.report_issue_selected_bg);
        }
        option2.setBackgroundColor(Color.WHITE);
        option3.setBackgroundColor(Color.WHITE);
        reportBox.setVisibility(View.VISIBLE);
        option4.setBackgroundColor(Color.WHITE);
        reports = option1.getText().toString();
        reportSelected[0] = true;
    }

    /**
     * Marks the view passed as option2 as chosen, records its label in reports, shows the
     * free-text box and sets the shared selected flag.
     */
    private void selectReportOptionTwo(TextView option1, TextView option2, TextView option3, TextView option4, EditText reportBox, Boolean[] reportSelected) {
        option1.setBackgroundColor(Color.WHITE);
        if (AppConfig.isAppUiRevampEnabled()) {
            option1.setCompoundDrawablesWithIntrinsicBounds(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
            option2.setCompoundDrawablesWithIntrinsicBounds(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_report_issue_selected), null, null, null);
            option3.setCompoundDrawablesWithIntrinsicBounds(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
            option4.setCompoundDrawablesWithIntrinsicBounds(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
        } else {
            option2.setBackgroundResource(R.drawable.report_issue_selected_bg);
        }
        option4.setBackgroundColor(Color.WHITE);
        reports = option2.getText().toString();
        reportBox.setVisibility(View.VISIBLE);
        reportSelected[0] = true;
    }

    /**
     * Marks the view passed as option4 as chosen, records its label in reports, shows the
     * free-text box and sets the shared selected flag.
     */
    private void selectReportOptionThree(TextView option1, TextView option2, TextView option3, TextView option4, EditText reportBox, Boolean[] reportSelected) {
        option1.setBackgroundColor(Color.WHITE);
        option2.setBackgroundColor(Color.WHITE);
        option3.setBackgroundColor(Color.WHITE);
        if (AppConfig.isAppUiRevampEnabled()) {
            option1.setCompoundDrawablesWithIntrinsicBounds(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
            option3.setCompoundDrawablesWithIntrinsicBounds(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
            option2.setCompoundDrawablesWithIntrinsicBounds(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
            option4.setCompoundDrawablesWithIntrinsicBounds(ContextHelper.getDrawable(requireActivity(), R.drawable.ic_report_issue_selected), null, null, null);
        } else {
            option4.setBackgroundResource(R.drawable.report_issue_selected_bg);
        }
        reports = option4.getText().toString();
        reportBox.setVisibility(View.VISIBLE);
        reportSelected[0] = true;
    }

    /**
     * Sends a report only after an option was picked. It passes the solution id, the chosen label
     * and the typed text, then confirms and closes right away without waiting for a result.
     */
    private void submitReport(Boolean[] reportSelected, EditText reportBox, Dialog dialog) {
        if (reportSelected[0]) {
            testViewModel.reportQuestion(solutionModel.getId(), reports, reportBox.getText().toString());
            Toast.makeText(requireContext(), "Report Submitted Successfully", Toast.LENGTH_LONG).show();
            dialog.dismiss();
        } else {
            Toast.makeText(requireContext(), "Select an issue", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the report dialog from its layout. In the revamped UI the window is centred and full
     * width. Otherwise each option gets the send icon at its end side.
     */
    private void showReportDialog(View view) {
        Drawable icon = DrawableLoader.load(requireContext(), R.drawable.ic_report_send);
        Dialog dialog = new Dialog(requireContext());
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_report_issue);
        Button reportBtn = dialog.findViewById(R.id.report_btn);
        TextView option1 = dialog.findViewById(R.id.option1);
        TextView option2 = dialog.findViewById(R.id.option2);
        TextView option3 = dialog.findViewById(R.id.option3);
        TextView option4 = dialog.findViewById(R.id.option4);
        EditText reportBox = dialog.findViewById(R.id.report_box);

        if (AppConfig.isAppUiRevampEnabled()) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        } else {
            option3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
            option1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
            option2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
            option4.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
        }
        // A one-element array lets the click lambdas change a flag that submitReport reads,
        // because locals captured by lambdas must be effectively final.
        Boolean[] reportSelected = {false};
        option1.setOnClickListener(v -> selectReportOptionOne(option1, option2, option4, option3, reportBox, reportSelected));
        option3.setOnClickListener(v -> selectReportOptionThree(option1, option2, option4, option3, reportBox, reportSelected));
        option2.setOnClickListener(v -> selectReportOptionTwo(option1, option2, option3, option4, reportBox, reportSelected));
        option4.setOnClickListener(v -> selectReportOptionThree(option1, option2, option3, option4, reportBox, reportSelected));
        reportBtn.setOnClickListener(v -> submitReport(reportSelected, reportBox, dialog));
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout_* attributes are not turned into layout params at
        // inflation.
        View root = inflater.inflate(R.layout.fragment_test_full_solution, null, false);
        int id = R.id.linearLayout3;

        FrameLayout frameLayout = ViewBindings.findChildViewById(root, R.id.linearLayout3);
        if (frameLayout != null) {
            id = R.id.firstHeaderButton;

            MaterialButton saveQuestionButton = ViewBindings.findChildViewById(root, R.id.firstHeaderButton);
            if (saveQuestionButton != null) {
                id = R.id.switch_language;

                ImageView switchLanguage = ViewBindings.findChildViewById(root, R.id.switch_language);
                if (switchLanguage != null) {
                    id = R.id.test_full_solution_footer;

                    TextView footer = ViewBindings.findChildViewById(root, R.id.test_full_solution_footer);
                    if (footer != null) {
                        id = R.id.fourthActionsIcon;

                        // The views with ids fourthActionsIcon and fourthActionsImage serve as the
                        // next and previous buttons in the binding.
                        TextView nextButton = ViewBindings.findChildViewById(root, R.id.fourthActionsIcon);
                        if (nextButton != null) {
                            id = R.id.fourthActionsImage;

                            TextView previousButton = ViewBindings.findChildViewById(root, R.id.fourthActionsImage);
                            if (previousButton != null) {
                                id = R.id.sixthIcon;

                                ImageView questionImage1 = ViewBindings.findChildViewById(root, R.id.sixthIcon);
                                if (questionImage1 != null) {
                                    id = R.id.question_image2;

                                    ImageView questionImage2 = ViewBindings.findChildViewById(root, R.id.question_image2);
                                    if (questionImage2 != null) {
                                        id = R.id.question_image3;

                                        ImageView questionImage3 = ViewBindings.findChildViewById(root, R.id.question_image3);
                                        if (questionImage3 != null) {
                                            id = R.id.question_number;

                                            TextView questionNumber = ViewBindings.findChildViewById(root, R.id.question_number);
                                            if (questionNumber != null) {
                                                id = R.id.questionText;

                                                AdvancedWebView questionWebView = ViewBindings.findChildViewById(root, R.id.questionText);
                                                if (questionWebView != null) {
                                                    id = R.id.question_math_view;

                                                    MathView questionMathView = ViewBindings.findChildViewById(root, R.id.question_math_view);
                                                    if (questionMathView != null) {
                                                        id = R.id.question_number_list;

                                                        RecyclerView questionNumberList = ViewBindings.findChildViewById(root, R.id.question_number_list);
                                                        if (questionNumberList != null) {
                                                            id = R.id.scroll_view;

                                                            NestedScrollView scrollView = ViewBindings.findChildViewById(root, R.id.scroll_view);
                                                            if (scrollView != null) {
                                                                id = R.id.solution_heading;

                                                                TextView solutionHeading = ViewBindings.findChildViewById(root, R.id.solution_heading);
                                                                if (solutionHeading != null) {
                                                                    id = R.id.solution_image1;

                                                                    ImageView solutionImage1 = ViewBindings.findChildViewById(root, R.id.solution_image1);
                                                                    if (solutionImage1 != null) {
                                                                        id = R.id.solution_image2;

                                                                        ImageView solutionImage2 = ViewBindings.findChildViewById(root, R.id.solution_image2);
                                                                        if (solutionImage2 != null) {
                                                                            id = R.id.solution_web_view;

                                                                            AdvancedWebView solutionWebView = ViewBindings.findChildViewById(root, R.id.solution_web_view);
                                                                            if (solutionWebView != null) {
                                                                                id = R.id.solution_math_view;

                                                                                MathView solutionMathView = ViewBindings.findChildViewById(root, R.id.solution_math_view);
                                                                                if (solutionMathView != null) {
                                                                                    id = R.id.recyclerView3;

                                                                                    RecyclerView optionsList = ViewBindings.findChildViewById(root, R.id.recyclerView3);
                                                                                    if (optionsList != null) {
                                                                                        id = R.id.firstHeaderImage;

                                                                                        ImageView reportQuestion = ViewBindings.findChildViewById(root, R.id.firstHeaderImage);
                                                                                        if (reportQuestion != null) {
                                                                                            id = R.id.firstFooter;

                                                                                            View questionTextView = ViewBindings.findChildViewById(root, R.id.firstFooter);
                                                                                            if (questionTextView != null) {
                                                                                                // The view with id firstFooter is wrapped in its own
                                                                                                // SimpleTextBinding, which supplies
                                                                                                // questionTextLayout.messageText.
                                                                                                SimpleTextBinding questionTextLayout = SimpleTextBinding.bind(questionTextView);
                                                                                                id = R.id.custom_font_question_text;

                                                                                                TextView customFontQuestionText = ViewBindings.findChildViewById(root, R.id.custom_font_question_text);
                                                                                                if (customFontQuestionText != null) {
                                                                                                    id = R.id.test_full_solution_time_taken;

                                                                                                    TextView timeTaken = ViewBindings.findChildViewById(root, R.id.test_full_solution_time_taken);
                                                                                                    if (timeTaken != null) {
                                                                                                        id = R.id.solution_video;

                                                                                                        TextView solutionVideo = ViewBindings.findChildViewById(root, R.id.solution_video);
                                                                                                        if (solutionVideo != null) {

                                                                                                            // The cast requires the layout root to be a
                                                                                                            // RelativeLayout. Any other root type throws
                                                                                                            // ClassCastException.
                                                                                                            RelativeLayout layout = (RelativeLayout) root;
                                                                                                            binding = new FragmentTestFullSolutionBinding(layout, saveQuestionButton, switchLanguage, nextButton, previousButton, questionImage1, questionImage2, questionImage3, questionNumber, questionWebView, questionMathView, questionNumberList, scrollView, solutionHeading, solutionImage1, solutionImage2, solutionWebView, solutionMathView, optionsList, reportQuestion, questionTextLayout, customFontQuestionText, timeTaken, solutionVideo);

                                                                                                            return layout;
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

        // Reached only when a lookup returned null. The message shows the resource name of that
        // id, for example the solution_web_view entry when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * No-op. This fragment shows no loading dialog.
     */
    public void showDialog() {

    }

    /**
     * No-op, paired with showDialog.
     */
    public void dismissDialog() {

    }

    @Override
    public void errorGeneratingReport() {

    }

    @Override
    public void close() {

    }

    @Override
    public void setTestStatsList(TestStatsResponse testStatsResponse) {
        if (testStatsResponse == null || testStatsResponse.getData() == null) return;
        statsMap = testStatsResponse.getData();
        // The screen is drawn again only when solutions exist, so the new percentages reach the
        // option rows of the question being shown.
        if (!AppUtils.isListEmpty(solutionModelArrayList)) {
            setQuestion();
            setSolution();
        }
    }
}
