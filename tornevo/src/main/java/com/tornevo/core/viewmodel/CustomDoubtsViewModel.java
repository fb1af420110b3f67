/*
 * Wraps the doubt endpoints of the backend. Each public method builds one Retrofit call from the
 * ApiClient singleton, bound to the application, and enqueues it. The shared Reply adapter
 * collapses every outcome into a single done(body) call. Read requests pass their list, or null,
 * to the DoubtsView. Posting requests show a wait dialog, and every write reports success only
 * when a body came back. Audio upload is handed to a fresh ImageHelperViewModel, and the selected
 * recording is kept in shared preferences as JSON. No request keeps state in the view model, so
 * the calls do not depend on each other's order.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.net.Uri;

import com.google.gson.Gson;
import com.tornevo.core.model.AddDoubtModel;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AddDoubtCommentModel;
import com.tornevo.core.model.CustomResponse;
import com.tornevo.core.model.DoubtCommentResponseModel;
import com.tornevo.core.model.DoubtExamResponseModel;
import com.tornevo.core.model.DoubtListResponseModel;
import com.tornevo.core.model.TeacherCourseResponseModel;
import com.tornevo.core.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import listeners.DoubtsView;
import listeners.UploadView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The doubts of the backend ("doubt/..."): the exams and a course's teachers to ask under, the
 * doubts asked, a new doubt posted or one removed, a doubt's comments, a comment posted or
 * removed, and an audio attachment uploaded first.
 */
public class CustomDoubtsViewModel extends CustomViewModel {

    public CustomDoubtsViewModel(Application application) {
        super(application);
    }

    /**
     * Collapses Retrofit's two callbacks into one. A successful response passes its body, while an
     * HTTP error (whose body Retrofit leaves null) and a network failure both give done a null, so
     * subclasses need only a null check.
     */
    private abstract static class Reply<T> implements Callback<T> {
        abstract void done(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            done(response.body());
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            done(null);
        }
    }

    public void getDoubtExams(DoubtsView view) {
        // The fixed "-1" first argument is sent unchanged, as it is for the doubt list and the
        // comments. The exams reach the view, or null on any failure.
        ApiClient.getInstance(getApplication()).getApi().getDoubtExam("-1").enqueue(new Reply<DoubtExamResponseModel>() {
            @Override
            void done(DoubtExamResponseModel body) {
                view.setDoubtExams(body == null ? null : body.getData());
            }
        });
    }

    public void getTeachers(DoubtsView view, int courseId, String type) {
        // Teachers are filtered by a query map that holds course_id as decimal text (course 42
        // becomes "42") and type as given.
        Map<String, String> params = new HashMap<>();
        params.put("course_id", String.valueOf(courseId));
        params.put("type", type);
        ApiClient.getInstance(getApplication()).getApi().getTeacherParametersList(params).enqueue(new Reply<TeacherCourseResponseModel>() {
            @Override
            void done(TeacherCourseResponseModel body) {
                view.setTeachers(body == null ? null : body.getData());
            }
        });
    }

    public void getDoubtList(DoubtsView view, String userId, String courseId) {
        ApiClient.getInstance(getApplication()).getApi().getDoubtList("-1", userId, courseId).enqueue(new Reply<DoubtListResponseModel>() {
            @Override
            void done(DoubtListResponseModel body) {
                view.setDoubtList(body == null ? null : body.getData());
            }
        });
    }

    public void addNewDoubt(DoubtsView view, AddDoubtModel doubt, boolean isFolder) {
        // The dialog opens before the request and is closed in done on every outcome, so it cannot
        // stay on screen after a failure.
        view.showPleaseWaitDialog();
        // Every field comes from the AddDoubtModel, with isFolder sent as "1" or "0". The image
        // and audio fields are addresses, so an attachment has to be uploaded before this call to
        // have one.
        ApiClient.getInstance(getApplication()).getApi().addDoubtApi(doubt.getTitle(), doubt.getExamId(), doubt.getUserId(),
                doubt.getUserName(), doubt.getCourseId(), doubt.getTeacherId(), doubt.getImageUrl(), doubt.getTeacherName(),
                doubt.getAudioUrl(), isFolder ? "1" : "0").enqueue(new Reply<CustomResponse>() {
            @Override
            void done(CustomResponse body) {
                view.dismissPleaseWaitDialog();
                // A failed post only closes the dialog. The success callback runs only when a body
                // came back.
                if (body != null) {
                    view.doubtAddedSuccessfully(false);
                }
            }
        });
    }

    public void removeDoubt(DoubtsView view, String doubtId) {
        // Removal shows no dialog, and a failure reaches the view as nothing at all.
        ApiClient.getInstance(getApplication()).getApi().removeDoubtApi(doubtId).enqueue(new Reply<CustomResponse>() {
            @Override
            void done(CustomResponse body) {
                if (body != null) {
                    view.doubtDeletedSuccessfully(false);
                }
            }
        });
    }

    /** The audio file is uploaded as ImageHelperViewModel uploads an image; the callback gets its address. */
    public void uploadAudioByApi(UploadView view, String folderId, Uri uri) {
        // A new ImageHelperViewModel is built on each call and shares only the application; ".mp3"
        // is passed as the file extension.
        new ImageHelperViewModel(getApplication()).uploadByApi(view, ".mp3", uri, folderId);
    }

    public void setSelectedRecordVideo(AllRecordModel model) {
        // The model is stored as JSON under "SELECTED_RECORD_VIDEO" and replaces any earlier
        // choice. apply writes in the background.
        AppUtils.getPrefs(getApplication()).edit().putString("SELECTED_RECORD_VIDEO", new Gson().toJson(model)).apply();
    }

    public void getDoubtComments(DoubtsView view, String doubtId) {
        ApiClient.getInstance(getApplication()).getApi().getDoubtComment("-1", doubtId).enqueue(new Reply<DoubtCommentResponseModel>() {
            @Override
            void done(DoubtCommentResponseModel body) {
                view.setDoubtComments(body == null ? null : body.getData());
            }
        });
    }

    public void addNewDoubtComment(DoubtsView view, AddDoubtCommentModel comment) {
        view.showPleaseWaitDialog();
        ApiClient.getInstance(getApplication()).getApi().addDoubtCommentApi(comment.getDoubtId(), comment.getCommentMsg(),
                comment.getUserId(), comment.getUserName(), comment.getImageUrl(), comment.getAudioUrl()).enqueue(new Reply<CustomResponse>() {
            @Override
            void done(CustomResponse body) {
                view.dismissPleaseWaitDialog();
                if (body != null) {
                    // Success goes through doubtAddedSuccessfully, the same callback a new doubt
                    // uses, so the view reacts to both in the same way.
                    view.doubtAddedSuccessfully(false);
                }
            }
        });
    }

    public void removeDoubtComment(DoubtsView view, String commentId) {
        ApiClient.getInstance(getApplication()).getApi().removeDoubtCommentApi(commentId).enqueue(new Reply<CustomResponse>() {
            @Override
            void done(CustomResponse body) {
                if (body != null) {
                    // Shares doubtDeletedSuccessfully with removeDoubt, and like it stays silent
                    // on failure.
                    view.doubtDeletedSuccessfully(false);
                }
            }
        });
    }
}
