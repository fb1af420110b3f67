/*
 * Holds the state of one quiz attempt across configuration changes. The screen calls init() first,
 * then steps through the question list with loadNextQuestion or jumps with setCurrentQuestion,
 * recording options through submitResponse; the current question and completion are pushed through
 * LiveData. getResponseJson turns the collected answers into the payload to send, and
 * processSolutionResponse later fills attemptResponses from the server's graded copy.
 */
package com.tornevo.core.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.tornevo.core.model.AttemptType;
import com.tornevo.core.model.QuizQuestionResponseModel;
import com.tornevo.core.model.QuizQuestionsModel;
import com.tornevo.core.model.QuizSolutionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One quiz attempt in progress: the question shown, the answers given (option "0" for a skipped
 * question), whether the quiz is done, and after saving the questions sorted by how they were
 * answered.
 */
public class QuizLiveViewModel extends ViewModel {
    public int startIndex = 0;
    /**
     * -1 means no question yet, so the first loadNextQuestion lands on index 0.
     */
    public int currentQuestion = -1;
    /**
     * Empty until init() or processSolutionResponse fills it; after either, every AttemptType maps
     * to a list, so get() never returns null.
     */
    public HashMap<AttemptType, List<QuizQuestionsModel>> attemptResponses = new HashMap<>();

    /**
     * One entry per question id; record() updates an existing entry instead of adding a second.
     */
    private final List<QuizQuestionResponseModel> answers = new ArrayList<>();
    private final MutableLiveData<QuizQuestionsModel> currentQuestionData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> quizComplete = new MutableLiveData<>();

    public void init() {
        startIndex = 0;
        currentQuestion = -1;
        answers.clear();
        resetAttempts();
    }

    private void resetAttempts() {
        attemptResponses.clear();
        for (AttemptType type : AttemptType.values()) attemptResponses.put(type, new ArrayList<>());
    }

    public LiveData<QuizQuestionsModel> getCurrentQuestion() {
        return currentQuestionData;
    }

    public LiveData<Boolean> isQuizComplete() {
        return quizComplete;
    }

    public List<QuizQuestionResponseModel> getAnswers() {
        // Returns the live list, so changes made by the caller affect what getResponseJson sends.
        return answers;
    }

    /** Shows the question after the current one, or marks the quiz complete after the last. */
    public void loadNextQuestion(List<QuizQuestionsModel> questions) {
        // Example with 3 questions: successive calls move the index to 0, 1 and 2, showing each,
        // and the fourth call makes it 3 and sets quizComplete instead.
        currentQuestion++;
        if (currentQuestion < questions.size()) currentQuestionData.setValue(questions.get(currentQuestion));
        else quizComplete.setValue(true);
    }

    public void setCurrentQuestion(QuizQuestionsModel question, int position) {
        currentQuestion = position;
        currentQuestionData.setValue(question);
    }

    /** Records the option for the question shown; a skip (0) or auto-advance moves on to the next one. */
    public void submitResponse(int option, List<QuizQuestionsModel> questions, boolean moveToNext) {
        // Before the first question is loaded (index -1) or after the last, nothing is recorded.
        if (currentQuestion < 0 || currentQuestion >= questions.size()) return;
        record(questions.get(currentQuestion).getId(), option);
        // Option 0 always advances, so a skip is stored as "0" and the next question appears even
        // when moveToNext is false.
        if (moveToNext || option == 0) loadNextQuestion(questions);
    }

    /** Records the option for the question of that id. */
    public void submitResponseCustom(String questionId, int option, List<QuizQuestionsModel> questions, boolean moveToNext) {
        // Unlike submitResponse, no range check is made and option 0 does not advance by itself.
        record(questionId, option);
        if (moveToNext) loadNextQuestion(questions);
    }

    private void record(String questionId, int option) {
        for (QuizQuestionResponseModel answer : answers) {
            if (answer.getQid().equals(questionId)) {
                answer.setOption(String.valueOf(option));
                return;
            }
        }
        QuizQuestionResponseModel answer = new QuizQuestionResponseModel();
        answer.setQid(questionId);
        answer.setOption(String.valueOf(option));
        answers.add(answer);
    }

    public void removeAttempt(QuizQuestionsModel question) {
        answers.removeIf(answer -> answer.getQid().equals(question.getId()));
    }

    public void submitQuiz() {
        quizComplete.setValue(true);
    }

    /** The answers as the attempt's JSON: [{"option":"2","qid":"5"}, ...]. */
    public String getResponseJson() {
        return new Gson().toJson(answers);
    }

    /**
     * Sorts the saved attempt's questions: a selected option of "0" (or none) is unattempted, one
     * equal to the answer is correct, any other is wrong.
     */
    public void processSolutionResponse(QuizSolutionModel model) {
        resetAttempts();
        if (model == null || model.getQuestions() == null) return;
        for (QuizQuestionsModel question : model.getQuestions()) {
            String selected = question.getSelectedOption();
            // Example: selected "2" with answer "2" is correct, "3" is wrong, and "0", empty or
            // null is unattempted; the comparison is exact string equality.
            if (selected == null || selected.isEmpty() || "0".equals(selected)) {
                attemptResponses.get(AttemptType.unattempted).add(question);
            } else if (selected.equals(question.getAnswer())) {
                attemptResponses.get(AttemptType.correct).add(question);
            } else {
                attemptResponses.get(AttemptType.wrong).add(question);
            }
        }
    }
}
