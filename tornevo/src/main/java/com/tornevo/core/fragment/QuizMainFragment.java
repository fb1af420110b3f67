/*
 * Runs a timed multiple-choice quiz screen: it loads questions through QuizMainViewModel, steps
 * through them with QuizLiveViewModel, and draws each question, its five option rows and its
 * solution into MathView and WebView widgets. onViewCreated wires the view models, starts the
 * optional countdown and registers LiveData observers, so each change of current question flows
 * through applyQuestionChange into refreshQuestionUI, which redraws the options and calls
 * setQuizNavigation to rebuild the navigation strip and button visibility. Option taps go through
 * checkAnswer, which highlights the choice and hands it to the live view model. When the live view
 * model reports completion, the answers are posted by API and responseSaved swaps in an overview
 * fragment.
 */
package com.tornevo.core.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.QuizMainBinding;
import app.config.AppConfig;

import com.tornevo.core.R;
import com.tornevo.core.adapter.QuizNavAdapter;
import com.tornevo.core.model.QuizQuestionResponseModel;
import com.tornevo.core.model.QuizQuestionsModel;
import com.tornevo.core.model.QuizSolutionModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.QuizLiveViewModel;
import com.tornevo.core.viewmodel.QuizMainViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import logging.ErrorLogger;
import listeners.QuizQuestionView;

/**
 * Registers itself as the QuizQuestionView for both the view model callbacks and the navigation
 * adapter, so question lists, chosen questions and saved responses all come back into this class.
 */
