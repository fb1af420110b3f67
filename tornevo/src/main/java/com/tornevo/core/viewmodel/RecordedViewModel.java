/*
 * Builds form-style parameter maps and fetches a course's content lists. Every course call starts
 * from courseParams, which adds the course id and the logged-in user id, and ends in the shared
 * answer callback, which clears loading and either hands the parsed body to the matching
 * StudyMaterialView setter or shows the no-result layout. getRecentClasses stands apart: it uses a
 * DataView and no loading state.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.AllRecordResponse;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import listeners.DataView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The recent (recorded) classes, a page at a time from the given offset (get/recent_classesv2). */
public class RecordedViewModel extends CustomViewModel {

    public RecordedViewModel(Application application) {
        super(application);
    }

    public void getRecentClasses(DataView view, int start) {
        Map<String, String> params = new HashMap<>();
        params.put("start", String.valueOf(start));
        params.put("userid", String.valueOf(LoginManager.getInstance().getUserId()));
        ApiClient.getInstance(getApplication()).getApi().getYoutubeClasses(params).enqueue(new Callback<AllRecordResponse>() {
            @Override
            public void onResponse(Call<AllRecordResponse> call, Response<AllRecordResponse> response) {
                AllRecordResponse body = response.body();
                // A missing body and an empty data list both end in noData, exactly as a network
                // failure does.
                if (body == null || AppUtils.isListEmpty(body.getData())) {
                    view.noData();
                    return;
                }
                view.setData(body.getData());
            }

            @Override
            public void onFailure(Call<AllRecordResponse> call, Throwable t) {
                view.noData();
            }
        });
    }

    /** A course's free content, a page from the given offset (get/course_class_freecontentv2). */
    public void getFreeContent(String courseId, listeners.StudyMaterialView view, Boolean isFolderCourse, int start) {
        Map<String, String> params = courseParams(courseId);
        params.put("start", String.valueOf(start));
        // Only Boolean.TRUE yields "1"; false and null both send "0", so a null flag cannot throw
        // on unboxing.
        params.put("folder_wise_course", Boolean.TRUE.equals(isFolderCourse) ? "1" : "0");
        view.loading(true);
        // Loading is turned on here and cleared inside answer on every outcome.
        ApiClient.getInstance(getApplication()).getApi().getRecentNotes(params).enqueue(answer(view, body -> view.setFreeContent(body.getData())));
    }

    /** A bought course's subjects (get/allsubjectfrmlivecourseclass). */
    public void getCourseSubjects(String courseId, listeners.StudyMaterialView view) {
        view.loading(true);
        ApiClient.getInstance(getApplication()).getApi().getMyCourseStudy(courseParams(courseId)).enqueue(answer(view, body -> view.setCourseSubjects(body.getData())));
    }

    /** A subject's topics (get/alltopicfrmlivecourseclass). */
    public void getAllTopics(String courseId, String subjectId, listeners.StudyMaterialView view) {
        Map<String, String> params = courseParams(courseId);
        params.put("subjectid", subjectId);
        // No loading(true) is sent for topics or concepts, yet answer still sends loading(false)
        // when the call ends.
        ApiClient.getInstance(getApplication()).getApi().getTopics(params).enqueue(answer(view, body -> view.setAllTopics(body.getData())));
    }

    /** A topic's concepts (get/allconceptfrmlivecourseclass). */
    public void getAllConcepts(String courseId, String subjectId, String topicId, listeners.StudyMaterialView view) {
        Map<String, String> params = courseParams(courseId);
        params.put("subjectid", subjectId);
        params.put("topicid", topicId);
        ApiClient.getInstance(getApplication()).getApi().getConcepts(params).enqueue(answer(view, body -> view.setAllConcept(body.getData())));
    }

    /**
     * A new map is built on each call, so callers can add their own keys without affecting other
     * requests.
     */
    private static Map<String, String> courseParams(String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseid", courseId);
        params.put("userid", String.valueOf(LoginManager.getInstance().getUserId()));
        return params;
    }

    /** Hands a body to the screen; a failed call shows the screen's no-result layout. */
    private static <T> Callback<T> answer(listeners.StudyMaterialView view, java.util.function.Consumer<T> handle) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                view.loading(false);
                // Retrofit gives a null body for an unsuccessful status, so that case shows the
                // HTTP reason phrase from response.message().
                if (response.body() == null) {
                    view.setLayoutForNoResult(response.message());
                    return;
                }
                // Each caller's consumer picks the data and the StudyMaterialView setter, so one
                // callback serves all four requests.
                handle.accept(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                view.loading(false);
                view.setLayoutForNoResult(t.getMessage());
            }
        };
    }
}
