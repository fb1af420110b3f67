package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.QuizTitleByIdResponse;
import com.tornevo.core.utils.LoginManager;

import app.api.ApiClient;
import listeners.TestTitleView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A class video's quiz: the quiz title of the given id (get/quiztitlebyid), handed to the screen. */
public class VideoQuizViewModel extends CustomViewModel {

    public VideoQuizViewModel(Application application) {
        super(application);
    }

    public void fetchQuizByTitleId(TestTitleView view, String titleId) {
        view.fetchingData(true);
        ApiClient.getInstance(getApplication()).getApi().getQuizTitleById(titleId, LoginManager.getInstance().getUserId()).enqueue(new Callback<QuizTitleByIdResponse>() {
            @Override
            public void onResponse(Call<QuizTitleByIdResponse> call, Response<QuizTitleByIdResponse> response) {
                view.fetchingData(false);
                QuizTitleByIdResponse body = response.body();
                if (body != null && body.getData() != null) {
                    view.setQuizTitleModel(body.getData());
                }
            }

            @Override
            public void onFailure(Call<QuizTitleByIdResponse> call, Throwable t) {
                view.fetchingData(false);
            }
        });
    }
}