public class QuizMainFragment extends CustomFragment implements QuizQuestionView {
    public static final String TAG = "QuizFragment";
    private QuizLiveViewModel liveViewModel;
    private QuizMainViewModel mainViewModel;
    private QuizMainBinding binding;
    private QuizQuestionsModel currentQuizQuestion;
    private List<QuizQuestionsModel> completeQuizQuestions;
    private QuizNavAdapter quizNavAdapter;
    private QuizQuestionView quizMainListener;
    private String quizTopic;
    private long timerLength;
    private boolean fromVideo, showSolution;
    /**
     * Scratch values reused on each pass of the option loop in refreshQuestionUI; they hold only
     * the option currently being drawn.
     */
    private String optionText = "", optionImage = "";
    /**
     * The three lists below are parallel and hold five entries each once initUI has run. Index i
     * is option number i + 1 in the click handlers and in highlight, so the lists must be filled
     * before setOnClickListeners or any redraw.
     */
    private final List<MathView> options = new ArrayList<>();
    private final List<LinearLayout> optionsButton = new ArrayList<>();
    private final List<ImageView> optionsImage = new ArrayList<>();
    private QuizTitleModel quizTitleModel;
    private int quizId, fragmentHolder;
    private CountDownTimer countDownTimer;
    /**
     * Loaded once in initUI and compared by reference, not by content, in resetOptionButtons.
     */
    private Drawable defaultDrawable;
    /**
     * Posts the delayed answer submission from checkAnswer.
     */
    private final Handler handler = new Handler();
    /**
     * Index of currentQuizQuestion within completeQuizQuestions, recomputed by setQuizNavigation
     * and used by the next and previous buttons.
     */
    private int currentPosition = 0;
    /**
     * Label text of the issue last picked in the report dialog, sent by submitReportForm.
     */
    String reports = "";
    private boolean moveToNextQuestionAutomatically = false;
    private boolean showInstantSolution = false;
    private AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Each of these flags is read once when the fragment is created. When the configuration has
     * not been updated, the value after the colon is used. Otherwise only the string "1" turns a
     * flag on; any other value turns it off.
     */
    private boolean quizMoveToNextQuestionAutomatically = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getQuiz().getQUIZ_MOVE_TO_NEXT_QUESTION_AUTOMATICALLY()) : true;
    private boolean quizReadMoreQuestion = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getQuiz().getQUIZ_READ_MORE_QUESTION()) : false;
    private boolean showQuizNavigation = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getQuiz().getSHOW_QUIZ_NAVIGATION()) : false;
    private boolean showQuizSkipButton = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getQuiz().getSHOW_QUIZ_SKIP_BUTTON()) : true;
    private boolean showClearAttempt = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getQuiz().getSHOW_CLEAR_ATTEMPT()) : true;
    private boolean mandatoryQuizSelection = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getQuiz().getMANDATORY_QUIZ_SELECTION()) : false;

    /**
     * With this constructor quizTitleModel stays null and quizId and timerLength stay 0, so no
     * countdown starts and the instant solution flag computed in onViewCreated is false.
     */
    public QuizMainFragment() {
    }

    /**
     * Both getId and getTime must parse as integers, or Integer.parseInt throws
     * NumberFormatException. showSolution is true only for the exact string "1", and a null value
     * counts as false.
     */
    public QuizMainFragment(QuizTitleModel quizTitleModel, int fragmentHolder, boolean fromVideo) {
        quizTitleModel.toString();
        ErrorLogger.log();
        this.quizId = Integer.parseInt(quizTitleModel.getId());
        this.quizTopic = quizTitleModel.getExam();
        this.fragmentHolder = fragmentHolder;
        this.fromVideo = fromVideo;
        if (quizTitleModel.getShowSolutions() != null) this.showSolution = quizTitleModel.getShowSolutions().equals("1");
        else this.showSolution = false;
        // The time is taken as seconds and multiplied in long arithmetic, so "90" becomes 90000 ms
        // and large values do not overflow int.
        this.timerLength = Integer.parseInt(quizTitleModel.getTime()) * 1000L;
        this.quizTitleModel = quizTitleModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the binding root gets no layout params from the container
        // here.
        binding = QuizMainBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        quizMainListener = this;
        // Both view models are scoped to this fragment. init must run before the observers below
        // read LiveData from the live view model.
        liveViewModel = new ViewModelProvider(this).get(QuizLiveViewModel.class);
        mainViewModel = new ViewModelProvider(this).get(QuizMainViewModel.class);
        liveViewModel.init();
        // Worked case: with getShowInstantSolution "1" and the auto-advance config on,
        // showInstantSolution becomes true and moveToNextQuestionAutomatically false. With "0" or
        // null, showInstantSolution is false and auto-advance follows the config flag.
        moveToNextQuestionAutomatically = (quizTitleModel != null && !AppUtils.isNullOrEmpty(quizTitleModel.getShowInstantSolution()) && "1".equals(quizTitleModel.getShowInstantSolution()));
        showInstantSolution = moveToNextQuestionAutomatically;
        // an instant solution keeps the user on the question, so auto-advance is off then
        moveToNextQuestionAutomatically = !moveToNextQuestionAutomatically && quizMoveToNextQuestionAutomatically;
        // The order matters. initUI fills the option lists that setOnClickListeners iterates, and
        // the observers are attached before observeQuizData starts loading, so the first question
        // change is delivered.
        initUI();
        observeQuestionChange();
        observeQuizComplete();
        observeQuizData();
        setOnClickListeners();
        ErrorLogger.log();
        // onTick writes the remaining milliseconds back into timerLength before formatting them.
        // If the view is recreated on the same instance, the new countdown therefore starts from
        // what was left rather than from the full length.
        if (timerLength > 0) {
            binding.timerText.setVisibility(View.VISIBLE);
            // Cancels any earlier countdown so two timers never drive the same label.
            if (countDownTimer != null) countDownTimer.cancel();
            countDownTimer = new CountDownTimer(timerLength, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timerLength = millisUntilFinished;
                    updateTimer();
                }

                @Override
                public void onFinish() {
                    // The end dialog needs an attached activity, so a finish that fires after
                    // detach shows nothing.
                    if (getActivity() != null) showEndDialog();
                }
            }.start();
        } else {
            binding.timerText.setVisibility(View.GONE);
        }

        // In auto-advance mode, answering a question moves on by itself, so the submit and next
        // buttons are hidden from the start.
        if (moveToNextQuestionAutomatically) {
            binding.submitButton.setVisibility(View.GONE);
            binding.nextButton.setVisibility(View.GONE);
        } else {
            binding.submitButton.setVisibility(View.VISIBLE);
            binding.nextButton.setVisibility(View.VISIBLE);
        }


        if (showQuizNavigation) {
            binding.previousButton.setVisibility(View.VISIBLE);
            binding.quizNavigationList.setVisibility(View.VISIBLE);
        } else {
            binding.previousButton.setVisibility(View.GONE);
            binding.quizNavigationList.setVisibility(View.GONE);
        }

        // Loaded once here and reused as the trailing icon of every report dialog this fragment
        // builds.
        Drawable drawableSend = AppCompatResources.getDrawable(getContext(), R.drawable.ic_report_send);
        binding.reportButton.setOnClickListener(v -> buildReportDialog(drawableSend, v));
        binding.readMore.setOnClickListener(v -> collapseQuestion(v));
    }

    /**
     * Asks for questions from liveViewModel.startIndex. The result arrives through
     * setQuizQuestions on success or through setLayoutForNoResult with a message.
     */
    public void observeQuizData() {
        mainViewModel.getQuizQuestions(liveViewModel.startIndex, quizId, quizMainListener);
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the binding's views go away, so onTick and onFinish do not
        // act on a destroyed view.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void setLayoutForNoResult(String message) {
        super.setLayoutForNoResult(message);
        binding.loadingProgress.setVisibility(View.GONE);
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setQuizQuestions(List<? extends QuizQuestionsModel> quizQuestionsList) {
        binding.loadingProgress.setVisibility(View.GONE);
        binding.questionScroll.setVisibility(View.VISIBLE);
        // The unchecked cast relies on every element being a QuizQuestionsModel. The progress max
        // equals the question count because refreshQuestionUI sets progress to the number of
        // answered questions.
        completeQuizQuestions = (List<QuizQuestionsModel>) quizQuestionsList;
        // Resets the live view model's index to -1 before loadNextQuestion is asked for the next
        // question from this list.
        liveViewModel.currentQuestion = -1;
        binding.totalQuestions.setText(completeQuizQuestions.size() + "");
        binding.quizProgress.setProgress(0);
        binding.quizProgress.setMax(quizQuestionsList.size());
        binding.quizTitle.setText(quizTopic);
        liveViewModel.loadNextQuestion((List<QuizQuestionsModel>) quizQuestionsList);
        showAllViews(true);
    }

    /**
     * Shows or hides the question widgets as a group. The option loop covers only what initUI has
     * already added to options.
     */
    private void showAllViews(boolean showAll) {
        int newVisibleState = showAll ? View.VISIBLE : View.GONE;
        binding.quizProgress.setVisibility(newVisibleState);
        binding.quizTitle.setVisibility(newVisibleState);
        binding.questionImage.setVisibility(newVisibleState);
        for (MathView view : options) {
            view.setVisibility(newVisibleState);
        }
        binding.questionText.setVisibility(newVisibleState);
        binding.questionNumber.setVisibility(newVisibleState);
        binding.totalQuestions.setVisibility(newVisibleState);
    }

    /**
     * position is the 1-based option number. All rows are reset first, so only the latest choice
     * is marked. getAnswer must parse as an integer. With showSolution on, answer "2" and a tap on
     * 3 marks index 1 as correct and index 2 as wrong. With it off, only the tapped row gets the
     * selected look. An answer outside the checked range leaves every row reset.
     */
    @Override
    public void highlight(int position) {
        for (int i = 0; i < options.size(); i++) {
            resetOptionButtons(i);
        }

        int correctOption = Integer.parseInt(currentQuizQuestion.getAnswer());
        if (correctOption >= 1 && correctOption <= options.size() + 1) {
            if (showSolution) {
                highlightCorrectAnswer(correctOption - 1);
                if (position != correctOption) {
                    highlightWrongAnswer(position - 1);
                }
            } else {
                highlightSelectedAnswer(position - 1);
            }
        }
    }

    /**
     * Positions at or beyond the number of option rows are ignored.
     */
    public void highlightCorrectAnswer(int position) {
        if (position < optionsButton.size())
            optionsButton.get(position).setBackgroundResource(R.drawable.quiz_option_correct_bg);
    }

    public void highlightSelectedAnswer(int position) {
        if (position < optionsButton.size())
            optionsButton.get(position).setBackgroundResource(R.drawable.quiz_option_selected_bg);
    }

    public void highlightWrongAnswer(int position) {
        if (position < optionsButton.size()) optionsButton.get(position).setBackgroundResource(R.drawable.quiz_option_wrong_bg);
    }

    /**
     * Finds the current question by id, and the last matching id wins. If none matches, the index
     * stays 0. The clear, explanation and skip buttons are then reset to their unanswered state,
     * and a stored answer, if any, switches them to the answered state.
     */
    public void setQuizNavigation(List<QuizQuestionsModel> questionsModels) {
        int identifyCurrentPosition = 0;
        for (int position = 0; position < questionsModels.size(); position++) {
            if (currentQuizQuestion.getId().equals(questionsModels.get(position).getId())) {
                identifyCurrentPosition = position;
            }
        }
        currentPosition = identifyCurrentPosition;
        // The label shows position + 1, so index 2 reads as question 3, followed by " / " and the
        // totalQuestions view next to it.
        binding.questionNumber.setText(getActivity().getResources().getString(R.string.quiz_question_label) + " " + (currentPosition + 1) + " / ");
        binding.clearAttempt.setVisibility(View.GONE);
        binding.explanationButton.setVisibility(View.GONE);
        binding.skipButton.setVisibility(showQuizSkipButton ? View.VISIBLE : View.GONE);
        QuizQuestionResponseModel questionResponseModel = null;
        // The first stored response with this question's id is used. Its presence alone switches
        // the screen to the answered state, even for a skip stored as "0".
        for (QuizQuestionResponseModel model : liveViewModel.getAnswers()) {
            if (model.getQid().equals(currentQuizQuestion.getId())) {
                questionResponseModel = model;
                if (showInstantSolution) binding.clearAttempt.setVisibility(View.GONE);
                else if (showClearAttempt) binding.clearAttempt.setVisibility(View.VISIBLE);
                // The stored option must parse as an integer. A skipped question is stored as "0",
                // and gets no highlight.
                int storedOption = Integer.parseInt(questionResponseModel.getOption());
                if (storedOption > 0) highlight(storedOption);
                if (showInstantSolution) binding.explanationButton.setVisibility(View.GONE);
                else if ("1".equals(quizTitleModel.getShowExplanation())) binding.explanationButton.setVisibility(View.VISIBLE);
                binding.skipButton.setVisibility(View.GONE);
                break;
            }
        }

        // The next button is made INVISIBLE on the last question or in auto-advance mode, so it
        // keeps its layout space. For a 10-question quiz, index 9 hides it. With mandatory
        // selection and no stored response, it is GONE until an answer exists.
        if (currentPosition != questionsModels.size() - 1 && !moveToNextQuestionAutomatically) {
            if (questionResponseModel == null && mandatoryQuizSelection) {
                binding.nextButton.setVisibility(View.GONE);
            } else {
                binding.nextButton.setVisibility(View.VISIBLE);
            }
        } else {
            binding.nextButton.setVisibility(View.INVISIBLE);
        }

        // The previous button is touched only when navigation is shown. It is made invisible on
        // the first question, since there is nothing before it.
        if (showQuizNavigation) {
            if (currentPosition == 0) {
                binding.previousButton.setVisibility(View.INVISIBLE);
            } else {
                binding.previousButton.setVisibility(View.VISIBLE);
            }
        }

        // A new adapter is built on every call. It shares the live answers list and the current
        // question, so it reflects the state at the moment of this call.
        QuizNavAdapter navAdapter = new QuizNavAdapter();
        navAdapter.questions = questionsModels;
        navAdapter.activity = getActivity();
        navAdapter.listener = quizMainListener;
        navAdapter.answers = liveViewModel.getAnswers();
        navAdapter.currentQuestion = currentQuizQuestion;
        quizNavAdapter = navAdapter;
        binding.quizNavigationList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.quizNavigationList.setAdapter(quizNavAdapter);
        // Keeps the current item in view. For example, index 7 scrolls to 4, while indexes 0 to 3
        // leave the strip at its start.
        if (currentPosition > 3)
            binding.quizNavigationList.scrollToPosition(currentPosition - 3);
        quizNavAdapter.notifyDataSetChanged();
    }

    boolean isAnswered;

    /**
     * isAnswered blocks a second tap from submitting twice. refreshQuestionUI clears it again
     * unless an instant solution is showing.
     */
    private void checkAnswer(int position) {
        if (!isAnswered) {
            isAnswered = true;
            highlight(position);
            // With auto-advance, submission waits 1000 ms so the highlight stays visible before
            // the question changes. Otherwise it is posted with no delay and still runs after this
            // click handler returns.
            handler.postDelayed(() -> submitAnswerResponse(position), moveToNextQuestionAutomatically ? 1000 : 0);
            // With an instant solution, the solution is shown and every tap target of this
            // question is disabled. setCurrentQuestion turns them back on when the user moves to
            // another question.
            if (showInstantSolution) {
                binding.solutionLayout.setVisibility(View.VISIBLE);
                for (int j = 0; j < optionsButton.size(); j++) {
                    optionsButton.get(j).setClickable(false);
                }
                for (int j = 0; j < optionsImage.size(); j++) {
                    optionsImage.get(j).setClickable(false);
                }
                for (int j = 0; j < options.size(); j++) {
                    options.get(j).setClickable(false);
                }
            }
        }
    }

    /**
     * Hiding the solution before the redraw makes refreshQuestionUI compute locked as false, so
     * the new question accepts a tap.
     */
    private void applyQuestionChange(QuizQuestionsModel newQuizQuestion) {
        currentQuizQuestion = newQuizQuestion;
        binding.solutionLayout.setVisibility(View.GONE);
        refreshQuestionUI(newQuizQuestion);
    }

    /**
     * On completion, the countdown is stopped, the progress bar is filled and the collected
     * responses are sent.
     */
    private void handleQuizCompleteChange(Boolean aBoolean) {
        if (aBoolean) {
            if (countDownTimer != null) countDownTimer.cancel();
            binding.quizProgress.setProgress(completeQuizQuestions.size());
            binding.loadingProgress.setEnabled(true);
            observeResponseSubmit();
        }
    }

    /**
     * Without auto-advance, the same question is redrawn so its stored answer, clear button and
     * navigation strip show the new response.
     */
    private void submitAnswerResponse(int option) {
        liveViewModel.submitResponse(option, completeQuizQuestions, moveToNextQuestionAutomatically);
        if (!moveToNextQuestionAutomatically) refreshQuestionUI(currentQuizQuestion);
    }

    public void observeResponseSubmit() {
        binding.loadingProgress.setEnabled(true);
        // Posts the live view model's response JSON. The outcome returns through responseSaved on
        // this fragment.
        mainViewModel.saveResponseByApi(requireContext(), quizId, liveViewModel.getResponseJson(), this);
    }

    public void observeQuestionChange() {
        // Bound to the view lifecycle, so the observer stops with the view and is attached again
        // by the next onViewCreated.
        liveViewModel.getCurrentQuestion().observe(getViewLifecycleOwner(), this::applyQuestionChange);
    }

    public void observeQuizComplete() {
        liveViewModel.isQuizComplete().observe(getViewLifecycleOwner(), this::handleQuizCompleteChange);
    }

    // marks the first issue as the selected one
    private void markReportIssueOne(TextView first, TextView second, TextView third, TextView fourth, EditText description, Boolean[] isOneSelected, View v) {
        // With the UI revamp, selection is shown by a leading icon on each label. Otherwise it is
        // shown by the first label's background. In both cases the others get a white background.
        if (AppConfig.isAppUiRevampEnabled()) {
            first.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_report_issue_selected), null, null, null);
            second.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
            fourth.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
            third.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
        } else {
            first.setBackgroundResource(R.drawable.report_issue_selected_bg);
        }
        second.setBackgroundColor(Color.WHITE);
        third.setBackgroundColor(Color.WHITE);
        description.setVisibility(View.VISIBLE);
        fourth.setBackgroundColor(Color.WHITE);
        // The label text becomes the report reason. The shared flag lets submitReportForm accept
        // the form.
        reports = first.getText().toString();
        isOneSelected[0] = true;
    }

    // marks the third issue as the selected one
    private void markReportIssueTwo(TextView first, TextView second, TextView third, TextView fourth, EditText description, Boolean[] isOneSelected, View v) {
        // This gives the selected look to whatever view is passed as the third argument, and the
        // unselected look to the rest.
        first.setBackgroundColor(Color.WHITE);
        if (AppConfig.isAppUiRevampEnabled()) {
            first.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
            second.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
            third.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_report_issue_selected), null, null, null);
            fourth.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
        } else {
            third.setBackgroundResource(R.drawable.report_issue_selected_bg);
        }

        second.setBackgroundColor(Color.WHITE);
        fourth.setBackgroundColor(Color.WHITE);
        reports = third.getText().toString();
        description.setVisibility(View.VISIBLE);
        isOneSelected[0] = true;
    }

    // marks the fourth issue as the selected one
    private void markReportIssueThree(TextView first, TextView second, TextView third, TextView fourth, EditText description, Boolean[] isOneSelected, View v) {
        // This gives the selected look to whatever view is passed as the fourth argument, and a
        // white background and the unselected icon to the rest.
        first.setBackgroundColor(Color.WHITE);
        second.setBackgroundColor(Color.WHITE);
        third.setBackgroundColor(Color.WHITE);
        fourth.setBackgroundResource(R.drawable.report_issue_selected_bg);
        if (AppConfig.isAppUiRevampEnabled()) {
            first.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
            second.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
            third.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_report_issue_unselected), null, null, null);
            fourth.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_report_issue_selected), null, null, null);
        } else {
            fourth.setBackgroundResource(R.drawable.report_issue_selected_bg);
        }
        reports = fourth.getText().toString();
        description.setVisibility(View.VISIBLE);
        isOneSelected[0] = true;
    }

    /**
     * The dialog stays open until an issue has been picked. On submit, it sends the current
     * question id parsed as an integer, the quiz id, the chosen label and the free text.
     */
    private void submitReportForm(Boolean[] isOneSelected, EditText tvOtherDescription, Dialog dialog, View v) {
        if (isOneSelected[0]) {
            mainViewModel.reportQuiz(Integer.parseInt(currentQuizQuestion.getId()), quizId, reports, tvOtherDescription.getText().toString());
            Toast.makeText(getContext(), "Report Submitted Successfully", Toast.LENGTH_LONG).show();
            dialog.dismiss();
        } else {
            Toast.makeText(getContext(), "Select an issue", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A new dialog is built on each tap of the report button, with a fresh selection flag, so
     * nothing carries over between reports.
     */
    private void buildReportDialog(Drawable sendDrawable, View v) {
        Dialog dialogReport = new Dialog(getContext());
        dialogReport.setCancelable(true);
        dialogReport.setContentView(R.layout.dialog_report_issue);
        Button btn_submit = dialogReport.findViewById(R.id.btn_submit);
        TextView tvSolution = dialogReport.findViewById(R.id.tv_solution);
        TextView tvUnderContruction = dialogReport.findViewById(R.id.tv_under_contruction);
        TextView tvUnclearQuestion = dialogReport.findViewById(R.id.tv_unclear_question);
        EditText openDescription = dialogReport.findViewById(R.id.tv_id_circle_number);
        TextView tvAnswerVerify = dialogReport.findViewById(R.id.tv_answer_verify);
        // With the UI revamp, the dialog is 70 percent of the screen width: a 1080 px screen gives
        // 756 px. It is centered and given a transparent window background.
        if (AppConfig.isAppUiRevampEnabled()) {
            Window window = dialogReport.getWindow();
            if (window != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // Real display metrics are used from API 30 upward, and default display metrics
                // before that. If no window manager is returned, the metrics stay zero and the
                // width becomes 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    context.getDisplay().getRealMetrics(displayMetrics);
                } else {
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    if (windowManager != null) {
                        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    }
                }
                int screenWidth = displayMetrics.widthPixels;
                int dialogWidth = (int) (screenWidth * 0.7);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = dialogWidth;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } else {
            tvAnswerVerify.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sendDrawable, null);
            tvSolution.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sendDrawable, null);
            tvUnderContruction.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sendDrawable, null);
            tvUnclearQuestion.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sendDrawable, null);
            tvSolution.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sendDrawable, null);
        }
        // A one-element array lets the click lambdas below set a flag that submitReportForm later
        // reads.
        Boolean[] isOneSelected = {false};
        // Each label is routed to a marker method. Which view gets the selected look depends on
        // the argument position each call uses.
        tvUnderContruction.setOnClickListener(v1 -> markReportIssueTwo(tvSolution, tvAnswerVerify, tvUnderContruction, tvUnclearQuestion, openDescription, isOneSelected, v1));
        tvSolution.setOnClickListener(v1 -> markReportIssueOne(tvSolution, tvUnderContruction, tvAnswerVerify, tvUnclearQuestion, openDescription, isOneSelected, v1));
        tvAnswerVerify.setOnClickListener(v1 -> markReportIssueThree(tvUnderContruction, tvSolution, tvUnclearQuestion, tvAnswerVerify, openDescription, isOneSelected, v1));
        tvUnclearQuestion.setOnClickListener(v1 -> markReportIssueThree(tvSolution, tvUnderContruction, tvAnswerVerify, tvUnclearQuestion, openDescription, isOneSelected, v1));
        btn_submit.setOnClickListener(v1 -> submitReportForm(isOneSelected, openDescription, dialogReport, v1));
        dialogReport.show();
    }

    /**
     * Redraws one question completely: its text, solution, progress, five option rows, navigation
     * state and question image.
     */
    public void refreshQuestionUI(QuizQuestionsModel quizQuestion) {
        // Clearing isAnswered is what lets the redrawn question accept a tap again, unless an
        // instant solution is showing.
        boolean locked = showInstantSolution && binding.solutionLayout.getVisibility() == View.VISIBLE;
        isAnswered = locked;
        setQuestion(quizQuestion);
        binding.solutionWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.5112.69 Mobile Safari/537.36");
        binding.solutionWebView.getSettings().setUseWideViewPort(false);
        binding.solutionWebView.getSettings().setJavaScriptEnabled(true);
        binding.solutionWebView.setWebViewClient(new WebViewClient());
        // The solution text must not be null. Text without math markup is shown as HTML in the
        // WebView. Text containing "</math>" or "math-tex" goes to the MathView instead.
        if (!quizQuestion.getSolutionText().contains("</math>") && !quizQuestion.getSolutionText().contains("math-tex")) {
            binding.solutionWebView.setVisibility(View.VISIBLE);
            binding.solutionMathView.setVisibility(View.GONE);
            binding.solutionWebView.loadHtml(quizQuestion.getSolutionText());
            // Consuming the long click stops text selection and the context menu on the solution.
            binding.solutionWebView.setOnLongClickListener(v -> true);
        } else {
            binding.solutionMathView.setVisibility(View.VISIBLE);
            binding.solutionMathView.setText(quizQuestion.getSolutionText());
            binding.solutionMathView.setOnLongClickListener(v -> true);
            binding.solutionWebView.setVisibility(View.GONE);
        }
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
        // A solution image replaces the WebView even when HTML text was just loaded into it.
        if (!AppUtils.isNullOrEmpty(quizQuestion.getSolutionImage())) {
            binding.solutionImage.setVisibility(View.VISIBLE);
            binding.solutionWebView.setVisibility(View.GONE);
            Glide.with(this).load(quizQuestion.getSolutionImage()).diskCacheStrategy(diskCacheStrategy).into(binding.solutionImage);
        } else binding.solutionImage.setVisibility(View.GONE);
        // Counts responses whose option is not "0", so three answered questions and one skipped
        // one give progress 3.
        int progressBarIndex = 0;
        List<QuizQuestionResponseModel> cacheResponse = liveViewModel.getAnswers();
        for (QuizQuestionResponseModel model : cacheResponse) {
            if (!"0".equals(model.getOption())) progressBarIndex++;
        }
        binding.quizProgress.setProgress(progressBarIndex);
        // Each option row gets the text and image of option i + 1 through the switch. The text's
        // clickability follows locked. Rows with empty text are hidden, and images are shown only
        // when a URL is present.
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            options.get(i).setClickable(!locked);
            resetOptionButtons(i);
            switch (i) {
                case 0:
                    optionText = quizQuestion.getOption1();
                    optionImage = quizQuestion.getOptionImage1();
                    break;
                case 1:
                    optionText = quizQuestion.getOption2();
                    optionImage = quizQuestion.getOptionImage2();
                    break;
                case 2:
                    optionText = quizQuestion.getOption3();
                    optionImage = quizQuestion.getOptionImage3();
                    break;
                case 3:
                    optionText = quizQuestion.getOption4();
                    optionImage = quizQuestion.getOptionImage4();
                    break;
                case 4:
                    optionText = quizQuestion.getOption5();
                    optionImage = quizQuestion.getOptionImage5();
                    break;
            }
            options.get(i).setText(optionText);
            Glide.with(getActivity()).load(optionImage).diskCacheStrategy(diskCacheStrategy).into(optionsImage.get(i));
            if (!AppUtils.isNullOrEmpty(optionImage)) {
                optionsImage.get(i).setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(optionImage).diskCacheStrategy(diskCacheStrategy).into(optionsImage.get(i));
            } else {
                optionsImage.get(i).setVisibility(View.GONE);
            }
            if (!AppUtils.isNullOrEmpty(optionText)) optionsButton.get(i).setVisibility(View.VISIBLE);
            else optionsButton.get(i).setVisibility(View.GONE);
        }

        // Requires completeQuizQuestions, which is set in setQuizQuestions before the first
        // question arrives.
        setQuizNavigation(completeQuizQuestions);
        if (!AppUtils.isNullOrEmpty(quizQuestion.getQuestionImage())) {
            binding.questionImage.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(quizQuestion.getQuestionImage()).diskCacheStrategy(diskCacheStrategy).into(binding.questionImage);
        } else binding.questionImage.setVisibility(View.GONE);
    }

    /**
     * Resets the row unless its background is the very Drawable object loaded in initUI.
     */
    public void resetOptionButtons(int position) {
        if (optionsButton.get(position).getBackground() != defaultDrawable)
            optionsButton.get(position).setBackgroundResource(R.drawable.quiz_option_default_bg);
    }

    /**
     * Lifts the height clamp set by setQuestion, so the full question text shows, and hides the
     * read-more link.
     */
    private void collapseQuestion(View view) {
        RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.profile_spinner_top_margin), 0, 0);
        binding.questionText.setLayoutParams(Params);
        binding.questionText.requestLayout();
        binding.readMore.setVisibility(View.GONE);
    }

    /**
     * With read-more enabled, a question of 250 characters or more is clamped to the
     * quiz_option_height dimension and shows read-more, while one of 249 characters wraps fully.
     * The same top margin is applied in every branch.
     */
    private void setQuestion(QuizQuestionsModel quizQuestion) {
        if (quizReadMoreQuestion) {
            if (!AppUtils.isNullOrEmpty(quizQuestion.getQuestion()) && quizQuestion.getQuestion().length() >= 250) {
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.quiz_option_height));
                lParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.profile_spinner_top_margin), 0, 0);
                binding.questionText.setLayoutParams(lParams);
                binding.questionText.requestLayout();
                binding.readMore.setVisibility(View.VISIBLE);
            } else {
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.profile_spinner_top_margin), 0, 0);
                binding.questionText.setLayoutParams(lParams);
                binding.questionText.requestLayout();
                binding.readMore.setVisibility(View.GONE);
            }
        } else {
            RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.profile_spinner_top_margin), 0, 0);
            binding.questionText.setLayoutParams(lParams);
            binding.questionText.requestLayout();
            binding.readMore.setVisibility(View.GONE);
        }

        setWebviewProperties(binding.questionText);
        binding.questionText.setText(quizQuestion.getQuestion());
    }

    /**
     * The lists are filled in order option1 to option5, so index i always means option i + 1.
     * Content stays hidden behind the loading indicator until setQuizQuestions arrives.
     */
    private void initUI() {
        setWebviewProperties(binding.option1);
        setWebviewProperties(binding.option2);
        setWebviewProperties(binding.option3);
        setWebviewProperties(binding.option4);
        setWebviewProperties(binding.option5);
        options.add(binding.option1);
        options.add(binding.option2);
        options.add(binding.option3);
        options.add(binding.option4);
        options.add(binding.option5);
        optionsButton.add(binding.optionLayout1);
        optionsButton.add(binding.optionLayout2);
        optionsButton.add(binding.optionLayout3);
        optionsButton.add(binding.optionLayout4);
        optionsButton.add(binding.optionLayout5);
        optionsImage.add(binding.optionImage1);
        optionsImage.add(binding.optionImage2);
        optionsImage.add(binding.optionImage3);
        optionsImage.add(binding.optionImage4);
        optionsImage.add(binding.optionImage5);
        defaultDrawable = ContextCompat.getDrawable(getContext(), R.drawable.quiz_option_default_bg);
        binding.loadingProgress.setVisibility(View.VISIBLE);
        binding.questionScroll.setVisibility(View.GONE);
        showAllViews(false);
    }

    public String getTitle() {
        return quizTopic;
    }

    /**
     * Called by the navigation adapter and by the next and previous buttons. It re-enables the tap
     * targets that checkAnswer disabled for an instant solution.
     */
    @Override
    public void setCurrentQuestion(QuizQuestionsModel currentQuizQuestion, int position) {
        liveViewModel.setCurrentQuestion(currentQuizQuestion, position);
        if (showInstantSolution) {
            for (int j = 0; j < optionsButton.size(); j++) {
                optionsButton.get(j).setClickable(true);
            }
            for (int j = 0; j < optionsImage.size(); j++) {
                optionsImage.get(j).setClickable(true);
            }
            for (int j = 0; j < options.size(); j++) {
                options.get(j).setClickable(true);
            }
        }
    }

    /**
     * Each loop captures option = i + 1, so the row, image and text of the third option all report
     * 3 to checkAnswer.
     */
    public void setOnClickListeners() {
        for (int i = 0; i < optionsButton.size(); i++) {
            int option = i + 1;
            optionsButton.get(i).setOnClickListener(v -> checkAnswer(option));
        }

        for (int i = 0; i < optionsImage.size(); i++) {
            int option = i + 1;
            optionsImage.get(i).setOnClickListener(v -> checkAnswer(option));
        }

        for (int i = 0; i < options.size(); i++) {
            int option = i + 1;
            options.get(i).setOnClickListener(v -> checkAnswer(option));
        }

        // A skip is sent as option 0, which refreshQuestionUI leaves out of the progress count and
        // setQuizNavigation does not highlight.
        binding.skipButton.setOnClickListener(v -> {
            liveViewModel.submitResponse(0, completeQuizQuestions, moveToNextQuestionAutomatically);
        });

        // Reads the entry at currentPosition + 1, which exists only before the last question.
        // setQuizNavigation hides this button on the last question.
        binding.nextButton.setOnClickListener(v -> setCurrentQuestion(completeQuizQuestions.get(currentPosition + 1), currentPosition + 1));

        // Reads the entry at currentPosition - 1. With navigation on, this button is hidden at
        // index 0.
        binding.previousButton.setOnClickListener(v -> setCurrentQuestion(completeQuizQuestions.get(currentPosition - 1), currentPosition - 1));

        // Removes the stored answer, then redraws, so the question shows as unanswered and the
        // navigation strip drops its mark.
        binding.clearAttempt.setOnClickListener(v -> {
            liveViewModel.removeAttempt(currentQuizQuestion);
            setQuizNavigation(completeQuizQuestions);
            binding.explanationButton.setVisibility(View.GONE);
            refreshQuestionUI(currentQuizQuestion);
        });
        binding.submitButton.setOnClickListener(v -> callSubmit(R.string.quiz_submit_message));
        binding.explanationButton.setOnClickListener(v -> {
            binding.solutionLayout.setVisibility(View.VISIBLE);
            binding.explanationButton.setVisibility(View.GONE);
        });
    }

    /**
     * For 3,725,000 ms this gives 1 h, 2 min, 5 s and shows "01:02:05". For 65,000 ms the hour is
     * 0 and it shows "01:05".
     */
    private void updateTimer() {
        long hours = (timerLength / (1000 * 60 * 60));
        long mins = ((timerLength / (1000 * 60)) % 60);
        long secs = ((timerLength / 1000) % 60);
        if (hours > 0) {
            binding.timerText.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, mins, secs));
        } else {
            binding.timerText.setText(String.format(Locale.getDefault(), "%02d:%02d", mins, secs));
        }
    }

    /**
     * The dialog cannot be cancelled, so pressing OK, which submits the quiz, is the only way out.
     * The 16 dp padding is scaled by screen density, giving 32 px at density 2.0.
     */
    public void showEndDialog() {
        if (getActivity() != null) {
            Dialog dialogEnd = new Dialog(getActivity());
            dialogEnd.setCancelable(false);
            dialogEnd.setContentView(R.layout.dialog_quiz_end);
            if (AppConfig.isAppUiRevampEnabled()) {
                Window window = dialogEnd.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(layoutParams);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    View root = dialogEnd.getWindow().getDecorView();
                    int padding_16dp = (int) (16 * getResources().getDisplayMetrics().density);
                    root.setPadding(padding_16dp, padding_16dp, padding_16dp, padding_16dp);
                }
            }
            TextView message = dialogEnd.findViewById(R.id.dialog_text);
            message.setText(getResources().getString(R.string.quiz_end_message));
            Button btn_ok = dialogEnd.findViewById(R.id.btn_ok);
            btn_ok.setText(getResources().getString(R.string.ok_button));
            btn_ok.setOnClickListener(v -> {
                dialogEnd.dismiss();
                liveViewModel.submitQuiz();
            });
            dialogEnd.show();
        }
    }

    /**
     * Applies the same WebView settings to every MathView: JavaScript enabled, cache first then
     * network, DOM storage on and hardware layering.
     */
    public void setWebviewProperties(MathView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Asks for confirmation first. Only "Yes" submits, and the completion observer then posts the
     * responses.
     */
    public void callSubmit(int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getActivity().getResources().getString(message));
        builder.setPositiveButton("Yes", (dialog, which) -> {
            liveViewModel.submitQuiz();
        });

        builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Returns early if the fragment is detached. A null model only clears the loading state. On
     * success, it pops the back stack, falling back to the parent manager on a
     * NullPointerException. It then processes the solution, saves the questions as JSON under
     * "CURRENT_QUIZ_DATA" and opens the overview with the attempt responses.
     */
    @Override
    public void responseSaved(QuizSolutionModel model) {
        if (!isAdded() || getContext() == null) return;
        binding.loadingProgress.setEnabled(false);
        if (model != null) {
            try {
                ((FragmentActivity) getContext()).getSupportFragmentManager().popBackStack();
            } catch (NullPointerException e) {
                if (isAdded()) {
                    getParentFragmentManager().popBackStack();
                }
            }
            liveViewModel.processSolutionResponse(model);
            sharedPreferences.edit().putString("CURRENT_QUIZ_DATA", new Gson().toJson(completeQuizQuestions)).apply();
            DeviceUtils.loadFragment(getContext(), fragmentHolder, new QuizOverviewFragment(quizTitleModel, completeQuizQuestions.size(), fromVideo, fragmentHolder, liveViewModel.attemptResponses), "QuizOverviewFragment");
        }
    }
}
