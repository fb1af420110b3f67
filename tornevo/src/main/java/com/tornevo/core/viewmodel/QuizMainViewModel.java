package com.tornevo.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.tornevo.core.model.PopUpResponseModel;
import com.tornevo.core.model.RankModel;
import com.tornevo.core.model.RankResponse;
import com.tornevo.core.model.TopScorersResponseModel;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;

import app.api.ApiClient;
import listeners.QuizRankView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A quiz result's rank, its top scorers and the promo pop-ups, reported to the QuizRankView. */
public class QuizMainViewModel extends ViewModel {

    public void getQuizRank(int quizId, String userId, int marks, int maxMarks, QuizRankView view) {
        view.loading(true);
        ApiClient.getInstance().getApi().getQuizRank(quizId, userId, marks, maxMarks).enqueue(new Callback<RankResponse>() {
            @Override
            public void onResponse(Call<RankResponse> call, Response<RankResponse> response) {
                view.loading(false);
                RankResponse body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null && !body.getData().isEmpty()) {
                    RankModel rank = body.getData().get(0);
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
}
