/*
 * Loads a course's FAQs for its detail screen: getFAQs sends the user id, the item id and the
 * PurchaseType key of a course or folder course, and every outcome ends by handing the view a
 * list.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.FAQResponseModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import listeners.FaqView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The questions and answers of a course (a folder course when isFolder), fetched for its detail screen. */
public class FAQViewModel extends CustomViewModel {

    public FAQViewModel(Application application) {
        super(application);
    }

    /**
     * When showWait is true, the dialog opened here is closed on both callbacks before setFAQs, so
     * the list never arrives while this dialog is still up.
     */
    public void getFAQs(String itemId, boolean isFolder, FaqView view, boolean showWait) {
        if (showWait) {
            view.showPleaseWaitDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", LoginManager.getInstance().getUserId());
        params.put("item_id", itemId);
        // isFolder only chooses between FolderCourse and Course; the key is sent as a string.
        params.put("item_type", String.valueOf((isFolder ? PurchaseType.FolderCourse : PurchaseType.Course).getKey()));
        ApiClient.getInstance(getApplication()).getApi().getFAQs(params).enqueue(new Callback<FAQResponseModel>() {
            @Override
            public void onResponse(Call<FAQResponseModel> call, Response<FAQResponseModel> response) {
                if (showWait) {
                    view.dismissPleaseWaitDialog();
                }
                FAQResponseModel body = response.body();
                // An error, a missing body and missing data all give an empty list, never null.
                view.setFAQs(response.isSuccessful() && body != null && body.getData() != null ? body.getData() : new ArrayList<>());
            }

            @Override
            public void onFailure(Call<FAQResponseModel> call, Throwable t) {
                if (showWait) {
                    view.dismissPleaseWaitDialog();
                }
                view.setFAQs(new ArrayList<>());
            }
        });
    }
}
