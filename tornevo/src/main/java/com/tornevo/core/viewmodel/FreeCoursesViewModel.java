/*
 * Fetches the data for the free-courses screens: the exam list, and for one exam its study items,
 * its classes of a type and its live and upcoming classes. Every method follows the same path:
 * check for a connection, queue one backend call, then send the reply to one StudyDataView setter
 * or to noData. The methods return nothing and report only through the view, so each request ends
 * in at most one call on it. Only the exam list is kept, in cachedFreeCourses. The other replies
 * go straight to the view, and the calls need no order.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassExamListResponse;
import com.tornevo.core.model.YoutubeClassResponse;
import com.tornevo.core.model.YoutubeClassStudyResponse;
import com.tornevo.core.model.YoutubeLiveAndUpcomingResponseModel;
import com.tornevo.core.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import listeners.StudyDataView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The free courses (the exams with free classes), and for one exam its study items, its classes
 * of a type and its live and upcoming classes, from the backend. Each reply goes to the screen's
 * StudyDataView; no reply body or a failure goes to its noData.
 */
public class FreeCoursesViewModel extends CustomViewModel {

    /**
     * Replaced on every reply that carries data. A reply without data, or a failure, leaves the
     * previous list in place, so a screen can still read the last good list after it hears noData.
     */
    private List<YoutubeClassExamListModel> cachedFreeCourses;

    public FreeCoursesViewModel(Application application) {
        super(application);
    }

    /** The free courses of the last reply, or null before any. */
    public List<YoutubeClassExamListModel> getCachedFreeCourses() {
        return cachedFreeCourses;
    }

    public void getFreeCourses(StudyDataView view) {
        // When offline, the view hears noData at once and no request is made, so one noData covers
        // no network, no data and a failed call alike.
        if (!AppUtils.isOnline(getApplication())) {
            view.noData();
            return;
        }
        // The call is queued, so this method returns before any reply and the callbacks run later.
        ApiClient.getInstance(getApplication()).getApi().getExamsList().enqueue(new Callback<YoutubeClassExamListResponse>() {
            @Override
            public void onResponse(Call<YoutubeClassExamListResponse> call, Response<YoutubeClassExamListResponse> response) {
                YoutubeClassExamListResponse body = response.body();
                // Retrofit leaves body null for a non-2xx reply, so error statuses also end here
                // as noData.
                if (body == null || body.getData() == null) {
                    view.noData();
                    return;
                }
                cachedFreeCourses = body.getData();
                view.setFreeCourses(cachedFreeCourses);
            }

            @Override
            public void onFailure(Call<YoutubeClassExamListResponse> call, Throwable t) {
                // A failure keeps cachedFreeCourses as it was.
                view.noData();
            }
        });
    }

    public void getYoutubeClassStudy(String examId, StudyDataView view) {
        if (!AppUtils.isOnline(getApplication())) {
            view.noData();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // A null examId is sent as an empty value rather than left out, so the request always
        // carries the examid key.
        params.put("examid", examId == null ? "" : examId);
        ApiClient.getInstance(getApplication()).getApi().getYoutubeClassStudyClasses(params).enqueue(new Callback<YoutubeClassStudyResponse>() {
            @Override
            public void onResponse(Call<YoutubeClassStudyResponse> call, Response<YoutubeClassStudyResponse> response) {
                YoutubeClassStudyResponse body = response.body();
                if (body == null || body.getData() == null) {
                    view.noData();
                    return;
                }
                // Only the data list is passed on; the rest of the body is dropped.
                view.setStudyData(body.getData());
            }

            @Override
            public void onFailure(Call<YoutubeClassStudyResponse> call, Throwable t) {
                view.noData();
            }
        });
    }

    /** The exam's classes of one type ("1": live). */
    public void getLive(String examId, String type, StudyDataView view) {
        if (!AppUtils.isOnline(getApplication())) {
            view.noData();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("examid", examId == null ? "" : examId);
        // type is put as given, without the null guard that examId gets.
        params.put("type", type);
        ApiClient.getInstance(getApplication()).getApi().getYouticeBoClasses(params).enqueue(new Callback<YoutubeClassResponse>() {
            @Override
            public void onResponse(Call<YoutubeClassResponse> call, Response<YoutubeClassResponse> response) {
                YoutubeClassResponse body = response.body();
                if (body == null || body.getData() == null) {
                    view.noData();
                    return;
                }
                // This uses the same setter as getLiveAndUpcomingVideos, so the view does not
                // learn which of the two calls answered.
                view.setLiveAndUpcomingData(body.getData());
            }

            @Override
            public void onFailure(Call<YoutubeClassResponse> call, Throwable t) {
                view.noData();
            }
        });
    }

    /**
     * Asks the backend for the free live and upcoming classes of one exam, with the same
     * empty-string handling of a null examId.
     */
    public void getLiveAndUpcomingVideos(String examId, StudyDataView view) {
        if (!AppUtils.isOnline(getApplication())) {
            view.noData();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("examid", examId == null ? "" : examId);
        ApiClient.getInstance(getApplication()).getApi().getFreeLiveAndUpcomingClasses(params).enqueue(new Callback<YoutubeLiveAndUpcomingResponseModel>() {
            @Override
            public void onResponse(Call<YoutubeLiveAndUpcomingResponseModel> call, Response<YoutubeLiveAndUpcomingResponseModel> response) {
                YoutubeLiveAndUpcomingResponseModel body = response.body();
                if (body == null || body.getData() == null) {
                    view.noData();
                    return;
                }
                view.setLiveAndUpcomingData(body.getData());
            }

            @Override
            public void onFailure(Call<YoutubeLiveAndUpcomingResponseModel> call, Throwable t) {
                view.noData();
            }
        });
    }
}
