/*
 * Makes one asynchronous quiz-titles call for the course and the logged-in user. It answers the
 * view exactly once, on either the response path or the failure path.
 */
package com.tornevo.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.tornevo.core.model.QuizTitlesResponseModel;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;

import app.api.ApiClient;
import listeners.QuizTitlesView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A course's quizzes, handed to the view (an empty list when there are none or the call failed). */
public class CourseQuizViewModel extends ViewModel {
    public void getCourseQuiz(QuizTitlesView view, String courseId) {
        // The third argument goes as null, and unlike the other view models here this one gets
        // ApiClient without a context.
        ApiClient.getInstance().getApi().getQuizTitlesByCourse(courseId, LoginManager.getInstance().getUserId(), null).enqueue(new Callback<QuizTitlesResponseModel>() {
            @Override
            public void onResponse(Call<QuizTitlesResponseModel> call, Response<QuizTitlesResponseModel> response) {
                QuizTitlesResponseModel body = response.body();
                view.setQuizTitles(response.isSuccessful() && body != null && body.getData() != null ? body.getData() : new ArrayList<>());
            }

            @Override
            public void onFailure(Call<QuizTitlesResponseModel> call, Throwable t) {
                view.setQuizTitles(new ArrayList<>());
            }
        });
    }
}
