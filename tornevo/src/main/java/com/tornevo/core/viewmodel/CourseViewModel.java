package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.model.CourseCategoriesModel;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CourseResponseModel;
import com.tornevo.core.model.CourseSubCategoryResponse;
import com.tornevo.core.model.GoogleDriveCourseListResponse;
import com.tornevo.core.model.GoogleDriveCourseModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import listeners.AdapterSetupView;
import listeners.CourseView;
import listeners.DriveCoursesView;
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
    private static final String STUDY_PASS_COURSES = "STUDY_PASS_COURSES";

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

    /**
     * The course categories of the categorized-courses screen, stored under
     * "ALL_CATEGORIZED_COURSE_LIST"; the view then builds its list.
     */
    public void fetchCategorizedCourseList(AdapterSetupView view) {
        if (!AppUtils.isOnline(getApplication())) {
            view.setupAdapter();
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getCourseCategories().enqueue(new Callback<CourseCategoriesModel>() {
            @Override
            public void onResponse(Call<CourseCategoriesModel> call, Response<CourseCategoriesModel> response) {
                CourseCategoriesModel body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    preferences.edit().putString("ALL_CATEGORIZED_COURSE_LIST", gson.toJson(body.getData())).apply();
                }
                view.setupAdapter();
            }

            @Override
            public void onFailure(Call<CourseCategoriesModel> call, Throwable t) {
                view.setupAdapter();
            }
        });
    }

    /** The sub-categories of an exam category's courses, as the backend gives them. */
    public LiveData<CourseSubCategoryResponse> getCategory(String category) {
        MutableLiveData<CourseSubCategoryResponse> data = new MutableLiveData<>();
        ApiClient.getInstance(getApplication()).getApi().getCourseSubCategoriesByExam(category).enqueue(new Callback<CourseSubCategoryResponse>() {
            @Override
            public void onResponse(Call<CourseSubCategoryResponse> call, Response<CourseSubCategoryResponse> response) {
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<CourseSubCategoryResponse> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    /** The stored courses of an exam category. */
    public List<CourseModel> getCategoryCourses(String category) {
        return ofCategory(getAllCourse(), category);
    }

    /** The stored courses of the category item's exam category. */
    public List<CourseModel> getFitAppCategoryCourses(CourseCategoryItem categoryItem) {
        return ofCategory(getAllCourse(), categoryItem.getExamCategory());
    }

    /** The stored subscription courses of an exam category. */
    public List<CourseModel> getSubcriptionCategoryCourses(String category) {
        return ofCategory(getSubscriptionCourses(), category);
    }

    /** The stored courses of the selected study pass, of an exam category. */
    public List<CourseModel> getStudyPassCategoryCourses(String category) {
        return ofCategory(cached(STUDY_PASS_COURSES), category);
    }

    private static List<CourseModel> ofCategory(List<CourseModel> courses, String category) {
        List<CourseModel> list = new ArrayList<>();
        for (CourseModel course : courses) {
            if (category == null || category.equalsIgnoreCase(course.getExamCategory())) {
                list.add(course);
            }
        }
        return list;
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
        fetch(ApiClient.getInstance(getApplication()).getApi().getCoursesByTeacherUrl(baseUrl + "get/courselist", studyPassId), STUDY_PASS_COURSES, view);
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

    // ---- the Google Drive courses (P11) ----

    private MutableLiveData<GoogleDriveCourseListResponse> gdCourses;

    public void setSelectedGDCourse(GoogleDriveCourseModel course) {
        preferences.edit().putString("SELECTED_GD_COURSE", gson.toJson(course)).apply();
    }

    /** Refreshes the stored drive course categories ("ALL_GD_CATEGORIES_LIST"). */
    public void fetchGDCategories() {
        if (!AppUtils.isOnline(getApplication())) {
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getGoogleDriveCourseCategories().enqueue(new Callback<CourseCategoriesModel>() {
            @Override
            public void onResponse(Call<CourseCategoriesModel> call, Response<CourseCategoriesModel> response) {
                CourseCategoriesModel body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    preferences.edit().putString("ALL_GD_CATEGORIES_LIST", gson.toJson(body.getData())).apply();
                }
            }

            @Override
            public void onFailure(Call<CourseCategoriesModel> call, Throwable t) {
            }
        });
    }

    /** The drive course list, fetched once per view model, or again when refresh is asked. */
    public LiveData<GoogleDriveCourseListResponse> getAllGDCourses(boolean refresh) {
        if (gdCourses == null || refresh) {
            if (gdCourses == null) {
                gdCourses = new MutableLiveData<>();
            }
            ApiClient.getInstance(getApplication()).getApi().getGoogleDriveCourseList().enqueue(new Callback<GoogleDriveCourseListResponse>() {
                @Override
                public void onResponse(Call<GoogleDriveCourseListResponse> call, Response<GoogleDriveCourseListResponse> response) {
                    gdCourses.setValue(response.body());
                }

                @Override
                public void onFailure(Call<GoogleDriveCourseListResponse> call, Throwable t) {
                    gdCourses.setValue(null);
                }
            });
        }
        return gdCourses;
    }

    /** The stored drive courses of the teacher last fetched. */
    public List<GoogleDriveCourseModel> getAllTeacherGDCourse() {
        List<GoogleDriveCourseModel> list = gson.fromJson(preferences.getString("TEACHER_GD_COURSES", null),
                new TypeToken<List<GoogleDriveCourseModel>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Offline, the view shows its no-connection layout. Otherwise the teacher's drive courses are
     * stored and handed to the view; a failed call only stops its refreshing.
     */
    public void fetchAllGDCoursesbyTeacherId(DriveCoursesView view, String teacherId) {
        if (!AppUtils.isOnline(getApplication())) {
            view.setLayoutForNoConnection();
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getGoogleDriveCoursesByTeacher(teacherId).enqueue(new Callback<GoogleDriveCourseListResponse>() {
            @Override
            public void onResponse(Call<GoogleDriveCourseListResponse> call, Response<GoogleDriveCourseListResponse> response) {
                GoogleDriveCourseListResponse body = response.body();
                List<GoogleDriveCourseModel> courses = body == null || body.getData() == null ? new ArrayList<>() : body.getData();
                if (response.isSuccessful()) {
                    preferences.edit().putString("TEACHER_GD_COURSES", gson.toJson(courses)).apply();
                }
                view.setGoogleDriveCourses(courses);
            }

            @Override
            public void onFailure(Call<GoogleDriveCourseListResponse> call, Throwable t) {
                view.stopRefreshing();
            }
        });
    }

    /** The sub-categories of an exam category's drive courses. */
    public LiveData<CourseSubCategoryResponse> getGDCategory(String category) {
        MutableLiveData<CourseSubCategoryResponse> data = new MutableLiveData<>();
        ApiClient.getInstance(getApplication()).getApi().getGoogleDriveSubCategoriesByExam(category).enqueue(new Callback<CourseSubCategoryResponse>() {
            @Override
            public void onResponse(Call<CourseSubCategoryResponse> call, Response<CourseSubCategoryResponse> response) {
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<CourseSubCategoryResponse> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    /** The drive courses of an exam category (null while the list is not loaded). */
    public LiveData<List<GoogleDriveCourseModel>> getGDSubCategorizedList(String category) {
        MediatorLiveData<List<GoogleDriveCourseModel>> data = new MediatorLiveData<>();
        data.addSource(getAllGDCourses(false), response -> {
            if (response == null || response.getData() == null) {
                data.setValue(null);
                return;
            }
            List<GoogleDriveCourseModel> list = new ArrayList<>();
            for (GoogleDriveCourseModel course : response.getData()) {
                if (category == null || category.equalsIgnoreCase(course.getExamCategory())) {
                    list.add(course);
                }
            }
            data.setValue(list);
        });
        return data;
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
