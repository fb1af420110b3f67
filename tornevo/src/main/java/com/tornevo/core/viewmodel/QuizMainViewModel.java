/*
 * Wraps the quiz endpoints in two styles: most methods take a listener view and answer it directly
 * from the Retrofit callback, while getQuizQuestions(int, int) posts to LiveData fields that the
 * screen observes through the getters. Retrofit on Android runs these callbacks on the main
 * thread, which setValue on the LiveData fields needs. Selections are kept on the loaded question
 * objects by updateSelectedOption, and the collected answer JSON is sent by saveResponseByApi,
 * whose graded result returns through responseSaved.
 */
package com.tornevo.core.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tornevo.core.model.QuizExamsResponse;
import com.tornevo.core.model.QuizQuestionsModel;
import com.tornevo.core.model.QuizQuestionsResponse;
import com.tornevo.core.model.QuizSolutionResponseModel;
import com.tornevo.core.model.QuizTitlesResponseModel;
import com.tornevo.core.model.ReportQuizQuestionBodyModel;
import com.tornevo.core.model.StatusResponseModel;

import com.tornevo.core.model.PopUpResponseModel;
import com.tornevo.core.model.RankModel;
import com.tornevo.core.model.RankResponse;
import com.tornevo.core.model.TopScorersResponseModel;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import listeners.QuizQuestionView;
import listeners.QuizRankView;
import listeners.QuizTitleView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A quiz's exams, titles and questions, the saved attempt and question reports; a quiz result's rank,
 * its top scorers and the promo pop-ups, reported to the QuizRankView.
 */
public class QuizMainViewModel extends ViewModel {

