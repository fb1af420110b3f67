/*
 * Builds a type-and-start request for study material, sends it to one of two endpoints, and sends
 * both through enqueue, which reports to DataOrEmptyView. A successful answer for start "0" also
 * records in preferences, keyed by type, whether that first page was empty. The is...Empty checks
 * read those flags back. Offline, the view gets noData without a request.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.MaterialResponse;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import listeners.DataOrEmptyView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Study material of one type (e-books, notes, syllabus, mock-test PDFs ...) from the backend, a page
 * at a time, handed to the screen's setData, or noData when there is none.
 */
public class StudyMaterialViewModel extends CustomViewModel {

    public StudyMaterialViewModel(Application application) {
        super(application);
    }

    /** The page of material of the given type from start. */
    public void getStudyMaterialsByType(String type, DataOrEmptyView view, String start) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // start is kept as text; only exactly "0" counts as the first page when enqueue sets the
        // empty flag.
        params.put("start", start);
        fetch(params, view);
    }

    /** The mock-test PDFs (material of the given type), all from the first. */
    public void getMockTestPdf(String type, DataOrEmptyView view) {
        // Always asks from "0", so each call also refreshes the empty flag for this type.
        getStudyMaterialsByType(type, view, "0");
    }

    /** The page of the PDF section's material of the given type from start. */
    public void getPDF(String type, DataOrEmptyView view, String start) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("start", start);
        if (!AppUtils.isOnline(getApplication())) {
            view.noData();
            return;
        }
        // The PDF endpoint shares enqueue, so its first pages write the same STUDY_MATERIAL_EMPTY_
        // keys as the type endpoint.
        enqueue(ApiClient.getInstance(getApplication()).getApi().getPdfSection(params), params, view);
    }

    private void fetch(Map<String, String> params, DataOrEmptyView view) {
        if (!AppUtils.isOnline(getApplication())) {
            view.noData();
            return;
        }
        enqueue(ApiClient.getInstance(getApplication()).getApi().getStudyMaterialByType(params), params, view);
    }

    /**
     * Whether a section's first page (material of the type, from "0") last came back empty; a
     * section not fetched yet counts as not empty.
     */
    private boolean isEmpty(String type) {
        // Example: a successful first page of type "2" with no items stores STUDY_MATERIAL_EMPTY_2
        // as true, and isNotesEmpty then returns true until a non-empty first page arrives.
        return AppUtils.getPrefs(getApplication()).getBoolean("STUDY_MATERIAL_EMPTY_" + type, false);
    }

    public boolean isEBooksEmpty() {
        return isEmpty("1");
    }

    public boolean isNotesEmpty() {
        return isEmpty("2");
    }

    public boolean isWebStoreEmpty() {
        return isEmpty("4");
    }

    public boolean isStudyMaterialEmpty() {
        return isEmpty("11");
    }

    private void enqueue(Call<MaterialResponse> request, Map<String, String> params, DataOrEmptyView view) {
        request.enqueue(new Callback<MaterialResponse>() {
            @Override
            public void onResponse(Call<MaterialResponse> call, Response<MaterialResponse> response) {
                MaterialResponse body = response.body();
                List<StudyModel> data = body == null ? null : body.getData();
                if (response.isSuccessful() && "0".equals(params.get("start"))) {
                    // A missing body counts as empty; error statuses and network failures leave
                    // the flag unchanged.
                    AppUtils.getPrefs(getApplication()).edit().putBoolean("STUDY_MATERIAL_EMPTY_" + params.get("type"), data == null || data.isEmpty()).apply();
                }
                // An error status, a missing body or an empty list all give noData, the same as a
                // network failure.
                if (response.isSuccessful() && data != null && !data.isEmpty()) {
                    view.setData(data);
                } else {
                    view.noData();
                }
            }

            @Override
            public void onFailure(Call<MaterialResponse> call, Throwable t) {
                view.noData();
            }
        });
    }
}
