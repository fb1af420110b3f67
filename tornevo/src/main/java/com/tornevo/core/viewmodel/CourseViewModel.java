package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.model.CourseCategoriesModel;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CourseResponseModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import listeners.CourseView;
import listeners.FeaturedCoursesView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Courses: the full list, the user's own courses and the free ones, each fetched from the backend
 * and kept in the app's preferences, and the course the user picked ("SELECTED_COURSE").
 */
public class CourseViewModel extends CustomViewModel {

    private static final String SELECTED_COURSE = "SELECTED_COURSE";
    private static final String ALL_COURSES = "ALL_COURSES";
    private static final String MY_COURSES = "MY_COURSES";
    private static final String COURSE_CATEGORIES = "COURSE_CATEGORIES";
    private static final String FEATURED_COURSES = "FEATURED_COURSES";
    private static final String SUBSCRIPTION_COURSES = "SUBSCRIPTION_COURSES";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public CourseViewModel(Application application) {
        super(application);
        preferences = AppUtils.getPrefs(application);
    }

    // ---- the selected course ----

    public void setSelectedCourse(CourseModel course) {
        preferences.edit().putString(SELECTED_COURSE, gson.toJson(course)).apply();
    }

    public CourseModel getSelectedCourseModel() {
        return gson.fromJson(preferences.getString(SELECTED_COURSE, null), CourseModel.class);
    }

    public void getSelectedCourse(CourseView view) {
        view.setSelectedCourse(getSelectedCourseModel());
    }

    // ---- cached lists ----

