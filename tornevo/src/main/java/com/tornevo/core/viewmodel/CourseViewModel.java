/*
 * Loads course lists and related data from the backend with Retrofit and keeps most of them as
 * Gson JSON strings in the app's SharedPreferences, one key per list. Later reads parse those
 * strings back, so cached data survives restarts. The shared helper fetch does the common flow: it
 * checks the connection, enqueues the call, stores the list on HTTP success and falls back to the
 * stored list on a network failure. The drive course list is instead held in a LiveData field
 * reused across calls, and teacher courses in a plain in-memory list. The remaining methods store
 * a picked item for its detail screen, or run one-off requests (access, demo code, order,
 * cancellation, invoice) whose results go to the view or to a toast.
 */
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
import com.tornevo.core.model.InstructorDataItem;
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

    /**
     * Preference keys, each holding a JSON string. A constant's name can differ from its stored
     * text: COURSE_CATEGORIES writes to "ALL_CATEGORIES_LIST", so code reading the preferences
     * directly must use the string value.
     */
    private static final String SELECTED_COURSE = "SELECTED_COURSE";
    private static final String ALL_COURSES = "ALL_COURSES";
    private static final String MY_COURSES = "MY_COURSES";
    private static final String COURSE_CATEGORIES = "ALL_CATEGORIES_LIST";
    private static final String FEATURED_COURSES = "FEATURED_COURSES";
    private static final String SUBSCRIPTION_COURSES = "SUBSCRIPTION_COURSES";
    private static final String STUDY_PASS_COURSES = "STUDY_PASS_COURSES";

    /**
     * Every cached list and every selection is read and written through this one preferences
     * object and this one Gson instance.
     */
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public CourseViewModel(Application application) {
        super(application);
        preferences = AppUtils.getPrefs(application);
    }

    // ---- the selected course ----

    public void setSelectedCourse(CourseModel course) {
        // apply() updates the in-memory preferences at once and writes to disk later, so
        // getSelectedCourseModel called right after already sees the new course.
        preferences.edit().putString(SELECTED_COURSE, gson.toJson(course)).apply();
    }

    /** The app category the user's home shows, kept for the screens it opens. */
    public void setSelectedAppCategoryModel(com.tornevo.core.model.AppCategoryDataModel appCategory) {
        preferences.edit().putString("SELECTED_APP_CATEGORY", gson.toJson(appCategory)).apply();
    }

    public CourseModel getSelectedCourseModel() {
        // Before any course is stored, getString returns null and Gson.fromJson of a null string
        // returns null, so callers get null rather than an exception.
        return gson.fromJson(preferences.getString(SELECTED_COURSE, null), CourseModel.class);
    }

    public void getSelectedCourse(CourseView view) {
        view.setSelectedCourse(getSelectedCourseModel());
    }

    /** The detail screens of the picked course are shown it. */
    public void getSelectedCourse(listeners.OtpCourseView view) {
        view.setView(getSelectedCourseModel());
    }

    /** Asks for access to a course given on request; once the backend has it, the course counts as requested. */
    public void itemAccessRequests(listeners.BaseView view, CourseModel course) {
        // The request carries the logged-in user's id, the course id and the course purchase type
        // key as a string.
        com.tornevo.core.model.ItemAccessRequestModel request = new com.tornevo.core.model.ItemAccessRequestModel(
                LoginManager.getInstance().getUserId(), course.getId(), String.valueOf(com.tornevo.core.model.PurchaseType.Course.getKey()));
        ApiClient.getInstance(getApplication()).getApi().requestItemAccess(request).enqueue(new Callback<com.tornevo.core.model.StatusResponseModel>() {
            @Override
            public void onResponse(Call<com.tornevo.core.model.StatusResponseModel> call, Response<com.tornevo.core.model.StatusResponseModel> response) {
                // HTTP success alone is not enough; the body's status must also be 200. Only the
                // passed object is marked as requested: nothing is stored and no view is told.
                // Network failures leave the course unchanged.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 200) {
                    course.setAccessRequested("1");
                }
            }

            @Override
            public void onFailure(Call<com.tornevo.core.model.StatusResponseModel> call, Throwable t) {
            }
        });
    }

    // ---- cached lists ----

    private List<CourseModel> cached(String key) {
        // The TypeToken keeps the element type at runtime so Gson builds CourseModel objects, not
        // generic maps. A missing key parses to null and becomes an empty list, so callers never
        // see null.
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

    /**
     * Reads and parses the whole stored MY_COURSES list on every call.
     */
    public boolean isMyCoursePresent() {
        return !getMyCourse().isEmpty();
    }

    /**
     * The same read as cached but for category items; an absent key gives an empty list.
     */
    public List<CourseCategoryItem> getCourseCategoriesFromCache() {
        List<CourseCategoryItem> list = gson.fromJson(preferences.getString(COURSE_CATEGORIES, null),
                new TypeToken<List<CourseCategoryItem>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    // ---- fetches ----

    public void fetchAllCourses(CourseView view) {
        // An empty map sends the call with no extra query values; the result is stored under
        // ALL_COURSES.
        fetch(ApiClient.getInstance(getApplication()).getApi().getCourseListApi(new HashMap<>()), ALL_COURSES, view);
    }

    /** All courses (from start; the list comes whole), as fetchAllCourses. */
    public void getAllCourses(CourseView view, int start) {
        fetchAllCourses(view);
    }

    public void fetchMyCourses(CourseView view) {
        // The list is tied to the user id from LoginManager and stored under MY_COURSES, which
        // isMyCoursePresent reads back.
        fetch(ApiClient.getInstance(getApplication()).getApi().getMyCourses(LoginManager.getInstance().getUserId()),
                MY_COURSES, view);
    }

    public void fetchMyCoursesByClass(int examId, CourseView view) {
        // A null cache key means the result is not stored, and on a network failure the view
        // receives an empty list instead of cached data.
        fetch(ApiClient.getInstance(getApplication()).getApi()
                .getMyCoursesByExam(LoginManager.getInstance().getUserId(), examId), null, view);
    }

    public void fetchFreeCourseList(CourseView view) {
        fetch(ApiClient.getInstance(getApplication()).getApi().getFreeCourseList(), null, view);
    }

    /** Fetches the featured courses, stores them and hands them to the view. */
    public void getFeaturedNormalCourses(FeaturedCoursesView view) {
        // Offline, the method returns without calling the view at all, unlike fetch, which shows
        // the no-connection layout.
        if (!AppUtils.isOnline(getApplication())) {
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getFeaturedCourses("0").enqueue(new Callback<CourseResponseModel>() {
            @Override
            public void onResponse(Call<CourseResponseModel> call, Response<CourseResponseModel> response) {
                CourseResponseModel body = response.body();
                // A missing body or missing data becomes an empty list, so the view never receives
                // null.
                List<CourseModel> courses = body == null || body.getData() == null ? new ArrayList<>() : body.getData();
                // The list is stored only on HTTP success, yet the view gets it either way. An
                // HTTP 500 with no body hands the view an empty list and keeps the old cache.
                if (response.isSuccessful()) {
                    preferences.edit().putString(FEATURED_COURSES, gson.toJson(courses)).apply();
                }
                view.setFeaturedNormalCourses(courses);
            }

            @Override
            public void onFailure(Call<CourseResponseModel> call, Throwable t) {
                // Only a network failure falls back to the stored featured list.
                view.setFeaturedNormalCourses(getFeaturedNormalCourses());
            }
        });
    }

    /** Refreshes the stored course categories (read back by getCourseCategoriesFromCache). */
    public void fetchCategories() {
        // A background refresh with no view to tell; offline, or on any error, the stored
        // categories stay as they were.
        if (!AppUtils.isOnline(getApplication())) {
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getCourseCategories().enqueue(new Callback<CourseCategoriesModel>() {
            @Override
            public void onResponse(Call<CourseCategoriesModel> call, Response<CourseCategoriesModel> response) {
                CourseCategoriesModel body = response.body();
                // Null data is never written, so an error response cannot wipe the cache.
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    preferences.edit().putString(COURSE_CATEGORIES, gson.toJson(body.getData())).apply();
                }
            }

            @Override
            public void onFailure(Call<CourseCategoriesModel> call, Throwable t) {
            }
        });
    }

    /** Fetches the course categories, stores them and hands them to the view (none when the call fails). */
    public void fetchCategories(listeners.CategoryDialogView view) {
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
                // The view gets the body's data even on an HTTP error, which may be null. When the
                // body is missing, it gets null outright.
                view.setCategories(body == null ? null : body.getData());
            }

            @Override
            public void onFailure(Call<CourseCategoriesModel> call, Throwable t) {
                view.setCategories(null);
            }
        });
    }

    // ---- course lists of the course screen ----

    public List<CourseModel> getSubscriptionCourses() {
        return cached(SUBSCRIPTION_COURSES);
    }

    /**
     * The course categories of the categorized-courses screen, stored under
     * "ALL_CATEGORIZED_COURSE_LIST"; the view then builds its list.
     */
    public void fetchCategorizedCourseList(AdapterSetupView view) {
        // Offline, the view still builds its list, from whatever was stored earlier.
        if (!AppUtils.isOnline(getApplication())) {
            view.setupAdapter();
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getCourseCategories().enqueue(new Callback<CourseCategoriesModel>() {
            @Override
            public void onResponse(Call<CourseCategoriesModel> call, Response<CourseCategoriesModel> response) {
                CourseCategoriesModel body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    // This uses the same endpoint as fetchCategories but a separate key, so the
                    // two caches can hold different snapshots.
                    preferences.edit().putString("ALL_CATEGORIZED_COURSE_LIST", gson.toJson(body.getData())).apply();
                }
                // The view rebuilds after every response, stored or not, and also on failure.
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
        // Each call creates a new LiveData. Retrofit on Android delivers callbacks on the main
        // thread, which setValue requires. An HTTP error gives a null body, so observers see null
        // in both failure paths.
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
        // Filters the full stored course list; it makes no network call.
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

    /**
     * A null category keeps every course. Matching ignores case, so "ssc" keeps a course whose
     * exam category is "SSC". A course with a null exam category never matches a non-null
     * category.
     */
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
        // The class number goes to the API as given. Results are not cached, so a failure shows an
        // empty list.
        fetch(ApiClient.getInstance(getApplication()).getApi().getCourseList(classNumber), null, view);
    }

    /** All courses; the screen keeps those of its filter (an exam category). */
    public void fetchFilteredCourses(CourseView view, String filter) {
        // The result lands under ALL_COURSES, the same key fetchAllCourses writes.
        fetch(ApiClient.getInstance(getApplication()).getApi().getCourseListApi(new HashMap<>()), ALL_COURSES, view);
    }

    /** The courses of a study pass, from the pass's own API base URL. */
    public void fetchStackedCourses(CourseView view, String baseUrl, String studyPassId) {
        // The path is appended straight onto baseUrl, so baseUrl must end with its separator. Each
        // pass overwrites STUDY_PASS_COURSES, so getStudyPassCategoryCourses reads the pass
        // fetched last.
        fetch(ApiClient.getInstance(getApplication()).getApi().getCoursesByTeacherUrl(baseUrl + "get/courselist", studyPassId), STUDY_PASS_COURSES, view);
    }

    /** The courses of one instructor (the teacher id). */
    public void getInstructorCourses(CourseView view, String teacherId) {
        // The same API method as fetchStackedCourses but with a relative path, and the result is
        // not cached.
        fetch(ApiClient.getInstance(getApplication()).getApi().getCoursesByTeacherUrl("get/courselist", teacherId), null, view);
    }

    /** The instructor being shown (CURRENT_INSTRUCTOR, as JSON); nothing when none is set. */
    public void getSelectedInstructor(listeners.InstructorView view) {
        InstructorDataItem instructor = gson.fromJson(preferences.getString("CURRENT_INSTRUCTOR", ""), InstructorDataItem.class);
        // The view is called only when the stored JSON parsed to an instructor.
        if (instructor != null) view.setView(instructor);
    }

    /** The subscription plans' courses (folder-wise or not), stored and handed to setCourseSubs. */
    public void fetchSubscriptionCourses(CourseView view, boolean folderWise) {
        // The no-connection layout is shown here directly, since this method does not go through
        // fetch.
        if (!AppUtils.isOnline(getApplication())) {
            view.setLayoutForNoConnection();
            return;
        }
        // The folder-wise choice is sent as "1" or "0".
        ApiClient.getInstance(getApplication()).getApi().getSubscriptionCourseList(folderWise ? "1" : "0").enqueue(new Callback<CourseResponseModel>() {
            @Override
            public void onResponse(Call<CourseResponseModel> call, Response<CourseResponseModel> response) {
                CourseResponseModel body = response.body();
                // A missing body or data becomes an empty list. It is stored only on HTTP success
                // but always handed to setCourseSubs.
                List<CourseModel> courses = body == null || body.getData() == null ? new ArrayList<>() : body.getData();
                if (response.isSuccessful()) {
                    preferences.edit().putString(SUBSCRIPTION_COURSES, gson.toJson(courses)).apply();
                }
                view.setCourseSubs(courses);
            }

            @Override
            public void onFailure(Call<CourseResponseModel> call, Throwable t) {
                // A network failure falls back to the stored subscription courses.
                view.setCourseSubs(getSubscriptionCourses());
            }
        });
    }

    // ---- the Google Drive courses ----

    private MutableLiveData<GoogleDriveCourseListResponse> gdCourses;

    public void setSelectedGDCourse(GoogleDriveCourseModel course) {
        preferences.edit().putString("SELECTED_GD_COURSE", gson.toJson(course)).apply();
    }

    /** Refreshes the stored drive course categories ("ALL_GD_CATEGORIES_LIST"); the view then builds its list again. */
    public void fetchGDCategories(AdapterSetupView view) {
        // Offline, the method returns without telling the view.
        if (!AppUtils.isOnline(getApplication())) {
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getGoogleDriveCourseCategories().enqueue(new Callback<CourseCategoriesModel>() {
            @Override
            public void onResponse(Call<CourseCategoriesModel> call, Response<CourseCategoriesModel> response) {
                CourseCategoriesModel body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    preferences.edit().putString("ALL_GD_CATEGORIES_LIST", gson.toJson(body.getData())).apply();
                    // The view rebuilds only after a successful store. An error or failure leaves
                    // both the view and the cache untouched.
                    view.setupAdapter();
                }
            }

            @Override
            public void onFailure(Call<CourseCategoriesModel> call, Throwable t) {
            }
        });
    }

    /** The drive course list, fetched once per view model, or again when refresh is asked. */
    public LiveData<GoogleDriveCourseListResponse> getAllGDCourses(boolean refresh) {
        // A fetch runs on the first call or when refresh is true. Two calls with false send one
        // request; a later call with true sends another but fills the same LiveData, so existing
        // observers get the new value.
        if (gdCourses == null || refresh) {
            if (gdCourses == null) {
                gdCourses = new MutableLiveData<>();
            }
            ApiClient.getInstance(getApplication()).getApi().getGoogleDriveCourseList().enqueue(new Callback<GoogleDriveCourseListResponse>() {
                @Override
                public void onResponse(Call<GoogleDriveCourseListResponse> call, Response<GoogleDriveCourseListResponse> response) {
                    // An HTTP error gives a null body, so observers treat null as "not loaded" in
                    // both callbacks.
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
        // TEACHER_GD_COURSES is written by fetchAllGDCoursesbyTeacherId and holds only the teacher
        // fetched last; an absent key gives an empty list.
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
                // On HTTP success, even an empty list is stored and replaces the previous
                // teacher's courses.
                if (response.isSuccessful()) {
                    preferences.edit().putString("TEACHER_GD_COURSES", gson.toJson(courses)).apply();
                }
                view.setGoogleDriveCourses(courses);
            }

            @Override
            public void onFailure(Call<GoogleDriveCourseListResponse> call, Throwable t) {
                // A network failure does not fall back to the stored list; the view only stops its
                // refresh indicator.
                view.stopRefreshing();
            }
        });
    }

    /** The sub-categories of an exam category's drive courses. */
    public LiveData<CourseSubCategoryResponse> getGDCategory(String category) {
        // A new LiveData per call, filled with the body, or with null on an error or failure.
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
        // Each call adds a new mediator on the shared drive course LiveData. The list is fetched
        // only if it has not been fetched yet, and every later emission is filtered again.
        MediatorLiveData<List<GoogleDriveCourseModel>> data = new MediatorLiveData<>();
        data.addSource(getAllGDCourses(false), response -> {
            if (response == null || response.getData() == null) {
                data.setValue(null);
                return;
            }
            List<GoogleDriveCourseModel> list = new ArrayList<>();
            for (GoogleDriveCourseModel course : response.getData()) {
                // Same rule as ofCategory: a null category keeps all, and matching ignores case.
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
        // The offline check comes before enqueue, so the call is never sent. The wait dialog is
        // hidden in both callbacks, but not on this path.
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
                // Even a 200 whose data is null writes "[]" to the key, clearing older cached
                // courses.
                if (response.isSuccessful() && cacheKey != null) {
                    preferences.edit().putString(cacheKey, gson.toJson(courses)).apply();
                }
                view.setCourses(courses);
            }

            @Override
            public void onFailure(Call<CourseResponseModel> call, Throwable t) {
                view.hideDialog();
                // Fetches without a cache key have nothing to fall back on and show an empty list.
                view.setCourses(cacheKey == null ? new ArrayList<>() : cached(cacheKey));
            }
        });
    }

    // ---- the detail screens of drive and teacher courses ----

    /** The drive course picked ("SELECTED_GD_COURSE") is shown to its detail screen. */
    public void getSelectedGDCourse(listeners.DriveCourseOtpView view) {
        // The view gets null if no drive course was ever picked.
        view.setView(gson.fromJson(preferences.getString("SELECTED_GD_COURSE", null), GoogleDriveCourseModel.class));
    }

    /** The teacher's course picked ("SELECTED_TEACHER_COURSE") is shown to its detail screen. */
    public void getSelectedTeacherCourse(listeners.TeacherCourseOtpView view) {
        view.setView(gson.fromJson(preferences.getString("SELECTED_TEACHER_COURSE", null), com.tornevo.core.model.TeacherPaidCourseModel.class));
    }

    /**
     * Only a coupon view has a wait dialog to dismiss here; other views are left as they are.
     */
    private static void closeWait(listeners.BaseView view) {
        if (view instanceof listeners.CouponView) {
            ((listeners.CouponView) view).dismissDialog();
        }
    }

    /**
     * Null messages are skipped, since a network error or response may have none. The toast uses
     * the application context.
     */
    private void toast(String message) {
        if (message != null) {
            android.widget.Toast.makeText(getApplication(), message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The course purchase type key as a string, computed once when the class loads and shared by
     * the demo and code-check requests.
     */
    private static final String COURSE_TYPE = String.valueOf(com.tornevo.core.model.PurchaseType.Course.getKey());

    /** Asks for a demo of a course at the phone given; the backend sends a code there, which the OTP dialog then takes. */
    public void requestDemo(listeners.BaseView view, String itemId, String phone) {
        // Sends the user id, the item id, the course type and the phone number.
        ApiClient.getInstance(getApplication()).getApi().requestDemo(LoginManager.getInstance().getUserId(), itemId, COURSE_TYPE, phone)
                .enqueue(new Callback<com.tornevo.core.model.StatusResponseModel>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.StatusResponseModel> call, Response<com.tornevo.core.model.StatusResponseModel> response) {
                        com.tornevo.core.model.StatusResponseModel body = response.body();
                        // On success, openOtp opens the dialog only for the three OTP view types;
                        // any other view gets nothing.
                        if (response.isSuccessful() && body != null && body.getStatus() == 200) {
                            openOtp(view);
                        } else {
                            toast(body != null ? body.getMessage() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.StatusResponseModel> call, Throwable t) {
                        toast(t.getMessage());
                    }
                });
    }

    /**
     * The checks run in a fixed order, so a view that implements several of these types is handled
     * as the first one it matches.
     */
    private static void openOtp(listeners.BaseView view) {
        if (view instanceof listeners.DriveCourseOtpView) {
            ((listeners.DriveCourseOtpView) view).openOTPDialog();
        } else if (view instanceof listeners.TeacherCourseOtpView) {
            ((listeners.TeacherCourseOtpView) view).openOTPDialog();
        } else if (view instanceof listeners.OtpCourseView) {
            ((listeners.OtpCourseView) view).openOTPDialog();
        }
    }

    private static void hideOtp(listeners.BaseView view) {
        if (view instanceof listeners.DriveCourseOtpView) {
            ((listeners.DriveCourseOtpView) view).hideOTPDialog();
        } else if (view instanceof listeners.TeacherCourseOtpView) {
            ((listeners.TeacherCourseOtpView) view).hideOTPDialog();
        } else if (view instanceof listeners.OtpCourseView) {
            ((listeners.OtpCourseView) view).hideOTPDialog();
        }
    }

    /** Cancels a subscription purchase; the view hears whether it was cancelled, with the server's message. */
    public void cancelSubscription(com.google.gson.JsonObject request, listeners.SubscriptionActionsView view) {
        // Cancelled is reported as true on HTTP success with a body, regardless of any status
        // inside the body.
        ApiClient.getInstance(getApplication()).getApi().cancelSubscription(request).enqueue(new Callback<com.tornevo.core.model.CustomResponse>() {
            @Override
            public void onResponse(Call<com.tornevo.core.model.CustomResponse> call, Response<com.tornevo.core.model.CustomResponse> response) {
                com.tornevo.core.model.CustomResponse body = response.body();
                view.cancelledSubscription(response.isSuccessful() && body != null, body != null ? body.getMessage() : response.message());
            }

            @Override
            public void onFailure(Call<com.tornevo.core.model.CustomResponse> call, Throwable t) {
                view.cancelledSubscription(false, t.getMessage());
            }
        });
    }

    /** A purchase's invoice: the address the backend makes for it opens in the view's web view. */
    public void getInvoice(String purchaseId, listeners.SubscriptionActionsView view) {
        ApiClient.getInstance(getApplication()).getApi().generateInvoiceUrl(purchaseId).enqueue(new Callback<com.tornevo.core.model.PurchaseInvoiceResponse>() {
            @Override
            public void onResponse(Call<com.tornevo.core.model.PurchaseInvoiceResponse> call, Response<com.tornevo.core.model.PurchaseInvoiceResponse> response) {
                com.tornevo.core.model.PurchaseInvoiceResponse body = response.body();
                // The web view opens only when the body carries a non-null URL; otherwise the
                // server's message, or the HTTP message, is toasted.
                if (response.isSuccessful() && body != null && body.getUrl() != null) {
                    view.openWebView(body.getUrl());
                } else {
                    toast(body != null ? body.getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<com.tornevo.core.model.PurchaseInvoiceResponse> call, Throwable t) {
                toast(t.getMessage());
            }
        });
    }

    /** A study pass's course categories (its apiUrl), handed to setStudyPassCategories; none when the call fails. */
    public void fetchStackedCategories(String url, listeners.StudyPassView view) {
        // The url is passed to the API as the request path.
        ApiClient.getInstance(getApplication()).getApi().getStackedCategories(url).enqueue(new Callback<CourseCategoriesModel>() {
            @Override
            public void onResponse(Call<CourseCategoriesModel> call, Response<CourseCategoriesModel> response) {
                CourseCategoriesModel body = response.body();
                view.setStudyPassCategories(body == null || body.getData() == null ? new ArrayList<>() : body.getData());
            }

            @Override
            public void onFailure(Call<CourseCategoriesModel> call, Throwable t) {
                view.setStudyPassCategories(new ArrayList<>());
            }
        });
    }

    /** The course details' check of the demo code, as checkOTP. */
    public void requestDemoVerification(listeners.BaseView view, String itemId, String otp, android.app.Activity activity) {
        checkOTP(view, itemId, otp);
    }

    /** Checks the demo code sent to the user's phone; a right code unlocks the demo and closes the screen. */
    public void checkOTP(listeners.BaseView view, String itemId, String otp) {
        ApiClient.getInstance(getApplication()).getApi().requestDemoVerification(LoginManager.getInstance().getUserId(), itemId, COURSE_TYPE, otp)
                .enqueue(new Callback<com.tornevo.core.model.StatusResponseModel>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.StatusResponseModel> call, Response<com.tornevo.core.model.StatusResponseModel> response) {
                        // The wait dialog closes before the result is handled, on success and on
                        // failure alike.
                        closeWait(view);
                        com.tornevo.core.model.StatusResponseModel body = response.body();
                        if (response.isSuccessful() && body != null && body.getStatus() == 200) {
                            // A right code only hides the OTP dialog here.
                            hideOtp(view);
                        } else {
                            toast(body != null ? body.getMessage() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.StatusResponseModel> call, Throwable t) {
                        closeWait(view);
                        toast(t.getMessage());
                    }
                });
    }

    /**
     * Integer.parseInt throws NumberFormatException for an id that is not a plain integer.
     */
    private void createOrder(listeners.BaseView view, String itemId, int studyMaterial, int book, int installment) {
        view.showPleaseWaitDialog();
        int id = Integer.parseInt(itemId);
        // The order is created for the course purchase type with the applied coupon; the other
        // fixed values are passed as shown.
        ApiClient.getInstance(getApplication()).getApi().createRazorpayOrderAPI(LoginManager.getInstance().getUserId(), id,
                com.tornevo.core.model.PurchaseType.Course.getKey(), appliedCoupon(), "0", String.valueOf(studyMaterial), String.valueOf(book), "", "",
                String.valueOf(installment), "-1", null, "", "0", "0").enqueue(new Callback<com.tornevo.core.model.RazorPayOrderModel>() {
            @Override
            public void onResponse(Call<com.tornevo.core.model.RazorPayOrderModel> call, Response<com.tornevo.core.model.RazorPayOrderModel> response) {
                view.dismissPleaseWaitDialog();
                com.tornevo.core.model.RazorPayOrderModel body = response.body();
                if (response.isSuccessful() && body != null && body.getStatus() == 200) {
                    // The checkout order is rebuilt locally from the same values, not read from
                    // the response body, and handed on with a null first argument.
                    com.tornevo.core.model.CustomOrderModel order = new com.tornevo.core.model.CustomOrderModel(id,
                            com.tornevo.core.model.PurchaseType.Course.getKey(), String.valueOf(studyMaterial), String.valueOf(book), "-1", "0", "0");
                    view.razorPayCheckout(null, order);
                } else {
                    toast(body != null ? body.getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<com.tornevo.core.model.RazorPayOrderModel> call, Throwable t) {
                view.dismissPleaseWaitDialog();
                toast(t.getMessage());
            }
        });
    }

    /** Creates the order of a drive course (with the study material, book and instalment chosen) and hands it to checkout. */
    public void callPaymentApi(listeners.BaseView view, GoogleDriveCourseModel course, int studyMaterial, int book, int installment) {
        // The overloads differ only in the model that supplies the id; each forwards to
        // createOrder in its own argument order.
        createOrder(view, course.getId(), studyMaterial, book, installment);
    }

    /** Creates the order of a course (with the instalment, study material and book chosen) and hands it to checkout. */
    public void callPaymentApi(listeners.BaseView view, com.tornevo.core.model.CourseModel course, int installment, int studyMaterial, int book) {
        // This overload takes installment before studyMaterial and book, unlike the other two, so
        // callers must follow its own parameter order.
        createOrder(view, course.getId(), studyMaterial, book, installment);
    }

    /** Creates the order of a teacher's course and hands it to checkout. */
    public void callPaymentApi(listeners.BaseView view, com.tornevo.core.model.TeacherPaidCourseModel course, int studyMaterial, int book, int installment) {
        createOrder(view, course.getId(), studyMaterial, book, installment);
    }

    /** The teacher's course picked in a list, for its detail screen ("SELECTED_TEACHER_COURSE"). */
    public void setSelectedTeacherCourse(com.tornevo.core.model.TeacherPaidCourseModel course) {
        preferences.edit().putString("SELECTED_TEACHER_COURSE", gson.toJson(course)).apply();
    }

    /**
     * Held only in memory: it is replaced by each response and is empty again in a new view model.
     */
    private List<com.tornevo.core.model.TeacherPaidCourseModel> teacherPaidCourses = new ArrayList<>();

    /** The teacher's courses last fetched (none before the first fetch). */
    public List<com.tornevo.core.model.TeacherPaidCourseModel> getAllTeacherPaidCourse() {
        return teacherPaidCourses;
    }

    private void showPaidCourses(listeners.PaidCoursesView view, Call<com.tornevo.core.model.TeacherPaidCourseResponseModel> call) {
        call.enqueue(new Callback<com.tornevo.core.model.TeacherPaidCourseResponseModel>() {
            @Override
            public void onResponse(Call<com.tornevo.core.model.TeacherPaidCourseResponseModel> call, Response<com.tornevo.core.model.TeacherPaidCourseResponseModel> response) {
                com.tornevo.core.model.TeacherPaidCourseResponseModel body = response.body();
                // An HTTP error or empty body replaces the list with an empty one, so a failed
                // response clears the courses fetched earlier.
                teacherPaidCourses = response.isSuccessful() && body != null && body.getData() != null ? body.getData() : new ArrayList<>();
                view.setPaidCourses(teacherPaidCourses);
            }

            @Override
            public void onFailure(Call<com.tornevo.core.model.TeacherPaidCourseResponseModel> call, Throwable t) {
                // A network failure keeps the previous list and only shows the no-connection
                // layout.
                view.setLayoutForNoConnection();
            }
        });
    }

    /** A teacher's courses. */
    public void fetchAllCoursesByTeacherId(listeners.PaidCoursesView view, String teacherId) {
        // Uses the same response handling as fetchAllCoursesByParam through showPaidCourses.
        showPaidCourses(view, ApiClient.getInstance(getApplication()).getApi().getTeacherPaidCourses(teacherId));
    }

    /** The courses the parameter names (the course list's "endpoint"). */
    public void fetchAllCoursesByParam(listeners.PaidCoursesView view, String param) {
        showPaidCourses(view, ApiClient.getInstance(getApplication()).getApi().getTeacherCourseList(param));
    }
}
