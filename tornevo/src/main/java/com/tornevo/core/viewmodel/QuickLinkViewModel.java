/*
 * Requests one page of quick links at the given offset and hands the list to a LoadingListView,
 * wrapping the call in loading on and off.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.QuickLinkDataModel;
import com.tornevo.core.model.QuickLinkResponseModel;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import listeners.LoadingListView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The quick links of the home page, page by page from the backend.
 */
public class QuickLinkViewModel extends CustomViewModel {

    public QuickLinkViewModel(Application application) {
        super(application);
    }

    public void getQuickLinksForHomePage(LoadingListView view, int start) {
        // Offline, the method returns without touching the view: no loading state and no setList
        // call.
        if (!AppUtils.isOnline(getApplication())) {
            return;
        }
        view.loading(true);
        ApiClient.getInstance(getApplication()).getApi().getQuickLinks(start).enqueue(new Callback<QuickLinkResponseModel>() {
            @Override
            public void onResponse(Call<QuickLinkResponseModel> call, Response<QuickLinkResponseModel> response) {
                QuickLinkResponseModel body = response.body();
                // The HTTP status is not checked here, but Retrofit gives a null body on an
                // unsuccessful response, so errors also end as an empty list.
                List<QuickLinkDataModel> list = body == null || body.getData() == null ? new ArrayList<>() : body.getData();
                view.loading(false);
                view.setList(list);
            }

            @Override
            public void onFailure(Call<QuickLinkResponseModel> call, Throwable t) {
                // A network failure looks the same to the screen as an empty page.
                view.loading(false);
                view.setList(new ArrayList<>());
            }
        });
    }
}
