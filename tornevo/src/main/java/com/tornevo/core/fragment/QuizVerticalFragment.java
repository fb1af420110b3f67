/*
 * Runs a timed or untimed quiz as one vertical list, then submits the answers and moves on to an
 * overview screen. onCreate reads the quiz title, container id and flag from arguments.
 * onViewCreated builds the list, registers LiveData observers and asks the main view model for
 * questions; an optional countdown timer starts here. Each answer goes to both view models as it
 * is picked. Submitting may first confirm with the user. It then records every answer in the live
 * view model and sends the JSON to the main view model. responseSaved stores the flattened
 * attempts in preferences and loads QuizOverviewFragment into the same container.
 */
package com.tornevo.core.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornevo.core.R;
import com.tornevo.core.activity.DialogClickListener;
import com.tornevo.core.adapter.QuizVerticalAdapter;
import com.tornevo.core.model.QuizQuestionsModel;
import com.tornevo.core.model.QuizSolutionModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.QuizLiveViewModel;
import com.tornevo.core.viewmodel.QuizMainViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import app.binding.QuizVerticalBinding;

import functions.ProducerFunction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import listeners.QuizQuestionView;

public final class QuizVerticalFragment extends CustomFragment implements QuizQuestionView {

    public static final String TAG = "QuizVerticalFragment";
    public static final QuizVerticalFragmentCompanion Companion = new QuizVerticalFragmentCompanion();

    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_CONTAINER = "arg_container";
    /**
     * The key's text differs from the constant's name; the boolean stored under it is kept as
     * isEditable and passed on to the overview fragment.
     */
    private static final String ARG_FROM_VIDEO = "arg_editable";

    /**
     * Only set between onCreateView and onDestroyView; read through getBinding, which throws
     * outside that window.
     */
    private QuizVerticalBinding _binding;
    private QuizVerticalAdapter quizAdapter;

    private QuizTitleModel titleModel;
    private int quizId;
    /**
     * Container view id that responseSaved loads the overview fragment into.
     */
    private int fragmentHolder;
    private boolean isEditable;
    /**
     * Milliseconds, from the title's time field times 1000; zero means no timer is shown.
     */
    long timerLength;
    /**
     * Kept so onDestroyView can cancel it.
     */
    CountDownTimer countDownTimer;

    private final Lazy<QuizMainViewModel> mainViewModel$delegate;
    private final Lazy<QuizLiveViewModel> liveViewModel$delegate;

