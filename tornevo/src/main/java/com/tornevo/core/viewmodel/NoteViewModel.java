/*
 * Fetches one page of PDF notes for a category. It always answers with setNotes and never with an
 * error callback.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.MaterialResponse;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import listeners.NotesView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The notes (PDF notes of a category) from the backend, a page at a time, handed to the screen's setNotes. */
public class NoteViewModel extends CustomViewModel {

    public NoteViewModel(Application application) {
        super(application);
    }

    /** The page of notes of the category from start; an empty page when there are no more. */
    public void getNotes(NotesView view, String category, int start) {
        // Offline gives the same empty list as the end of the notes, so the screen cannot tell the
        // two apart.
        if (!AppUtils.isOnline(getApplication())) {
            view.setNotes(new ArrayList<StudyModel>());
            return;
        }
        // getPdfList takes the offset first, then the category.
        ApiClient.getInstance(getApplication()).getApi().getPdfList(start, category).enqueue(new Callback<MaterialResponse>() {
            @Override
            public void onResponse(Call<MaterialResponse> call, Response<MaterialResponse> response) {
                MaterialResponse body = response.body();
                List<StudyModel> data = body == null ? null : body.getData();
                // Only a 2xx reply with a data list counts. Anything else, and a failure below,
                // becomes an empty list.
                view.setNotes(response.isSuccessful() && data != null ? data : new ArrayList<StudyModel>());
            }

            @Override
            public void onFailure(Call<MaterialResponse> call, Throwable t) {
                view.setNotes(new ArrayList<StudyModel>());
            }
        });
    }
}
