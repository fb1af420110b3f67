/*
 * Backs the dashboard screens with data from the backend; each fetch goes through ApiClient's
 * Retrofit api and answers on a callback. Most lists are also cached as JSON in the app's
 * SharedPreferences under a fixed key, and a matching getter reads that key back through cached().
 * A screen can therefore draw the last copy at once and redraw when the fetch reports in. One
 * preferences object and one Gson instance serve every key, and writes use apply(), which updates
 * the in-memory preferences at once, so a getter called from a callback already sees what that
 * callback just stored. Fetches that check connectivity return without telling their view when the
 * device is offline.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.model.ConfigurationModel;
import com.tornevo.core.model.SliderModel;
import com.tornevo.core.model.SliderResponse;
import com.tornevo.core.model.TestimonialsDataModel;
import com.tornevo.core.model.TestimonialsResponseModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.config.AppConfig;
import listeners.SliderView3;
import listeners.TestimonialsView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home dashboard's data: the app configuration, the slider ("SLIDER_LIST") and the approved
 * testimonials, fetched from the backend and kept in the app's preferences.
 */
public class DashboardViewModel extends CustomViewModel {
    /** The course being bought through a broker, between the broker's confirmation and the payment. */
    public com.tornevo.core.model.CourseModel brokerCourseModel;

    /**
     * Preference keys for the slider and testimonial caches; fetchSliderData and getTestimonials
     * write them and getSliderData and getCachedTestimonials read them, so both sides must use the
     * same constant.
     */
    private static final String SLIDER_LIST = "SLIDER_LIST";
    private static final String TESTIMONIALS = "TESTIMONIALS";

    /**
     * The one preferences object behind every cache key here, taken once in the constructor, so
     * all reads and writes of this view model go through it.
     */
    private final SharedPreferences preferences;
    /**
     * Used for the writes (toJson) and for the reads in cached() and getUnCheckedDisabledIds, so a
     * value is read back with the same mapping it was stored with.
     */
    private final Gson gson = new Gson();

    public DashboardViewModel(Application application) {
        super(application);
        preferences = AppUtils.getPrefs(application);
    }

    /**
     * Read through AppConfig on every call; nothing here stores the configuration.
     */
    public ConfigurationModel getConfigurationModel() {
        return AppConfig.loadConfiguration();
    }

    /** The currencies the app offers as last stored ("CURRENCIES"); empty when none are. */
    public List<String> getCurrencies() {
        return cached("CURRENCIES", new TypeToken<List<String>>() { });
    }

    /** The user's chosen currency ("CURRENCY"); empty when none is. */
    public String getCurrency() {
        return preferences.getString("CURRENCY", "");
    }

