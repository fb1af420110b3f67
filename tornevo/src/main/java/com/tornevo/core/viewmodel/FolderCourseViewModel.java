/*
 * Loads the folder course lists and contents over the API and keeps some of them as JSON in the
 * app's shared preferences, so screens can show the last good copy. Most network methods follow
 * one pattern: build the request, turn a missing body or data list into an empty list, and pass
 * the result to the view. Several check connectivity first and then either return silently or
 * answer from the cache. Course pages are cached only from a successful first page. A separate
 * part tracks the user's YouTube channel link by listening on a Realtime Database path until
 * removeYtMembershipListener detaches it.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.FolderCourseResponseModel;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import listeners.FeaturedFolderView;
import listeners.FolderCoursesView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Folder courses: the pages of the folder course list (for the chosen "NEW_COURSE_FILTER"), the
 * featured ones (kept in the app's preferences) and the course the user picked
 * ("SELECTED_FOLDER_COURSE").
 */
public class FolderCourseViewModel extends CustomViewModel {

    /**
     * Preference keys for the picked course and the featured list; both hold Gson JSON.
     */
    private static final String SELECTED_FOLDER_COURSE = "SELECTED_FOLDER_COURSE";
    private static final String FEATURED_FOLDER_COURSES = "FEATURED_FOLDER_COURSES";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public FolderCourseViewModel(Application application) {
        super(application);
        preferences = AppUtils.getPrefs(application);
    }

    public void setSelectedCourse(CourseModel course) {
        preferences.edit().putString(SELECTED_FOLDER_COURSE, gson.toJson(course)).apply();
    }

    /**
     * Null when no course has been picked yet.
     */
    public CourseModel getSelectedCourse() {
        return gson.fromJson(preferences.getString(SELECTED_FOLDER_COURSE, null), CourseModel.class);
    }

