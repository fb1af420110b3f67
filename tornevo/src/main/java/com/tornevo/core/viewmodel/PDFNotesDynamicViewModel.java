package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.PDFNotesDynamicListDataModel;
import com.tornevo.core.model.PDFNotesDynamicListResponseModel;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import listeners.UniqueCategoriesView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The PDF notes of a category from the backend, a page at a time, handed to the screen's setNotes. */
public class PDFNotesDynamicViewModel extends CustomViewModel {

    public PDFNotesDynamicViewModel(Application application) {
        super(application);
    }

    public void getPDFNotesDynamicList(UniqueCategoriesView view, String category, int start) {
        if (!AppUtils.isOnline(getApplication())) {
            view.setNotes(new ArrayList<PDFNotesDynamicListDataModel>());
            return;
        }
        view.loading(true);
        ApiClient.getInstance(getApplication()).getApi().getPDFNotesDynamicList(start, category).enqueue(new Callback<PDFNotesDynamicListResponseModel>() {
            @Override
            public void onResponse(Call<PDFNotesDynamicListResponseModel> call, Response<PDFNotesDynamicListResponseModel> response) {
                view.loading(false);
                PDFNotesDynamicListResponseModel body = response.body();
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
}
