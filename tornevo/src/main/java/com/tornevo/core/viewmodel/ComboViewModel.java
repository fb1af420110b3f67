/*
 * Fetches the combo list once per call, stores it in preferences as JSON and hands it to the
 * screen. getCombo parses that stored JSON back, and setSelectedCombo stores the chosen combo
 * under its own key.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.model.ComboModel;
import com.tornevo.core.model.ComboResponseModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import listeners.CombosView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The course combos (bundles) a screen offers; CourseFragment holds one beside its course list.
 * The last list fetched is kept, so a screen can show it at once; the picked combo is kept too.
 */
public class ComboViewModel extends CustomViewModel {
    private static final String COMBOS = "COMBO_LIST";
    private static final String SELECTED_COMBO = "SELECTED_COMBO";

    public ComboViewModel(Application application) {
        super(application);
    }

    /** The combos from the first, handed to setCombos; no connection or a failed call shows the no-connection layout. */
    public void fetchCombos(CombosView view) {
        // Offline, the call is never queued, and the screen gets the same no-connection callback
        // as a failed call.
        if (!AppUtils.isOnline(getApplication())) {
            view.setLayoutForNoConnection();
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getCombo(0, LoginManager.getInstance().getUserId()).enqueue(new Callback<ComboResponseModel>() {
            @Override
            public void onResponse(Call<ComboResponseModel> call, Response<ComboResponseModel> response) {
                ComboResponseModel body = response.body();
                // A success status is not enough on its own. A missing body or data list is
                // treated like a failure, and the stored list stays as it was.
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    // The list is stored before the view is told, so getCombo called from
                    // setCombos already returns the new list; apply updates memory at once and
                    // writes to disk later.
                    AppUtils.getPrefs(getApplication()).edit().putString(COMBOS, new Gson().toJson(body.getData())).apply();
                    view.setCombos(body.getData());
                } else {
                    view.setLayoutForNoConnection();
                }
            }

            @Override
            public void onFailure(Call<ComboResponseModel> call, Throwable t) {
                view.setLayoutForNoConnection();
            }
        });
    }

    /** The combos last fetched (none before the first fetch). */
    public List<ComboModel> getCombo() {
        List<ComboModel> list = new Gson().fromJson(AppUtils.getPrefs(getApplication()).getString(COMBOS, null),
                new TypeToken<List<ComboModel>>() { }.getType());
        // Gson returns null for a null string, so before the first fetch this gives an empty list
        // that can be modified.
        return list == null ? new ArrayList<>() : list;
    }

    public void setSelectedCombo(ComboModel combo) {
        // Overwrites any earlier pick; a null combo is stored as the JSON text null.
        AppUtils.getPrefs(getApplication()).edit().putString(SELECTED_COMBO, new Gson().toJson(combo)).apply();
    }
}