    /**
     * Reads the JSON under key and turns it into a list of T. The anonymous TypeToken subclass
     * that each caller passes keeps the element type that erasure would lose, so Gson builds model
     * objects rather than plain maps. A missing key hands Gson null, which it returns as null, and
     * the caller then gets a new empty ArrayList instead, never null. Changes the caller makes to
     * the list stay in memory until something writes the key again.
     */
    private <T> List<T> cached(String key, TypeToken<List<T>> type) {
        List<T> list = gson.fromJson(preferences.getString(key, null), type.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** The app's social links as last stored ("SOCIAL_LINKS"); empty when none are. */
    public List<com.tornevo.core.model.SocialLinksModel> getSocialLinks() {
        return cached("SOCIAL_LINKS", new TypeToken<List<com.tornevo.core.model.SocialLinksModel>>() { });
    }

    /** The app categories as last fetched ("APP_CATEGORIES"); empty when none are. */
    public List<com.tornevo.core.model.AppCategoryDataModel> getSavedAppCategoryModel() {
        return cached("APP_CATEGORIES", new TypeToken<List<com.tornevo.core.model.AppCategoryDataModel>>() { });
    }

    /** Fetches the app categories for the user, keeps them under "APP_CATEGORIES" and hands them to the view. */
    public void getAppCategories(listeners.UserCategoryView view) {
        // Sends 0 and the user id, with no offline check; a failed call or an answer without data
        // leaves both the cache and the view untouched.
        ApiClient.getInstance(getApplication()).getApi().getAppCategoryModel(0, LoginManager.getInstance().getUserId())
                .enqueue(new Callback<com.tornevo.core.model.AppCategoryResponseModel>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.AppCategoryResponseModel> call, Response<com.tornevo.core.model.AppCategoryResponseModel> response) {
                        com.tornevo.core.model.AppCategoryResponseModel body = response.body();
                        if (response.isSuccessful() && body != null && body.getData() != null) {
                            // Stored before the view is called, so a view that reads
                            // getSavedAppCategoryModel inside setUserAppCategories already gets
                            // this list.
                            preferences.edit().putString("APP_CATEGORIES", gson.toJson(body.getData())).apply();
                            view.setUserAppCategories(body.getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.AppCategoryResponseModel> call, Throwable t) {
                    }
                });
    }

    /**
     * The slider as last stored under SLIDER_LIST; empty while nothing is stored there.
     */
    public List<SliderModel> getSliderData() {
        return cached(SLIDER_LIST, new TypeToken<List<SliderModel>>() { });
    }

    /** Fetches the slider, stores it under "SLIDER_LIST" and tells the view to draw it. */
    public void fetchSliderData(SliderView3 view, boolean refresh) {
        // When offline the view is not called at all, so the screen then has only getSliderData to
        // draw from.
        if (!AppUtils.isOnline(getApplication())) {
            return;
        }
        int userId;
        try {
            // The user id is sent as an int; a value that is not a number, such as "" or null,
            // throws NumberFormatException and is sent as -1 instead.
            userId = Integer.parseInt(LoginManager.getInstance().getUserId());
        } catch (NumberFormatException e) {
            userId = -1;
        }
        ApiClient.getInstance(getApplication()).getApi().getSliders(null, userId).enqueue(new Callback<SliderResponse>() {
            @Override
            public void onResponse(Call<SliderResponse> call, Response<SliderResponse> response) {
                SliderResponse body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    // Only a successful answer with data replaces the cache; anything else keeps
                    // the previous slider.
                    preferences.edit().putString(SLIDER_LIST, gson.toJson(body.getData())).apply();
                }
                // setSlider gets no list: the view reads getSliderData, which already sees the
                // value just applied. It is called whether or not the cache changed.
                view.setSlider();
            }

            @Override
            public void onFailure(Call<SliderResponse> call, Throwable t) {
                // A failed call still redraws, from whatever the cache last held.
                view.setSlider();
            }
        });
    }

    /** The instructors as last stored ("INSTRUCTORS"); empty when none are. */
    public List<com.tornevo.core.model.InstructorDataItem> getAllInstructors() {
        return cached("INSTRUCTORS", new TypeToken<List<com.tornevo.core.model.InstructorDataItem>>() { });
    }

    /** Fetches a page of the instructors (get/teacherlist from start), stores the first page and hands it to the view. */
    public void getInstructors(listeners.InstructorsView view, int start) {
        if (!AppUtils.isOnline(getApplication())) {
            return;
        }
        // The offset goes to the backend as a string.
        ApiClient.getInstance(getApplication()).getApi().getTeacherList(String.valueOf(start))
                .enqueue(new Callback<com.tornevo.core.model.InstructorResponseModel>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.InstructorResponseModel> call, Response<com.tornevo.core.model.InstructorResponseModel> response) {
                        com.tornevo.core.model.InstructorResponseModel body = response.body();
                        // A missing body or missing data becomes an empty list, so the view always
                        // gets a list; Retrofit gives no body for an unsuccessful response, so
                        // that case lands here as well.
                        List<com.tornevo.core.model.InstructorDataItem> list = body == null || body.getData() == null ? new ArrayList<>() : body.getData();
                        // Only a successful first page (start 0) is written, so loading further
                        // pages never replaces the cached list; a successful but empty first page
                        // stores [].
                        if (response.isSuccessful() && start == 0) {
                            preferences.edit().putString("INSTRUCTORS", gson.toJson(list)).apply();
                        }
                        view.setInstructors(list);
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.InstructorResponseModel> call, Throwable t) {
                        // A failed call falls back to the cached first page whatever start was;
                        // for example, a failed fetch from start 20 still hands over page one.
                        view.setInstructors(getAllInstructors());
                    }
                });
    }

    /** Fetches the study pass slider and hands its slides to the view (none when the call fails). */
    public void fetchStudyPassSlider(listeners.SliderView2 view, boolean refresh) {
        // Unlike fetchSliderData, this has no offline check and caches nothing; the user id is
        // parsed the same way, with non-numbers becoming -1.
        int userId;
        try {
            userId = Integer.parseInt(LoginManager.getInstance().getUserId());
        } catch (NumberFormatException e) {
            userId = -1;
        }
        ApiClient.getInstance(getApplication()).getApi().getStudyPassSliders(null, userId).enqueue(new Callback<SliderResponse>() {
            @Override
            public void onResponse(Call<SliderResponse> call, Response<SliderResponse> response) {
                SliderResponse body = response.body();
                // The view always gets a list, empty for an unsuccessful or empty answer.
                view.setSlider(response.isSuccessful() && body != null && body.getData() != null ? body.getData() : new ArrayList<>());
            }

            @Override
            public void onFailure(Call<SliderResponse> call, Throwable t) {
                view.setSlider(new ArrayList<>());
            }
        });
    }

    /** The first page of study passes as last fetched ("STACK_LIST"); empty before any fetch. */
    public List<com.tornevo.core.model.StudyPassDataModel> getCachedStackList() {
        return cached("STACK_LIST", new TypeToken<List<com.tornevo.core.model.StudyPassDataModel>>() { });
    }

    /** One page of study passes from the given offset; the first page is kept under "STACK_LIST". */
    public void getStackList(listeners.StudyPassView view, int start) {
        // No offline check here; the offset goes as a string.
        ApiClient.getInstance(getApplication()).getApi().getStudyPassTeachers(String.valueOf(start))
                .enqueue(new Callback<com.tornevo.core.model.StudyPassResponse>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.StudyPassResponse> call, Response<com.tornevo.core.model.StudyPassResponse> response) {
                        com.tornevo.core.model.StudyPassResponse body = response.body();
                        // Starts empty and is filled only from a successful answer with data, so
                        // every other outcome hands the view an empty list.
                        ArrayList<com.tornevo.core.model.StudyPassDataModel> list = new ArrayList<>();
                        if (response.isSuccessful() && body != null && body.getData() != null) {
                            list.addAll(body.getData());
                            // Only the first page is cached, so loading later pages keeps
                            // getCachedStackList showing page one.
                            if (start == 0) {
                                preferences.edit().putString("STACK_LIST", gson.toJson(list)).apply();
                            }
                        }
                        view.setStudyPassList(list);
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.StudyPassResponse> call, Throwable t) {
                        // Unlike getInstructors, a failure here does not fall back to the cache.
                        view.setStudyPassList(new ArrayList<>());
                    }
                });
    }

    /**
     * The testimonials as last stored by getTestimonials; empty when nothing is stored.
     */
    public List<TestimonialsDataModel> getCachedTestimonials() {
        return cached(TESTIMONIALS, new TypeToken<List<TestimonialsDataModel>>() { });
    }

    /**
     * Fetches the approved testimonials, caches them and hands them to the view; when offline it
     * returns without calling the view, so the screen then has only getCachedTestimonials to draw
     * from.
     */
    public void getTestimonials(TestimonialsView view) {
        if (!AppUtils.isOnline(getApplication())) {
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getApprovedTestimonials("0")
                .enqueue(new Callback<TestimonialsResponseModel>() {
                    @Override
                    public void onResponse(Call<TestimonialsResponseModel> call, Response<TestimonialsResponseModel> response) {
                        TestimonialsResponseModel body = response.body();
                        List<TestimonialsDataModel> list = body == null || body.getData() == null
                                ? new ArrayList<>() : body.getData();
                        // Any successful response is stored, so a successful answer without data
                        // replaces the cache with []. An unsuccessful one keeps the cache but
                        // still hands the view an empty list.
                        if (response.isSuccessful()) {
                            preferences.edit().putString(TESTIMONIALS, gson.toJson(list)).apply();
                        }
                        view.setTestimonials(list);
                    }

                    @Override
                    public void onFailure(Call<TestimonialsResponseModel> call, Throwable t) {
                        // A failed call hands over the last cached testimonials instead.
                        view.setTestimonials(getCachedTestimonials());
                    }
                });
    }

    /** Records the user's interest in a demo of an item (its id and PurchaseType key) at the backend. */
    public void postDemoLeads(String itemId, String itemType, String leadType) {
        // The lead goes as a JSON body of four string fields; user_id is the id exactly as
        // LoginManager holds it, not parsed to an int as the slider fetches do.
        com.google.gson.JsonObject lead = new com.google.gson.JsonObject();
        lead.addProperty("user_id", LoginManager.getInstance().getUserId());
        lead.addProperty("item_id", itemId);
        lead.addProperty("item_type", itemType);
        lead.addProperty("type", leadType);
        // Both callbacks are empty, so the caller never learns whether the lead was recorded.
        ApiClient.getInstance(getApplication()).getApi().postDemoLeads(lead).enqueue(new Callback<com.tornevo.core.model.CustomResponse>() {
            @Override
            public void onResponse(Call<com.tornevo.core.model.CustomResponse> call, Response<com.tornevo.core.model.CustomResponse> response) {
            }

            @Override
            public void onFailure(Call<com.tornevo.core.model.CustomResponse> call, Throwable t) {
            }
        });
    }

    /** The items the user liked, as last fetched ("USER_LIKED_COURSES"); empty before any fetch. */
    public List<com.tornevo.core.model.LikedCoursesData> getUserLikedCourses() {
        return cached("USER_LIKED_COURSES", new TypeToken<List<com.tornevo.core.model.LikedCoursesData>>() { });
    }

    /** Records the user's like of an item; the view is told once the backend has counted it. */
    public void getUpdateLikeCount(listeners.LikeDislikeView view, String itemId, String itemType) {
        // Sends the user id, item id and type as given; nothing in this method writes
        // USER_LIKED_COURSES, so getUserLikedCourses still returns the earlier list afterwards.
        ApiClient.getInstance(getApplication()).getApi().updateLikeCount(LoginManager.getInstance().getUserId(), itemId, itemType)
                .enqueue(new Callback<com.tornevo.core.model.CustomResponse>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.CustomResponse> call, Response<com.tornevo.core.model.CustomResponse> response) {
                        // The backend's message is passed on; an error answer or a failed call
                        // leaves the view without any callback.
                        if (response.isSuccessful() && response.body() != null) {
                            view.setLikeDislike(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.CustomResponse> call, Throwable t) {
                    }
                });
    }

    /** The discounts featured for a course; the view gets an empty list when there are none. */
    public void getFeaturedDiscountsByCourseId(listeners.FeaturedDiscountView view, String courseId, boolean isFolder) {
        // The user id and course id go to the backend as a parameter map, the user id as the
        // string LoginManager holds.
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("user_id", LoginManager.getInstance().getUserId());
        params.put("course_id", courseId);
        ApiClient.getInstance(getApplication()).getApi().getFeaturedDiscountsForCourseId(params)
                .enqueue(new Callback<com.tornevo.core.model.FeaturedDiscountsResponseModel>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.FeaturedDiscountsResponseModel> call, Response<com.tornevo.core.model.FeaturedDiscountsResponseModel> response) {
                        com.tornevo.core.model.FeaturedDiscountsResponseModel body = response.body();
                        // Every outcome gives the view a list, never null, so the view cannot tell
                        // a failure from a course with no featured discounts.
                        view.setFeaturedDiscounts(response.isSuccessful() && body != null && body.getData() != null ? body.getData() : new ArrayList<>());
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.FeaturedDiscountsResponseModel> call, Throwable t) {
                        view.setFeaturedDiscounts(new ArrayList<>());
                    }
                });
    }

    /** Sends an OTP to the phone; the view hears that it went out, or gets back its wait dialog closed. */
    public void getOTPV2(String phone, listeners.OtpVerifyView view) {
        // The device id travels with the phone number.
        ApiClient.getInstance(getApplication()).getApi().sendOtpV2(phone, com.tornevo.core.utils.AppUtils.getDeviceId(getApplication())).enqueue(new Callback<com.tornevo.core.model.StatusResponseModel>() {
            @Override
            public void onResponse(Call<com.tornevo.core.model.StatusResponseModel> call, Response<com.tornevo.core.model.StatusResponseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    view.OTPSentSuccessfully(response.body().getMessage());
                } else {
                    // An error answer only closes the dialog; the view gets no message.
                    view.dismissPleaseWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<com.tornevo.core.model.StatusResponseModel> call, Throwable t) {
                view.dismissPleaseWaitDialog();
            }
        });
    }

    /** Checks the OTP typed for the phone: verified (status 200), or incorrect. */
    public void verifyOTPV2(String phone, String otp, listeners.OtpVerifyView view) {
        // Besides the phone and OTP, sends the device id and LoginManager's device token.
        ApiClient.getInstance(getApplication()).getApi().verifyOtpWithoutUser(phone, otp, com.tornevo.core.utils.AppUtils.getDeviceId(getApplication()), LoginManager.getInstance().getDeviceToken()).enqueue(new Callback<com.tornevo.core.model.OTPSignInResponse>() {
            @Override
            public void onResponse(Call<com.tornevo.core.model.OTPSignInResponse> call, Response<com.tornevo.core.model.OTPSignInResponse> response) {
                // Both the HTTP call and the body's status field must succeed: an HTTP success
                // whose status field is anything but 200 counts as a wrong OTP.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 200) {
                    view.verifiedSuccessfully(response.body());
                } else {
                    view.inCorrectOTP();
                }
            }

            @Override
            public void onFailure(Call<com.tornevo.core.model.OTPSignInResponse> call, Throwable t) {
                // A network failure is reported as an incorrect OTP too.
                view.inCorrectOTP();
            }
        });
    }

    /** The course ids whose downloads the user unchecked ("UNCHECKED_DISABLED_IDS"). */
    public com.tornevo.core.model.UnCheckedDisabledIdsModel getUnCheckedDisabledIds() {
        // Gson gives null when nothing is stored, so callers get a new empty model instead.
        com.tornevo.core.model.UnCheckedDisabledIdsModel ids = gson.fromJson(
                preferences.getString("UNCHECKED_DISABLED_IDS", null), com.tornevo.core.model.UnCheckedDisabledIdsModel.class);
        return ids == null ? new com.tornevo.core.model.UnCheckedDisabledIdsModel() : ids;
    }

    /** Checks (drops from the unchecked ids) or unchecks a course's downloads. */
    public void setCheckedIds(boolean checked, String courseId) {
        // Reads the stored ids, changes them and writes them back. The id is always removed first
        // and added again only when unchecked, so unchecking course 42 twice leaves one entry and
        // checking it then removes it.
        com.tornevo.core.model.UnCheckedDisabledIdsModel ids = getUnCheckedDisabledIds();
        ids.getNormal_courses().remove(courseId);
        if (!checked) ids.getNormal_courses().add(courseId);
        // apply() makes the change visible to getUnCheckedDisabledIds at once and writes it to
        // disk later.
        preferences.edit().putString("UNCHECKED_DISABLED_IDS", gson.toJson(ids)).apply();
    }

    /** Asks the backend for the deleted and disabled items and keeps its answer ("DELETED_DISABLED_ITEMS"). */
    public void getDeletedDisabledItems() {
        ApiClient.getInstance(getApplication()).getApi().getDeletedDisabledItems()
                .enqueue(new Callback<com.tornevo.core.model.DeletedDisabledItemsResponseModel>() {
                    @Override
                    public void onResponse(Call<com.tornevo.core.model.DeletedDisabledItemsResponseModel> call,
                            Response<com.tornevo.core.model.DeletedDisabledItemsResponseModel> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The whole response body is stored, not only its data; a failed call
                            // or an error answer keeps the previous copy and tells no one.
                            preferences.edit().putString("DELETED_DISABLED_ITEMS", gson.toJson(response.body())).apply();
                        }
                    }

                    @Override
                    public void onFailure(Call<com.tornevo.core.model.DeletedDisabledItemsResponseModel> call, Throwable t) {
                    }
                });
    }
}
