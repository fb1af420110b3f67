/*
 * Loads every live course class in one request, builds the section names from them, and filters by
 * section locally without asking the backend again. fetchAllLiveVideos must run first: until its
 * reply arrives, sections and allClasses are empty, so every section shows an empty list and
 * isLiveClassPresent is false.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.ModelLiveClassesData;
import com.tornevo.core.model.ModelLiveClassesResponse;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;

import app.api.ApiClient;
import listeners.LiveVideosView2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All live course classes, fetched from the backend in one list. The sections are "All" and each
 * exam the classes name, in the order first met; a section shows its exam's classes.
 */
public class LiveClassesViewModel extends CustomViewModel {

    /**
     * Replaced, not refilled, on each reply. shownClasses may be this same list object while the
     * All section is shown.
     */
    private ArrayList<ModelLiveClassesData> allClasses = new ArrayList<>();
    private ArrayList<ModelLiveClassesData> shownClasses = new ArrayList<>();
    /**
     * Once a reply has arrived, index 0 is always "All" and each index above 0 holds the exam name
     * that getLiveClassBySection matches.
     */
    private final ArrayList<String> sections = new ArrayList<>();

    public LiveClassesViewModel(Application application) {
        super(application);
    }

    public void fetchAllLiveVideos(LiveVideosView2 view) {
        if (!AppUtils.isOnline(getApplication())) {
            view.setLayoutForNoConnection();
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getLiveCourseClasses().enqueue(new Callback<ModelLiveClassesResponse>() {
            @Override
            public void onResponse(Call<ModelLiveClassesResponse> call, Response<ModelLiveClassesResponse> response) {
                ModelLiveClassesResponse body = response.body();
                // A missing body or data list becomes an empty list, which still yields the single
                // section "All".
                allClasses = body == null || body.getData() == null ? new ArrayList<ModelLiveClassesData>() : body.getData();
                sections.clear();
                sections.add("All");
                for (ModelLiveClassesData data : allClasses) {
                    // Classes with a null exam get no section and appear only under All. The
                    // contains check keeps each exam once, in the order first met: exams A, B, A
                    // give the sections All, A, B.
                    if (data.getExam() != null && !sections.contains(data.getExam())) {
                        sections.add(data.getExam());
                    }
                }
                shownClasses = allClasses;
                // Every fetch resets the view to section 0.
                view.setSection(sections, 0);
                view.setLiveVideos(allClasses);
            }

            @Override
            public void onFailure(Call<ModelLiveClassesResponse> call, Throwable t) {
                view.setLayoutForNoConnection();
            }
        });
    }

    /** Shows the classes of the given section (0 is all of them). */
    public void getLiveClassBySection(LiveVideosView2 view, int section) {
        // A negative or out-of-range index falls back to all classes instead of throwing.
        if (section <= 0 || section >= sections.size()) {
            shownClasses = allClasses;
        } else {
            shownClasses = new ArrayList<>();
            for (ModelLiveClassesData data : allClasses) {
                // The match is exact, with the section name on the left, so a class with a null
                // exam never matches and never throws.
                if (sections.get(section).equals(data.getExam())) {
                    shownClasses.add(data);
                }
            }
        }
        view.setLiveVideos(shownClasses);
    }

    /** Whether the section shown has any class. */
    public boolean isLiveClassPresent() {
        return !shownClasses.isEmpty();
    }
}