    public void getQuizRank(int quizId, String userId, int marks, int maxMarks, QuizRankView view) {
        view.loading(true);
        // Loading is cleared on every response and failure, but setRank is called only when the
        // first list entry exists.
        ApiClient.getInstance().getApi().getQuizRank(quizId, userId, marks, maxMarks).enqueue(new Callback<RankResponse>() {
            @Override
            public void onResponse(Call<RankResponse> call, Response<RankResponse> response) {
                view.loading(false);
                RankResponse body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null && !body.getData().isEmpty()) {
                    RankModel rank = body.getData().get(0);
                    // Rank and total come as strings and are parsed to int; for example "12" and
                    // "340" become setRank(12, 340).
                    view.setRank(Integer.parseInt(rank.getRank()), Integer.parseInt(rank.getTotal()));
                }
            }

            @Override
            public void onFailure(Call<RankResponse> call, Throwable t) {
                view.loading(false);
            }
        });
    }

    public void getPopups(QuizRankView view) {
        // The pop-up list is copied into a new ArrayList before reaching the view; an error status
        // or a failure leaves the view untouched.
        ApiClient.getInstance().getApi().getPopups(0, LoginManager.getInstance().getUserId()).enqueue(new Callback<PopUpResponseModel>() {
            @Override
            public void onResponse(Call<PopUpResponseModel> call, Response<PopUpResponseModel> response) {
                PopUpResponseModel body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    view.setPopups(new ArrayList<>(body.getData()));
                }
            }

            @Override
            public void onFailure(Call<PopUpResponseModel> call, Throwable t) {
            }
        });
    }

    public void fetchQuizTopScorers(QuizRankView view, int quizId) {
        ApiClient.getInstance().getApi().getTopQuizScorers(quizId).enqueue(new Callback<TopScorersResponseModel>() {
            @Override
            public void onResponse(Call<TopScorersResponseModel> call, Response<TopScorersResponseModel> response) {
                // This call never turned loading on itself; it only clears it, whichever way the
                // call ends.
                view.loading(false);
                TopScorersResponseModel body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    view.setQuizTopScorers(body.getData());
                }
            }

            @Override
            public void onFailure(Call<TopScorersResponseModel> call, Throwable t) {
                view.loading(false);
            }
        });
    }

    /**
     * Backing state for the LiveData variant of getQuizQuestions, exposed read-only through the
     * getters below.
     */
    private final MutableLiveData<List<QuizQuestionsModel>> quizQuestions = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<String> error = new MutableLiveData<>();

    /** The exam names that get a tab each. */
    public void getQuizExams(QuizTitleView view) {
        ApiClient.getInstance().getApi().getQuizUniqueExams().enqueue(new Callback<QuizExamsResponse>() {
            @Override
            public void onResponse(Call<QuizExamsResponse> call, Response<QuizExamsResponse> response) {
                QuizExamsResponse body = response.body();
                // The view receives null rather than an empty list for an error status or a
                // network failure, so it must handle null.
                view.setQuizExams(response.isSuccessful() && body != null ? body.getData() : null);
            }

            @Override
            public void onFailure(Call<QuizExamsResponse> call, Throwable t) {
                view.setQuizExams(null);
            }
        });
    }

    /** One page of an exam's quizzes, from the start offset. */
    public void getQuizTitles(int start, String exam, QuizTitleView view) {
        // Each page is tied to the logged-in user's id as well as the exam, and the start offset
        // is passed unchanged for paging.
        ApiClient.getInstance().getApi().getQuizTitles(start, LoginManager.getInstance().getUserId(), exam).enqueue(new Callback<QuizTitlesResponseModel>() {
            @Override
            public void onResponse(Call<QuizTitlesResponseModel> call, Response<QuizTitlesResponseModel> response) {
                QuizTitlesResponseModel body = response.body();
                view.setQuizTitles(response.isSuccessful() && body != null ? body.getData() : null);
            }

            @Override
            public void onFailure(Call<QuizTitlesResponseModel> call, Throwable t) {
                view.setQuizTitles(null);
            }
        });
    }

    /** One page of the latest quizzes of every exam: the titles asked for with no exam named. */
    public void getLatestQuiz(int start, QuizTitleView view) {
        // Results go to setLatestQuiz, so this list and the per-exam titles arrive through
        // separate setters and do not mix.
        ApiClient.getInstance().getApi().getQuizTitles(start, LoginManager.getInstance().getUserId(), null).enqueue(new Callback<QuizTitlesResponseModel>() {
            @Override
            public void onResponse(Call<QuizTitlesResponseModel> call, Response<QuizTitlesResponseModel> response) {
                QuizTitlesResponseModel body = response.body();
                view.setLatestQuiz(response.isSuccessful() && body != null ? body.getData() : null);
            }

            @Override
            public void onFailure(Call<QuizTitlesResponseModel> call, Throwable t) {
                view.setLatestQuiz(null);
            }
        });
    }

    /** The quiz's questions from the start offset, handed to the view. */
    public void getQuizQuestions(int start, int quizId, QuizQuestionView view) {
        // Unlike the overload below, this variant touches no LiveData, so the two can serve
        // different screens independently.
        ApiClient.getInstance().getApi().getQuizQuestions(start, quizId).enqueue(new Callback<QuizQuestionsResponse>() {
            @Override
            public void onResponse(Call<QuizQuestionsResponse> call, Response<QuizQuestionsResponse> response) {
                QuizQuestionsResponse body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    view.setQuizQuestions(body.getData());
                } else {
                    // An error status and a successful reply without data both show the same fixed
                    // text.
                    view.setLayoutForNoResult("No questions found");
                }
            }

            @Override
            public void onFailure(Call<QuizQuestionsResponse> call, Throwable t) {
                // The throwable's message can be null, and it is passed on unchanged.
                view.setLayoutForNoResult(t.getMessage());
            }
        });
    }

    /** The quiz's questions from the start offset, posted to getQuizQuestions() with the loading and error states. */
    public void getQuizQuestions(int start, int quizId) {
        // Loading is set before the call and cleared first in both callbacks, so observers see it
        // end before questions or an error arrive.
        loading.setValue(true);
        ApiClient.getInstance().getApi().getQuizQuestions(start, quizId).enqueue(new Callback<QuizQuestionsResponse>() {
            @Override
            public void onResponse(Call<QuizQuestionsResponse> call, Response<QuizQuestionsResponse> response) {
                loading.setValue(false);
                QuizQuestionsResponse body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    // The error is cleared before the new questions are posted, so an old message
                    // does not linger beside fresh data.
                    error.setValue(null);
                    quizQuestions.setValue(body.getData());
                } else {
                    // Retrofit's body() is null for an unsuccessful status, so the server message
                    // is used only when a successful reply lacks data; otherwise the fixed text
                    // applies.
                    error.setValue(body != null && body.getMessage() != null ? body.getMessage() : "No questions found");
                }
            }

            @Override
            public void onFailure(Call<QuizQuestionsResponse> call, Throwable t) {
                loading.setValue(false);
                error.setValue(t.getMessage());
            }
        });
    }

    public LiveData<List<QuizQuestionsModel>> getQuizQuestions() {
        // Returned as LiveData so observers cannot post values; only the callbacks of
        // getQuizQuestions(int, int) change it.
        return quizQuestions;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<String> getError() {
        return error;
    }

    /** Keeps the picked option on the loaded question of that id. */
    public void updateSelectedOption(String questionId, String selectedOption) {
        // Only questions loaded through the LiveData variant can be updated; before that load the
        // value is null and nothing happens.
        List<QuizQuestionsModel> questions = quizQuestions.getValue();
        if (questions == null) return;
        for (QuizQuestionsModel question : questions) {
            // The option is set on the shared question object in place; no new LiveData value is
            // posted, so observers are not notified. Every question with a matching id is updated.
            if (questionId != null && questionId.equals(question.getId())) question.setSelectedOption(selectedOption);
        }
    }

    /** Sends the attempt's answers; the first solution the server returns goes to responseSaved, or null when it failed. */
    public void saveResponseByApi(Context context, int quizId, String answerJson, QuizQuestionView view) {
        // The answer JSON is passed through as given, and the quiz id is sent as a string.
        ApiClient.getInstance().getApi().submitQuizAttempt(new HashMap<>(), LoginManager.getInstance().getUserId(), String.valueOf(quizId), answerJson).enqueue(new Callback<QuizSolutionResponseModel>() {
            @Override
            public void onResponse(Call<QuizSolutionResponseModel> call, Response<QuizSolutionResponseModel> response) {
                QuizSolutionResponseModel body = response.body();
                // Only the first entry of the returned list is used; an error status, empty data
                // or a failure all report null.
                view.responseSaved(response.isSuccessful() && body != null && body.getData() != null && !body.getData().isEmpty() ? body.getData().get(0) : null);
            }

            @Override
            public void onFailure(Call<QuizSolutionResponseModel> call, Throwable t) {
                view.responseSaved(null);
            }
        });
    }

    /** Reports an issue with one question of the quiz. */
    public void reportQuiz(int questionId, int quizId, String title, String description) {
        // The ids go into the body as strings, along with the logged-in user's id.
        ReportQuizQuestionBodyModel body = new ReportQuizQuestionBodyModel();
        body.setUser_id(LoginManager.getInstance().getUserId());
        body.setQuestion_id(String.valueOf(questionId));
        body.setQuiz_id(String.valueOf(quizId));
        body.setTitle(title);
        body.setDescription(description);
        // Both callbacks are empty, so the caller learns nothing of whether the report arrived.
        ApiClient.getInstance().getApi().reportQuizQuestion(body).enqueue(new Callback<StatusResponseModel>() {
            @Override
            public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
            }

            @Override
            public void onFailure(Call<StatusResponseModel> call, Throwable t) {
            }
        });
    }
}
