/*
 * Fetches a course's group list for the given course id and item type and hands it to
 * TelegramListView, or shows the no-data layout instead.
 */
package com.tornevo.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.tornevo.core.model.TelegramResponse;

import app.api.ApiClient;
import listeners.TelegramListView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Loads a course's Telegram/WhatsApp groups (item type "1" course, "10" folder course). */
public class TelegramViewModel extends ViewModel {

    public void fetch(TelegramListView view, String courseId, String itemType) {
        // Extends plain ViewModel with no Application, so the client is obtained through the
        // no-argument getInstance.
        ApiClient.getInstance().getApi().getTeleGramID(courseId, itemType).enqueue(new Callback<TelegramResponse>() {
            @Override
            public void onResponse(Call<TelegramResponse> call, Response<TelegramResponse> response) {
                TelegramResponse body = response.body();
                // Only a successful answer with a non-empty list reaches setTelegramList;
                // everything else, including a network failure, gives setNoDataLayout.
                if (response.isSuccessful() && body != null && body.getData() != null && !body.getData().isEmpty()) {
                    view.setTelegramList(body.getData());
                } else {
                    view.setNoDataLayout();
                }
            }

            @Override
            public void onFailure(Call<TelegramResponse> call, Throwable t) {
                view.setNoDataLayout();
            }
        });
    }
}