    public QuizVerticalFragment() {
        super();
        // Each view model resolves its owner lazily; the store, factory and extras producers share that owner
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        Lazy mainOwner = LazyKt.lazy(mode, new ProducerFunction(new OwnerProducer(this, 0), 8));
        mainViewModel$delegate = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(QuizMainViewModel.class),
                new StoreProducer(mainOwner, 0),
                new FactoryProducer(this, mainOwner),
                new ExtrasProducer(mainOwner));
        // The live view model gets its own lazily resolved owner, separate from the main one.
        Lazy liveOwner = LazyKt.lazy(mode, new ProducerFunction(new OwnerProducer(this, 1), 9));
        liveViewModel$delegate = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(QuizLiveViewModel.class),
                new StoreProducer(liveOwner, 1),
                new LiveFactoryProducer(this, liveOwner),
                new ContentViewBinding(liveOwner));
    }

    private QuizVerticalBinding getBinding() {
        return Objects.requireNonNull(_binding);
    }

    private QuizLiveViewModel getLiveViewModel() {
        return liveViewModel$delegate.getValue();
    }

    private QuizMainViewModel getMainViewModel() {
        return mainViewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, quizId and timerLength stay zero, so questions are requested for id 0
        // and no timer runs.
        Bundle args = getArguments();
        if (args != null) {
            titleModel = (QuizTitleModel) args.getSerializable(ARG_TITLE);
            fragmentHolder = args.getInt(ARG_CONTAINER);
            isEditable = args.getBoolean(ARG_FROM_VIDEO);
            if (titleModel != null && titleModel.getId() != null) {
                // The id is a string in the model; a non-numeric value makes parseInt throw
                // NumberFormatException here.
                quizId = Integer.parseInt(titleModel.getId());
            }
            if (titleModel != null && titleModel.getTime() != null) {
                // The time string counts seconds, e.g. "90" becomes 90000 ms.
                timerLength = 1000L * Integer.parseInt(titleModel.getTime());
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = QuizVerticalBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before the binding is cleared, so no tick runs after the view is gone; once
        // _binding is null, getBinding throws.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        _binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before startIndex is read for the question request below.
        getLiveViewModel().init();

        // The adapter has to exist before the observers below can deliver a question list, since
        // binding the list calls submitList on it.
        setupRecyclerView();
        observeViewModel();
        setupSubmitButton();

        // Requested only after the observers are registered, so the result reaches the adapter,
        // progress bar and error text.
        getMainViewModel().getQuizQuestions(getLiveViewModel().startIndex, quizId);


        if (timerLength > 0) {
            getBinding().timerText.setVisibility(View.VISIBLE);
            countDownTimer = new CourseCountDownTimer(this, timerLength, 2).start();
        } else {
            getBinding().timerText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setQuizQuestions(List<? extends QuizQuestionsModel> questions) {
    }

    public void refreshQuestionUI(QuizQuestionsModel updatedQuestion) {
    }

    @Override
    public void setCurrentQuestion(QuizQuestionsModel question, int position) {
    }

    @Override
    public void highlight(int id) {
    }

    @Override
    public void responseSaved(QuizSolutionModel response) {
        // A null result is ignored, leaving the quiz screen in place.
        if (response == null) return;
        // Pops via the activity's support fragment manager; if that throws NullPointerException,
        // the parent fragment manager pops instead.
        try {
            ((FragmentActivity) requireContext()).getSupportFragmentManager().popBackStack();
        } catch (NullPointerException e) {
            getParentFragmentManager().popBackStack();
        }
        getLiveViewModel().processSolutionResponse(response);

        List<QuizQuestionsModel> sortedResponses = new ArrayList<>();

        // Concatenates every attempt list in the map's iteration order; nothing here sorts it, and
        // a question in two lists appears twice.
        for (List<QuizQuestionsModel> value : getLiveViewModel().attemptResponses.values()) {
            sortedResponses.addAll(value);
        }

        // Convert the list to a JSON string
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String jsonResponse = gson.toJson(sortedResponses);

        // Save to SharedPreferences
       sharedPreferences.edit().putString("CURRENT_QUIZ_DATA",jsonResponse).apply();

        int id = fragmentHolder;
        // The count passed is the flattened list size, e.g. two lists of 3 and 2 entries give 5.
        DeviceUtils.loadFragment(requireContext(), id, new QuizOverviewFragment(titleModel, sortedResponses.size(), isEditable, id, getLiveViewModel().attemptResponses), "QuizOverviewFragment");


    }

    public void showEndDialog() {
        // Returns when the fragment is not attached, since requireActivity would throw.
        if (getActivity() == null) {
            return;
        }
        Dialog dialog = new Dialog(requireActivity());
        // Not cancelable, so the dialog only closes through the OK button, which goes on to
        // submitQuiz and so may show the unanswered-questions dialog too.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.submit_dialog);
        TextView msg = dialog.findViewById(R.id.msg);
        // Text and listener are set only if the inflated layout has these ids.
        if (msg != null) {
            msg.setText(getResources().getString(R.string.end_quiz));
        }

        Button ok = dialog.findViewById(R.id.btn_ok);
        if (ok != null) {
            ok.setText(getResources().getString(R.string.submit));
        }
        if (ok != null) {
            ok.setOnClickListener(v -> {
                dialog.dismiss();
                submitQuiz();
            });
        }
        dialog.show();
    }

    private void observeViewModel() {
        // Observers use the view lifecycle, so they stop when the view is destroyed and are added
        // again when it is re-created.
        getMainViewModel().getQuizQuestions().observe(getViewLifecycleOwner(), new LiveDataObserver(new LiveDataCallback(this, 0), 3));
        getMainViewModel().getLoading().observe(getViewLifecycleOwner(), new LiveDataObserver(new LiveDataCallback(this, 1), 3));
        getMainViewModel().getError().observe(getViewLifecycleOwner(), new LiveDataObserver(new LiveDataCallback(this, 2), 3));
    }

    private void setupSubmitButton() {
        getBinding().submitButton.setOnClickListener(new FragmentClickListener3(this, 3));
    }

    private static void showSubmitConfirmDialog(QuizVerticalFragment fragment, View view) {
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage("Are you sure you want to submit the quiz?")
                .setPositiveButton("Yes", new QuizDialogClickListener(fragment, 0))
                .setNegativeButton("No", new DialogClickListener(14))
                .show();
    }

    /**
     * Leads into submitQuiz, which may ask a second time if answers are missing.
     */
    private static void submitAfterConfirm(QuizVerticalFragment fragment, DialogInterface dialogInterface, int i) {
        fragment.submitQuiz();
    }

    private static void dismissSubmitConfirmDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void submitQuiz() {
        // Reads the adapter's current list, so it sees the selections written into these models by
        // onQuestionAnsweredCallback.
        List<QuizQuestionsModel> allQuestions = quizAdapter.getCurrentList();
        List<QuizQuestionsModel> unanswered = allQuestions.stream()
                .filter(q -> q.getSelectedOption() == null || StringsKt.isBlank(q.getSelectedOption()))
                .collect(Collectors.toList());

        if (!unanswered.isEmpty()) {
            new AlertDialog.Builder(requireContext())
                    .setTitle("Incomplete Quiz")
                    .setMessage("You have " + unanswered.size() + " unanswered question(s). Do you still want to submit?")
                    .setPositiveButton("Submit Anyway", new QuizDialogClickListener(this, 1))
                    .setNegativeButton("Cancel", new DialogClickListener(15))
                    .show();
        } else {
            proceedSubmit();
        }
    }

    private static void proceedAfterIncompleteConfirm(QuizVerticalFragment quizVerticalFragment, DialogInterface dialogInterface, int i) {
        quizVerticalFragment.proceedSubmit();
    }

    private static void dismissIncompleteDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void setupRecyclerView() {
        quizAdapter = new QuizVerticalAdapter(new SurveyAnswerCallback(this, 0));
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().recyclerView.setAdapter(quizAdapter);
    }

    /**
     * Re-sends every question's state before submitting, so the live view model matches the list
     * exactly at submit time.
     */
    private void proceedSubmit() {
        List<QuizQuestionsModel> allQuestions = quizAdapter.getCurrentList();
            allQuestions.forEach(item -> {
                String option = item.getSelectedOption();
                // Only a positive integer counts as an answer: "2" calls submitResponse with 2,
                // while null, "0" or "abc" map to 0 and remove the attempt.
                Integer parsed = option != null ? StringsKt.toIntOrNull(option) : null;
                int index = parsed != null ? parsed : 0;
                if (index > 0) {
                    getLiveViewModel().submitResponse(index, quizAdapter.getCurrentList(), Boolean.FALSE);
                } else {
                    getLiveViewModel().removeAttempt(item);
                }
            });

        // The live view model's submitQuiz runs before getResponseJson is read for the API call.
        getLiveViewModel().submitQuiz();

        // This fragment goes in as the QuizQuestionView, the interface that declares
        // responseSaved.
        getMainViewModel().saveResponseByApi(requireContext(), quizId, getLiveViewModel().getResponseJson(), this);
    }

    /**
     * Formats timerLength as milliseconds at call time: 3,725,000 gives 1 h, 2 min, 5 s and shows
     * "01:02:05"; 125,000 has zero hours and shows "02:05".
     */
    final void updateTimer() {
        long secondsRemaining = timerLength;
        long hours = secondsRemaining / (60 * 60 * 1000);
        long minutes = (secondsRemaining / (60 * 1000)) % 60;
        long seconds = (secondsRemaining / 1000) % 60;
        if (hours > 0) {
            getBinding().timerText.setText(String.format(java.util.Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds));
        } else {
            getBinding().timerText.setText(String.format(java.util.Locale.getDefault(), "%02d:%02d", minutes, seconds));
        }
    }

    /**
     * Handles one picked answer: stores it on the matching model, then mirrors it into both view
     * models.
     */
    public static Unit onQuestionAnsweredCallback(QuizVerticalFragment fragment, String questionId, String selectedOption) {
        // Objects.equals matches by id even when ids are null; only the first match is updated.
        QuizQuestionsModel question = fragment.quizAdapter.getCurrentList().stream()
                .filter(item -> Objects.equals(item.getId(), questionId))
                .findFirst()
                .orElse(null);

        if (question != null) {
            question.setSelectedOption(selectedOption);

            // As in proceedSubmit, only a positive integer is submitted; anything else removes the
            // attempt.
            Integer parsed = StringsKt.toIntOrNull(selectedOption);
            int index = parsed != null ? parsed : 0;
            if (index > 0) {
                fragment.getLiveViewModel().submitResponseCustom(questionId, index, fragment.quizAdapter.getCurrentList(), false);
            } else {
                fragment.getLiveViewModel().removeAttempt(question);
            }
        }

        // Runs even when no question with this id is in the list.
        fragment.getMainViewModel().updateSelectedOption(questionId, selectedOption);

        return Unit.INSTANCE;
    }

    public static Unit bindQuizQuestionsCallback(QuizVerticalFragment fragment, List questions) {
        return bindQuizQuestions(fragment, questions);
    }

    private static Unit bindQuizQuestions(QuizVerticalFragment fragment, List<QuizQuestionsModel> questions) {
        // A null list is swapped for an empty one, which clears the adapter.
        fragment.quizAdapter.submitList(questions != null ? questions : CollectionsKt.<QuizQuestionsModel>emptyList());
        return Unit.INSTANCE;
    }

    public static Unit bindProgressCallback(QuizVerticalFragment fragment, Boolean isLoading) {
        return bindProgress(fragment, isLoading);
    }

    private static Unit bindProgress(QuizVerticalFragment fragment, boolean isLoading) {
        fragment.getBinding().progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    public static Unit bindErrorTextCallback(QuizVerticalFragment fragment, String error) {
        return bindErrorText(fragment, error);
    }

    private static Unit bindErrorText(QuizVerticalFragment fragment, String error) {
        // Only null or empty hides the view; a whitespace-only message stays visible.
        boolean isBlank = (error == null || error.length() == 0);
        fragment.getBinding().errorText.setVisibility(isBlank ? View.GONE : View.VISIBLE);
        // The text is set even when hidden, so old text is overwritten with the new value.
        fragment.getBinding().errorText.setText(error);
        return Unit.INSTANCE;
    }

    /**
     * Public static wrappers from here down forward to the private handlers, so the listener
     * classes this file creates can reach them.
     */
    public static void showSubmitConfirmDialogCallback(QuizVerticalFragment fragment, View view) {
        showSubmitConfirmDialog(fragment, view);
    }

    public static void submitAfterConfirmCallback(QuizVerticalFragment fragment, DialogInterface dialogInterface, int i) {
        submitAfterConfirm(fragment, dialogInterface, i);
    }

    public static void dismissSubmitConfirmDialogCallback(DialogInterface dialogInterface, int i) {
        dismissSubmitConfirmDialog(dialogInterface, i);
    }

    public static void proceedAfterIncompleteConfirmCallback(QuizVerticalFragment fragment, DialogInterface dialogInterface, int i) {
        proceedAfterIncompleteConfirm(fragment, dialogInterface, i);
    }

    public static void dismissIncompleteDialogCallback(DialogInterface dialogInterface, int i) {
        dismissIncompleteDialog(dialogInterface, i);
    }

}