    private List<CourseModel> cached(String key) {
        List<CourseModel> list = gson.fromJson(preferences.getString(key, null),
                new TypeToken<List<CourseModel>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public List<CourseModel> getAllCourse() {
        return cached(ALL_COURSES);
    }

    public List<CourseModel> getMyCourse() {
        return cached(MY_COURSES);
    }

    public List<CourseModel> getFeaturedNormalCourses() {
        return cached(FEATURED_COURSES);
    }

    public boolean isMyCoursePresent() {
        return !getMyCourse().isEmpty();
    }

    public List<CourseCategoryItem> getCourseCategoriesFromCache() {
        List<CourseCategoryItem> list = gson.fromJson(preferences.getString(COURSE_CATEGORIES, null),
                new TypeToken<List<CourseCategoryItem>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    // ---- fetches ----

    public void fetchAllCourses(CourseView view) {
        fetch(ApiClient.getInstance(getApplication()).getApi().getCourseListApi(new HashMap<>()), ALL_COURSES, view);
    }

    public void fetchMyCourses(CourseView view) {
        fetch(ApiClient.getInstance(getApplication()).getApi().getMyCourses(LoginManager.getInstance().getUserId()),
                MY_COURSES, view);
    }

    public void fetchMyCoursesByClass(int examId, CourseView view) {
        fetch(ApiClient.getInstance(getApplication()).getApi()
                .getMyCoursesByExam(LoginManager.getInstance().getUserId(), examId), null, view);
    }

    public void fetchFreeCourseList(CourseView view) {
        fetch(ApiClient.getInstance(getApplication()).getApi().getFreeCourseList(), null, view);
    }

    /** Fetches the featured courses, stores them and hands them to the view. */
    public void getFeaturedNormalCourses(FeaturedCoursesView view) {
        if (!AppUtils.isOnline(getApplication())) {
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getFeaturedCourses("0").enqueue(new Callback<CourseResponseModel>() {
            @Override
            public void onResponse(Call<CourseResponseModel> call, Response<CourseResponseModel> response) {
                CourseResponseModel body = response.body();
                List<CourseModel> courses = body == null || body.getData() == null ? new ArrayList<>() : body.getData();
                if (response.isSuccessful()) {
                    preferences.edit().putString(FEATURED_COURSES, gson.toJson(courses)).apply();
                }
                view.setFeaturedNormalCourses(courses);
            }

            @Override
            public void onFailure(Call<CourseResponseModel> call, Throwable t) {
                view.setFeaturedNormalCourses(getFeaturedNormalCourses());
            }
        });
    }

    /** Refreshes the stored course categories (read back by getCourseCategoriesFromCache). */
    public void fetchCategories() {
        if (!AppUtils.isOnline(getApplication())) {
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getCourseCategories().enqueue(new Callback<CourseCategoriesModel>() {
            @Override
            public void onResponse(Call<CourseCategoriesModel> call, Response<CourseCategoriesModel> response) {
                CourseCategoriesModel body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    preferences.edit().putString(COURSE_CATEGORIES, gson.toJson(body.getData())).apply();
                }
            }

            @Override
            public void onFailure(Call<CourseCategoriesModel> call, Throwable t) {
            }
        });
    }

    // ---- course lists of the course screen (P11) ----

    public List<CourseModel> getSubscriptionCourses() {
        return cached(SUBSCRIPTION_COURSES);
    }

    /** The courses of a class (the exam id). */
    public void fetchAllCoursesByClass(int classNumber, CourseView view) {
        fetch(ApiClient.getInstance(getApplication()).getApi().getCourseList(classNumber), null, view);
    }

    /** All courses; the screen keeps those of its filter (an exam category). */
    public void fetchFilteredCourses(CourseView view, String filter) {
        fetch(ApiClient.getInstance(getApplication()).getApi().getCourseListApi(new HashMap<>()), ALL_COURSES, view);
    }

    /** The courses of a study pass, from the pass's own API base URL. */
    public void fetchStackedCourses(CourseView view, String baseUrl, String studyPassId) {
        fetch(ApiClient.getInstance(getApplication()).getApi().getCoursesByTeacherUrl(baseUrl + "get/courselist", studyPassId), null, view);
    }

    /** The subscription plans' courses (folder-wise or not), stored and handed to setCourseSubs. */
    public void fetchSubscriptionCourses(CourseView view, boolean folderWise) {
        if (!AppUtils.isOnline(getApplication())) {
            view.setLayoutForNoConnection();
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getSubscriptionCourseList(folderWise ? "1" : "0").enqueue(new Callback<CourseResponseModel>() {
            @Override
            public void onResponse(Call<CourseResponseModel> call, Response<CourseResponseModel> response) {
                CourseResponseModel body = response.body();
                List<CourseModel> courses = body == null || body.getData() == null ? new ArrayList<>() : body.getData();
                if (response.isSuccessful()) {
                    preferences.edit().putString(SUBSCRIPTION_COURSES, gson.toJson(courses)).apply();
                }
                view.setCourseSubs(courses);
            }

            @Override
            public void onFailure(Call<CourseResponseModel> call, Throwable t) {
                view.setCourseSubs(getSubscriptionCourses());
            }
        });
    }

    /**
     * Offline, the view shows its no-connection layout. Otherwise the courses of the answer go to
     * the view (and into the cache under the key, when there is one); a failed call shows the
     * cached courses.
     */
    private void fetch(Call<CourseResponseModel> call, String cacheKey, CourseView view) {
        if (!AppUtils.isOnline(getApplication())) {
            view.setLayoutForNoConnection();
            return;
        }
        call.enqueue(new Callback<CourseResponseModel>() {
            @Override
            public void onResponse(Call<CourseResponseModel> call, Response<CourseResponseModel> response) {
                view.hideDialog();
                CourseResponseModel body = response.body();
                List<CourseModel> courses = body == null || body.getData() == null
                        ? new ArrayList<>() : body.getData();
                if (response.isSuccessful() && cacheKey != null) {
                    preferences.edit().putString(cacheKey, gson.toJson(courses)).apply();
                }
                view.setCourses(courses);
            }

            @Override
            public void onFailure(Call<CourseResponseModel> call, Throwable t) {
                view.hideDialog();
                view.setCourses(cacheKey == null ? new ArrayList<>() : cached(cacheKey));
            }
        });
    }
}