    /**
     * Gson gives null when nothing is stored, and that becomes an empty list here. The other
     * cached-list getters in this class do the same.
     */
    public List<CourseModel> getFeaturedFolderCourses() {
        List<CourseModel> list = gson.fromJson(preferences.getString(FEATURED_FOLDER_COURSES, null),
                new TypeToken<List<CourseModel>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public void getFeaturedFolderCourses(FeaturedFolderView view) {
        // When offline, the view is not called at all and keeps whatever it already shows.
        if (!AppUtils.isOnline(getApplication())) {
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getFeaturedCategoryIdCourses()
                .enqueue(new Callback<FolderCourseResponseModel>() {
                    @Override
                    public void onResponse(Call<FolderCourseResponseModel> call, Response<FolderCourseResponseModel> response) {
                        List<CourseModel> courses = courses(response.body());
                        // Only a 2xx reply replaces the cache. An error reply still reaches the
                        // view as the empty list from courses; only a transport failure falls back
                        // to the cached list.
                        if (response.isSuccessful()) {
                            preferences.edit().putString(FEATURED_FOLDER_COURSES, gson.toJson(courses)).apply();
                        }
                        view.setFeaturedFolderCourses(courses);
                    }

                    @Override
                    public void onFailure(Call<FolderCourseResponseModel> call, Throwable t) {
                        view.setFeaturedFolderCourses(getFeaturedFolderCourses());
                    }
                });
    }

    /** The page of folder courses from start; the view gets the page and its size. */
    public void getFolderCourses(FolderCoursesView view, int start) {
        if (!AppUtils.isOnline(getApplication())) {
            // Offline gives an empty page at once, without consulting any cache.
            view.setFolderCourses(new ArrayList<>(), 0);
            return;
        }
        // Null when no filter has been chosen; it is passed to the API as is.
        String filter = preferences.getString("NEW_COURSE_FILTER", null);
        ApiClient.getInstance(getApplication()).getApi().getCourseListNew(String.valueOf(start), filter)
                .enqueue(new Callback<FolderCourseResponseModel>() {
                    @Override
                    public void onResponse(Call<FolderCourseResponseModel> call, Response<FolderCourseResponseModel> response) {
                        List<CourseModel> courses = courses(response.body());
                        // The second argument is always the size of the list just given.
                        view.setFolderCourses(courses, courses.size());
                    }

                    @Override
                    public void onFailure(Call<FolderCourseResponseModel> call, Throwable t) {
                        view.setFolderCourses(new ArrayList<>(), 0);
                    }
                });
    }

    /** The folder courses of this filter as kept from their last first page (empty when none). */
    public List<CourseModel> getCacheFilterCourses(String filterId) {
        // filterId is the raw filter value, so the no-filter case reads the key FOLDER_COURSES_
        // with an empty suffix.
        List<CourseModel> list = gson.fromJson(preferences.getString("FOLDER_COURSES_" + filterId, null),
                new TypeToken<List<CourseModel>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The page of folder courses of the chosen filter ("NEW_COURSE_FILTER") from start, as
     * getFolderCourses; a first page that came is kept for getCacheFilterCourses.
     */
    public void getFolderCoursesContent(FolderCoursesView view, int start) {
        if (!AppUtils.isOnline(getApplication())) {
            // The empty default matches the key used below when a null filter's page is saved. The
            // count passed is 0, not the size of the cached list.
            view.setFolderCourses(getCacheFilterCourses(preferences.getString("NEW_COURSE_FILTER", "")), 0);
            return;
        }
        String filter = preferences.getString("NEW_COURSE_FILTER", null);
        ApiClient.getInstance(getApplication()).getApi().getCourseListNew(String.valueOf(start), filter)
                .enqueue(new Callback<FolderCourseResponseModel>() {
                    @Override
                    public void onResponse(Call<FolderCourseResponseModel> call, Response<FolderCourseResponseModel> response) {
                        List<CourseModel> courses = courses(response.body());
                        // Only a successful page from start 0 is kept, so later pages never
                        // overwrite the cache; for filter 7, the key is FOLDER_COURSES_7.
                        if (response.isSuccessful() && start == 0) {
                            preferences.edit().putString("FOLDER_COURSES_" + (filter == null ? "" : filter), gson.toJson(courses)).apply();
                        }
                        view.setFolderCourses(courses, courses.size());
                    }

                    @Override
                    public void onFailure(Call<FolderCourseResponseModel> call, Throwable t) {
                        view.setFolderCourses(new ArrayList<>(), 0);
                    }
                });
    }

    /** The OTT home's bonus folder contents as last shown (empty when none). */
    public List<com.tornevo.core.model.AllRecordModel> getCachedFolderContentBonus() {
        // Holds what the last successful first page of getFolderCoursesContentsV2onOTT stored.
        List<com.tornevo.core.model.AllRecordModel> list = gson.fromJson(preferences.getString("FOLDER_CONTENT_BONUS", null),
                new TypeToken<List<com.tornevo.core.model.AllRecordModel>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The OTT home's bonus folder: one page of the folder's contents as getFolderCoursesContentsV2,
     * the first page kept for getCachedFolderContentBonus.
     */
    public void getFolderCoursesContentsV2onOTT(listeners.CourseContentsView view, int start, String courseId, String folderId, String search) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("course_id", courseId);
        params.put("parent_id", folderId);
        // A negative start is sent as 0, and the cache check below uses start <= 0. So start -1
        // both asks for and keeps the first page.
        params.put("start", String.valueOf(Math.max(start, 0)));
        if (search != null) params.put("search", search);
        ApiClient.getInstance(getApplication()).getApi().getSubFolderContents(params)
                .enqueue(new Callback<com.tornevo.core.model.AllRecordResponse>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.AllRecordResponse> call, Response<com.tornevo.core.model.AllRecordResponse> response) {
                        com.tornevo.core.model.AllRecordResponse body = response.body();
                        List<com.tornevo.core.model.AllRecordModel> contents = body != null && body.getData() != null ? body.getData() : new ArrayList<>();
                        if (response.isSuccessful() && start <= 0) {
                            preferences.edit().putString("FOLDER_CONTENT_BONUS", gson.toJson(contents)).apply();
                        }
                        // folderId goes back with the records so the view can match the reply to
                        // the folder it asked for.
                        view.setCourseContentsV2(contents, folderId);
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.AllRecordResponse> call, Throwable t) {
                        view.setCourseContentsV2(new ArrayList<>(), folderId);
                    }
                });
    }

    /** The user's YouTube membership (ytsubscription/get-yt-membership-details); the view gets it when it came. */
    public void getYoutubeSubscription(listeners.YoutubeAccountView view) {
        ApiClient.getInstance(getApplication()).getApi().getYoutubeSubsciptionData()
                .enqueue(new Callback<com.tornevo.core.model.YoutubeSubsciptionData>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.YoutubeSubsciptionData> call, Response<com.tornevo.core.model.YoutubeSubsciptionData> response) {
                        // A failed or empty reply is dropped without telling the view.
                        if (response.isSuccessful() && response.body() != null) {
                            view.getYoutubeSubscriptionData(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.YoutubeSubsciptionData> call, Throwable t) {
                    }
                });
    }

    /**
     * One page of a course folder's contents from start (get/folder_contentsv3), narrowed to the search text when one is
     * given; the view gets the records and the folder asked for, empty on failure.
     */
    public void getFolderCoursesContentsV2(listeners.CourseContentsView view, int start, String courseId, String folderId, String search) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("course_id", courseId);
        params.put("parent_id", folderId);
        // Here start is sent unclamped, unlike the OTT variant, and nothing is cached.
        params.put("start", String.valueOf(start));
        if (search != null) params.put("search", search);
        ApiClient.getInstance(getApplication()).getApi().getSubFolderContents(params)
                .enqueue(new Callback<com.tornevo.core.model.AllRecordResponse>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.AllRecordResponse> call, Response<com.tornevo.core.model.AllRecordResponse> response) {
                        com.tornevo.core.model.AllRecordResponse body = response.body();
                        view.setCourseContentsV2(body != null && body.getData() != null ? body.getData() : new ArrayList<>(), folderId);
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.AllRecordResponse> call, Throwable t) {
                        view.setCourseContentsV2(new ArrayList<>(), folderId);
                    }
                });
    }

    /** A combo course's sub-courses (get/get_sub_folder_courses); the view gets them, empty on failure. */
    public void getSubFolderCourses(String courseId, listeners.CourseContentsView view) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("course_id", courseId);
        ApiClient.getInstance(getApplication()).getApi().getSubFolderCourses(params)
                .enqueue(new Callback<com.tornevo.core.model.CourseResponseModel>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.CourseResponseModel> call, Response<com.tornevo.core.model.CourseResponseModel> response) {
                        com.tornevo.core.model.CourseResponseModel body = response.body();
                        // A missing body or data list gives the view an empty list, the same as a
                        // failure.
                        view.setSubFolderCourse(body != null && body.getData() != null ? body.getData() : new ArrayList<>());
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.CourseResponseModel> call, Throwable t) {
                        view.setSubFolderCourse(new ArrayList<>());
                    }
                });
    }

    /** The page of free courses from start (get/freecourselistnew); the view gets the page, empty on failure. */
    public void getFolderFreeCourse(int start, listeners.FreeCoursesView view) {
        ApiClient.getInstance(getApplication()).getApi().getFreeCourses(String.valueOf(start))
                .enqueue(new Callback<com.tornevo.core.model.CourseResponseModel>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.CourseResponseModel> call, Response<com.tornevo.core.model.CourseResponseModel> response) {
                        com.tornevo.core.model.CourseResponseModel body = response.body();
                        // A missing body or data list gives the view an empty page.
                        view.setFolderFreeCourses(body == null || body.getData() == null ? new ArrayList<>() : body.getData());
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.CourseResponseModel> call, Throwable t) {
                        view.setFolderFreeCourses(new ArrayList<>());
                    }
                });
    }

    /** The home's first folder filter: the courses of its filter key, from start. */
    public void getFolderFilterOneCourses(FolderCoursesView view, int start) {
        // Each of the four filter methods reads its own key from AppConfig and gives
        // getFilterCourses a method reference to the matching view setter, so one request path
        // serves all four.
        getFilterCourses(app.config.AppConfig.getFolderCoursesFilterOneKey(), start, view::setFolderFilterOneCourses);
    }

    public void getFolderFilterTwoCourses(FolderCoursesView view, int start) {
        getFilterCourses(app.config.AppConfig.getFolderCoursesFilterTwoKey(), start, view::setFolderFilterTwoCourses);
    }

    public void getFolderFilterThreeCourses(FolderCoursesView view, int start) {
        getFilterCourses(app.config.AppConfig.getFolderCoursesFilterThreeKey(), start, view::setFolderFilterThreeCourses);
    }

    public void getFolderFilterFourCourses(FolderCoursesView view, int start) {
        getFilterCourses(app.config.AppConfig.getFolderCoursesFilterFourKey(), start, view::setFolderFilterFourCourses);
    }

    /** Where a filter's courses go: the list, its size, and whether they are channels (never here). */
    private interface FilterCourses {
        void set(List<CourseModel> courses, int count, boolean isChannel);
    }

    /**
     * Offline returns without calling target. Otherwise the page, its size and false go to the
     * setter, and a failure sends an empty list with 0.
     */
    private void getFilterCourses(String filterKey, int start, FilterCourses target) {
        if (!AppUtils.isOnline(getApplication())) {
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getCourseListNew(String.valueOf(start), filterKey)
                .enqueue(new Callback<FolderCourseResponseModel>() {
                    @Override
                    public void onResponse(Call<FolderCourseResponseModel> call, Response<FolderCourseResponseModel> response) {
                        List<CourseModel> courses = courses(response.body());
                        target.set(courses, courses.size(), false);
                    }

                    @Override
                    public void onFailure(Call<FolderCourseResponseModel> call, Throwable t) {
                        target.set(new ArrayList<>(), 0, false);
                    }
                });
    }

    /** The folder level courses kept in the app's preferences (FOLDER_LEVEL_COURSES), empty when none. */
    public List<CourseModel> getCachedFolderCourses() {
        // Empty when the key is absent.
        List<CourseModel> list = gson.fromJson(preferences.getString("FOLDER_LEVEL_COURSES", null),
                new TypeToken<List<CourseModel>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** The folder course of this id (get/coursenew_by_idv2); the view gets it (null when none came). */
    public void getFolderCourseById(FolderCoursesView view, String id) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("id", id);
        ApiClient.getInstance(getApplication()).getApi().getCourseDetailsById(params)
                .enqueue(new Callback<FolderCourseResponseModel>() {
                    @Override
                    public void onResponse(Call<FolderCourseResponseModel> call, Response<FolderCourseResponseModel> response) {
                        List<CourseModel> courses = courses(response.body());
                        // Only the first course of the reply is used. A transport failure leaves
                        // the view uncalled.
                        view.setFolderCourse(courses.isEmpty() ? null : courses.get(0));
                    }

                    @Override
                    public void onFailure(Call<FolderCourseResponseModel> call, Throwable t) {
                    }
                });
    }

    /**
     * Returns a new empty list for a missing body or data list, so callers can use size and
     * isEmpty directly; otherwise it returns the body's own list.
     */
    private static List<CourseModel> courses(FolderCourseResponseModel body) {
        return body == null || body.getData() == null ? new ArrayList<>() : body.getData();
    }

    /** How much of the course the user has marked completed (get/getVideoCompletion), for the screen to show. */
    public void getVideoMarkAsCompletion(listeners.MarkCompletedView view, CourseModel course, boolean isFolderCourse) {
        // No course means no request and no callback.
        if (course == null) {
            return;
        }
        // The purchase type is sent as the Course key turned into a string.
        ApiClient.getInstance(getApplication()).getApi().getVideoCompletion(course.getId(), String.valueOf(com.tornevo.core.model.PurchaseType.Course.getKey())).enqueue(new Callback<com.tornevo.core.model.VideoCompletionResponse>() {
            @Override
            public void onResponse(Call<com.tornevo.core.model.VideoCompletionResponse> call, Response<com.tornevo.core.model.VideoCompletionResponse> response) {
                // The view hears back only when data came; error replies and failures are silent.
                if (response.body() != null && response.body().getData() != null) {
                    view.markedAsCompleted(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<com.tornevo.core.model.VideoCompletionResponse> call, Throwable t) {
            }
        });
    }

    // ---- the YouTube channel link ----

    private com.google.firebase.database.DatabaseReference membershipRef;
    /**
     * The path and listener attached by getYoutubeMembershipStatus; both are null while nothing
     * listens.
     */
    private com.google.firebase.database.ValueEventListener membershipListener;

    /** The user's YouTube channels for the access token; the view gets them, or null on failure. */
    public void getYoutubeRecords(String token, listeners.YoutubeAccountView view) {
        // The access token goes to the API call prefixed with "Bearer ". A non-2xx reply gives the
        // view null, the same as a failure.
        ApiClient.getInstance(getApplication()).getApi().getYoutubeChannels("Bearer " + token)
                .enqueue(new Callback<com.tornevo.core.model.ChannelDataResponse>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.ChannelDataResponse> call, Response<com.tornevo.core.model.ChannelDataResponse> response) {
                        view.youtubeApidata(response.isSuccessful() ? response.body() : null);
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.ChannelDataResponse> call, Throwable t) {
                        view.youtubeApidata(null);
                    }
                });
    }

    /**
     * Listens for the result of linking the user's channel on the web: the record kept under
     * youtube_membership/{user id} (a path of ours) holds the channel id, whether it succeeded
     * ("true") and a message, handed to the view each time it changes.
     */
    public void getYoutubeMembershipStatus(listeners.MembershipDetailsView view) {
        // Drops any earlier listener first, so repeated calls keep a single one attached. The user
        // id is read now and fixed into the path.
        removeYtMembershipListener();
        membershipRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference("youtube_membership")
                .child(com.tornevo.core.utils.LoginManager.getInstance().getUserId());
        membershipListener = membershipRef.addValueEventListener(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                // Nothing is sent while the record does not exist yet. Once it does, each field
                // goes through String.valueOf, so a missing child arrives as the text "null".
                if (snapshot.exists()) {
                    view.getMembershipDetails(String.valueOf(snapshot.child("channel_id").getValue()),
                            String.valueOf(snapshot.child("success").getValue()), String.valueOf(snapshot.child("message").getValue()));
                }
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
    }

    /**
     * Can run when nothing is attached, and clearing both fields makes a second call do nothing.
     * The listener stays active until this runs.
     */
    public void removeYtMembershipListener() {
        if (membershipRef != null && membershipListener != null) {
            membershipRef.removeEventListener(membershipListener);
        }
        membershipRef = null;
        membershipListener = null;
    }

    /**
     * The user id in the form the web link takes. The first commit holds no key for it, so it is
     * encoded (URL-safe Base64), not enciphered.
     */
    public String encrypt(String text) {
        // String.valueOf turns a null id into the text "null" before encoding. The flags swap +
        // and / for - and _, drop the = padding and add no line breaks, so "ab" becomes "YWI".
        return android.util.Base64.encodeToString(String.valueOf(text).getBytes(java.nio.charset.StandardCharsets.UTF_8),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
    }
}
