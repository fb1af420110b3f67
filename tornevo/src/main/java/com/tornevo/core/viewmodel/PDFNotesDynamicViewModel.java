/*
 * Two flows share this class: paged notes go straight from the network to the screen, while
 * categories pass through a JSON cache in preferences. The category fetch writes the cache on
 * success and then always answers from it, so the screen sees fresh data online and the last saved
 * list offline or after a failure. Neither flow ever hands the screen null.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.PDFNotesDynamicDataModel;
import com.tornevo.core.model.PDFNotesDynamicListDataModel;
import com.tornevo.core.model.PDFNotesDynamicListResponseModel;
import com.tornevo.core.model.PDFNotesDynamicResponseModel;
import com.tornevo.core.utils.AppUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import listeners.StudyMaterialCategoryView;
import listeners.UniqueCategoriesView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The PDF notes of a category from the backend, a page at a time, handed to the screen's setNotes;
 * and the notes' categories, kept for the next start and handed to the screen's setCategory.
 */
public class PDFNotesDynamicViewModel extends CustomViewModel {

    public PDFNotesDynamicViewModel(Application application) {
        super(application);
    }

    public void getPDFNotesDynamicList(UniqueCategoriesView view, String category, int start) {
        // Offline, the screen gets an empty list at once and no loading indicator is shown.
        if (!AppUtils.isOnline(getApplication())) {
            view.setNotes(new ArrayList<PDFNotesDynamicListDataModel>());
            return;
        }
        view.loading(true);
        // Loading is turned off on every outcome before the notes are set, so the screen never
        // stays in the loading state.
        ApiClient.getInstance(getApplication()).getApi().getPDFNotesDynamicList(start, category).enqueue(new Callback<PDFNotesDynamicListResponseModel>() {
            @Override
            public void onResponse(Call<PDFNotesDynamicListResponseModel> call, Response<PDFNotesDynamicListResponseModel> response) {
                view.loading(false);
                PDFNotesDynamicListResponseModel body = response.body();
                // Retrofit leaves body() null for an unsuccessful HTTP status, and data may be
                // null too; either case becomes an empty list below.
                List<PDFNotesDynamicListDataModel> notes = response.isSuccessful() && body != null ? body.getData() : null;
                view.setNotes(notes == null ? new ArrayList<PDFNotesDynamicListDataModel>() : notes);
            }

            @Override
            public void onFailure(Call<PDFNotesDynamicListResponseModel> call, Throwable t) {
                view.loading(false);
                view.setNotes(new ArrayList<PDFNotesDynamicListDataModel>());
            }
        });
    }

    /** The categories kept from the last fetch (empty before one). */
    public List<PDFNotesDynamicDataModel> getAllPDFNotesDynamicList() {
        List<PDFNotesDynamicDataModel> list = new Gson().fromJson(AppUtils.getPrefs(getApplication()).getString("PDF_NOTES_DYNAMIC_CATEGORIES", null),
                new TypeToken<List<PDFNotesDynamicDataModel>>() { }.getType());
        // Gson returns null for a missing key, so the caller always receives a list, empty until
        // the first successful fetch.
        return list == null ? new ArrayList<>() : list;
    }

    /** Fetches the categories; a failure or an offline device hands the screen those kept. */
    public void getPDFNotesDynamic(StudyMaterialCategoryView view, boolean showLoading) {
        if (!AppUtils.isOnline(getApplication())) {
            view.setCategory(getAllPDFNotesDynamicList());
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getPDFNotesDynamicCategories().enqueue(new Callback<PDFNotesDynamicResponseModel>() {
            @Override
            public void onResponse(Call<PDFNotesDynamicResponseModel> call, Response<PDFNotesDynamicResponseModel> response) {
                PDFNotesDynamicResponseModel body = response.body();
                // The cache is overwritten only with a non-null list; an empty but non-null list
                // still replaces the saved one.
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    // apply() updates the in-memory preferences at once, so the read on the
                    // callback's last line already sees the new JSON.
                    AppUtils.getPrefs(getApplication()).edit().putString("PDF_NOTES_DYNAMIC_CATEGORIES", new Gson().toJson(body.getData())).apply();
                }
                view.setCategory(getAllPDFNotesDynamicList());
            }

            @Override
            public void onFailure(Call<PDFNotesDynamicResponseModel> call, Throwable t) {
                view.setCategory(getAllPDFNotesDynamicList());
            }
        });
    }
}
