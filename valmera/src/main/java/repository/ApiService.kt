package repository

import aq.j_2
import co.valmera.app.data.model.base.AuthTokenModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.kycSurvey.SurveyResponseModel
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse
import co.valmera.app.data.model.payments.settings.FeeSettingsModel
import co.valmera.app.data.model.dynamiccards.cards.FetchCardsResponseModel
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.tabs.BottomTabsResponse
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend endpoints the start path calls. */
interface ApiService {
    // P2: a batch's attendance on one date
    @GET("v1/batches/{batchId}/attendance")
    fun fetchAttendance(
        @Header("access-token") accessToken: String?, @Path("batchId") batchId: Int,
        @Query("date") date: String?, @Query("classId") classId: Int
    ): Observable<co.valmera.app.data.model.attendance.AttendanceItemModel>

    @POST("v1/batches/{batchId}/attendance")
    fun markAttendance(@Header("access-token") accessToken: String?, @Path("batchId") batchId: Int, @Body body: JsonObject): Observable<BaseResponseModel>

    @retrofit2.http.PUT("v1/batches/{batchId}/attendance")
    fun updateAttendance(@Header("access-token") accessToken: String?, @Path("batchId") batchId: Int, @Body body: JsonObject): Observable<BaseResponseModel>

    @retrofit2.http.PUT("v1/batches/{batchId}/attendance/topic")
    fun updateAttendanceTopic(@Header("access-token") accessToken: String?, @Path("batchId") batchId: Int, @Body body: JsonObject): Observable<BaseResponseModel>

    @retrofit2.http.PUT("v1/batches/{batchId}/attendance/remark")
    fun updateAttendanceRemark(@Header("access-token") accessToken: String?, @Path("batchId") batchId: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    @GET("v1/batches/{batchId}/timings")
    fun fetchBatchTimings(
        @Header("access-token") accessToken: String?, @Path("batchId") batchId: Int, @Query("day") day: Int
    ): Observable<co.valmera.app.data.model.batch.overview.BatchTimingsModel>
    @GET("v1/batches/{batchCode}/tabs")
    fun fetchBatchTabsOrder(
        @Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String
    ): Observable<co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings>

    @retrofit2.http.PUT("v1/batches/{batchCode}/tabs")
    fun saveBatchTabsOrder(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String, @Body body: JsonObject): Observable<BaseResponseModel>
    @GET("v1/batches")
    fun fetchBatchList(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.batch.BatchesResponse>

    @POST("v1/events")
    fun createEvent(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>

    @retrofit2.http.PUT("v1/events/{eventId}")
    fun updateEvent(@Header("access-token") accessToken: String?, @Path("eventId") eventId: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    @retrofit2.http.PUT("v1/users/{userId}")
    fun updateStudentParentProfile(@Header("access-token") accessToken: String?, @Path("userId") userId: Int, @Body body: JsonObject): Observable<BaseResponseModel>

    @retrofit2.http.DELETE("v1/students/{studentId}/parents/{parentId}")
    fun deleteParent(@Header("access-token") accessToken: String?, @Path("studentId") studentId: Int, @Path("parentId") parentId: Int): Observable<BaseResponseModel>
    // /P2
    // P5
    @GET("v1/chat/filters")
    fun fetchChatFilters(
        @Header("access-token") accessToken: String?, @Query("type") type: String?,
        @Query("search") search: String?, @Query("page") page: Int
    ): Observable<co.valmera.app.data.model.chatV2.filters.FiltersData>
    @GET("v1/enquiries/{enquiryId}/history")
    fun fetchEnquiryHistory(
        @Header("access-token") accessToken: String?, @Path("enquiryId") enquiryId: Int, @Query("page") page: Int
    ): Observable<co.valmera.app.data.model.enquiry.EnquiryHistoryResponse>
    // /P5

    @POST("v1/partner/login")
    fun loginWithPartner(@Body body: JsonObject): Observable<JsonObject>

    @GET("v1/org/settings")
    fun fetchOrgSettings(
        @Header("api-token") apiToken: String?,
        @Query("deviceId") deviceId: String?,
        @Query("timezone") timezone: String?
    ): Observable<OrgSettingsResponse>

    // P4: the organization's custom grade bands
    @GET("v1/org/grades")
    fun fetchGrades(@Header("access-token") accessToken: String?): Observable<JsonObject>

    @retrofit2.http.PUT("v1/org/grades")
    fun saveGrades(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<JsonObject>

    // P4: the students of a batch a test can be assigned to
    @GET("v1/batches/{batchCode}/students")
    fun getBatchStudents(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?,
        @Query("batchTestId") batchTestId: Int?): Observable<StudentsResponse>

    @POST("v1/otp/generate")
    fun generateOtp(@Header("api-token") apiToken: String?, @Body body: JsonObject): Observable<JsonObject>

    @POST("v1/otp/send")
    fun sendOtp(@Header("api-token") apiToken: String?, @Body body: JsonObject): Observable<JsonObject>

    // P1: the install's campaign (UtmUpdateService)
    @POST("v1/user/utm")
    fun postUtm(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<JsonObject>

    // P1: a new tutor books an appointment (AfterTutorSignupActivity)
    @POST("v1/signup/appointment")
    fun scheduleAppointment(@Header("api-token") apiToken: String?, @Body body: JsonObject): Observable<JsonObject>

    // P1: the screens a notification can open (LandingActivity)
    @GET("v1/notifications/landing-screens")
    fun fetchLandingScreens(@Header("access-token") accessToken: String?, @Query("orgId") orgId: Int): Observable<LandingScreensResponse>

    /** The landing-screens reply: "data" holds the screens and the sent count. */
    class LandingScreensResponse : BaseResponseModel() {
        @com.google.gson.annotations.SerializedName("data")
        var data: co.valmera.app.data.model.notifications.landing.LandingScreenResponseModel? = null
    }

    @POST("v1/signup/contact")
    fun submitSignUpContact(@Header("api-token") apiToken: String?, @Body body: JsonObject): Observable<JsonObject>

    @GET("v1/survey")
    fun fetchSurvey(@Header("api-token") apiToken: String?, @Header("access-token") accessToken: String?,
                    @Query("surveyId") surveyId: String?): Observable<SurveyResponseModel>

    @POST("v1/survey/submit")
    fun submitSurvey(@Header("api-token") apiToken: String?, @Header("access-token") accessToken: String?,
                     @Body body: JsonObject): Observable<BaseResponseModel>

    @POST("v1/otp/verify")
    fun verifyOtp(@Header("api-token") apiToken: String?, @Body body: JsonObject): Observable<JsonObject>

    @GET("v1/user/login-details")
    fun fetchUserLoginDetails(
        @Header("api-token") apiToken: String?,
        @Header("access-token") accessToken: String?
    ): Observable<JsonObject>

    @GET("v1/org/details")
    fun fetchOrgDetails(@Header("api-token") apiToken: String?, @Query("orgCode") orgCode: String): Observable<OrgDetailsResponse>

    @GET("v1/tabs")
    fun fetchBottomTabs(@Header("api-token") apiToken: String?): Observable<BottomTabsResponse>

    @GET("v1/cards")
    fun fetchCards(@Header("api-token") apiToken: String?, @Query("query") query: String): Observable<FetchCardsResponseModel>

    @POST("v1/deeplink/event")
    fun sendDeeplinkEvent(@Header("api-token") apiToken: String?, @Body body: j_2): Observable<BaseResponseModel>

    @GET("v1/orgs/{orgId}/details")
    fun fetchOrgDetails(@Header("access-token") accessToken: String?, @Path("orgId") orgId: Int): Observable<OrgDetailsResponse>

    @GET("v1/orgs/{orgId}/fee-settings")
    fun getFeeSettings(
        @Header("access-token") accessToken: String?,
        @Path("orgId") orgId: Int,
        @Query("studentId") studentId: Int?
    ): Observable<FeeSettingsModel>

    @POST("v1/orgs/{orgId}/instalments/pay")
    fun payInstalment(
        @Header("access-token") accessToken: String?,
        @Path("orgId") orgId: Int,
        @Body body: JsonObject
    ): Observable<CreateLeadResponse>

    @POST("v1/auth/refresh-token")
    fun refreshToken(@Body body: JsonObject): Observable<AuthTokenModel>

    @POST("v1/orgs/{orgId}/device-token")
    fun registerDeviceToken(
        @Header("access-token") accessToken: String?,
        @Path("orgId") orgId: Int,
        @Body body: JsonObject
    ): Observable<BaseResponseModel>

    @GET("v1/orgs/{orgId}/students")
    fun getStudents(@Header("access-token") accessToken: String?, @Path("orgId") orgId: Int): Observable<StudentsResponse>

    /** The students list reply: "data" holds the students. */
    class StudentsResponse : BaseResponseModel() {
        @SerializedName("data")
        var data: List<StudentBaseModel>? = null
    }
    // P3: coupons and credits
    @GET("v1/coupons/{couponCode}/history")
    fun fetchCouponHistory(@Header("access-token") accessToken: String?, @Path("couponCode") couponCode: String?): Observable<co.valmera.app.ui.tutor.couponManagement.couponModels.CouponHistoryBaseModel>

    @GET("v1/credits/info")
    fun fetchCreditInfo(@Header("access-token") accessToken: String?): Observable<CreditInfoResponse>

    class CreditInfoResponse : BaseResponseModel() {
        @SerializedName("data")
        var data: co.valmera.app.data.model.credit.CreditInfo? = null
    }
    @GET("v1/coupons/{couponCode}/redeems")
    fun fetchCouponRedeems(@Header("access-token") accessToken: String?, @Path("couponCode") couponCode: String?,
        @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel>

    @POST("v1/orgs/{orgId}/fee-payments")
    fun submitFeePayment(@Header("access-token") accessToken: String?, @Path("orgId") orgId: Int, @Body body: JsonObject): Observable<BaseResponseModel>

    @GET("v1/credits")
    fun fetchCredits(@Header("access-token") accessToken: String?, @Query("page") page: Int): Observable<co.valmera.app.data.model.credit.CreditsResponse>

    @POST("v1/credits/redeem")
    fun redeemCredits(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<co.valmera.app.data.model.credit.RedeemResponse>

    @retrofit2.http.PUT("v1/orgs/{orgId}/fee-settings/{id}")
    fun updateFeeSettings(@Header("access-token") accessToken: String?, @Path("orgId") orgId: Int, @Path("id") id: Int,
        @Body settings: co.valmera.app.data.model.payments.settings.FeeSettings): Observable<FeeSettingsModel>

    @GET("v1/orgs/{orgId}/ezcredit/schemes")
    fun fetchEzCreditSchemes(@Header("access-token") accessToken: String?, @Path("orgId") orgId: Int): Observable<co.valmera.app.data.model.payments.ezcredit.EzCreditSchemesResponse>
    // /P3
    // P6
    @retrofit2.http.DELETE("v1/batches/{batchCode}")
    fun deleteBatch(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String): Observable<BaseResponseModel>
    @GET("v1/store/categories/{categoryId}")
    fun fetchCategoryListing(@Header("access-token") accessToken: String?, @Path("categoryId") categoryId: Int): Observable<co.valmera.app.data.model.videostore.categories.GetCategoryResponseModel>
    @retrofit2.http.POST("v1/live/zoom/link")
    fun saveZoomLink(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    @GET("v1/store/courses")
    fun fetchStoreCourses(@Header("access-token") accessToken: String?, @Query("offset") offset: Int, @Query("limit") limit: Int,
        @retrofit2.http.QueryMap params: Map<String, String>): Observable<co.valmera.app.data.model.videostore.course.CourseListModel>
    @GET("v1/store/subcategories")
    fun fetchStoreSubCategories(@Header("access-token") accessToken: String?, @Query("tabCategoryId") tabCategoryId: Int,
        @Query("categoryId") categoryIds: String?): Observable<co.valmera.app.data.model.videostore.categories.CategoryResponseModel>
    @GET("v1/store/filters")
    fun fetchStoreFilters(@Header("access-token") accessToken: String?, @Query("tabCategoryId") tabCategoryId: Int): Observable<genericfilters.GenericFiltersModel>
    @GET("v1/live/folders")
    fun fetchLiveFolders(@Header("access-token") accessToken: String?, @Query("courseIds") courseIds: String,
        @Query("folderId") folderId: Int?): Observable<co.valmera.app.data.model.liveClasses.FolderListResponse>
    @GET("v1/free-tests/folders")
    fun fetchTestFolders(@Header("access-token") accessToken: String?, @Query("parentId") parentId: String?): Observable<co.valmera.app.data.model.freeresources.TestFolderListResponse>
    @retrofit2.http.POST("v1/free-tests")
    fun importFreeTest(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    @retrofit2.http.PUT("v1/free-tests/{id}")
    fun editFreeTest(@Header("access-token") accessToken: String?, @Path("id") id: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    // /P6
    // P5: SMS and live-class credit recharge
    @GET("v1/sms/details")
    fun fetchSmsDetails(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.sms.SmsDetailsModel>

    @GET("v1/live/credits/details")
    fun fetchLiveStreamDetails(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.liveClasses.LiveStreamResponseModel>

    @POST("v1/sms/recharge")
    fun verifySmsPayment(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>

    @POST("v1/live/credits/recharge")
    fun verifyLivePayment(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>

    // P2: adding contacts as students of a batch (paths invented: the first commit names none)
    @POST("v1/batches/{batchCode}/students")
    fun addBatchStudents(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject): Observable<AddStudentsResponse>
    @retrofit2.http.PUT("v1/batches/{batchCode}/students/{studentId}")
    fun updateBatchStudent(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Path("studentId") studentId: Int, @Body body: JsonObject): Observable<AddStudentsResponse>
    @POST("v1/batches/{batchCode}/students/errors")
    fun resolveBatchStudentErrors(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body errorList: List<co.valmera.app.data.model.student.ContactErrorModel>): Observable<AddStudentsResponse>

    @POST
    fun addContactsTo(@Header("access-token") accessToken: String?, @retrofit2.http.Url path: String, @Body body: JsonObject): Observable<AddStudentsResponse>

    /** The add-students reply: "data" holds the contacts that could not be added, if any; then those added. */
    class AddStudentsResponse : BaseResponseModel() {
        @SerializedName("data")
        var data: co.valmera.app.data.model.student.StudentErrorModel? = null
        @SerializedName("students")
        var students: ArrayList<StudentBaseModel>? = null
        @SerializedName("addedNameIds")
        var addedNameIds: ArrayList<co.valmera.app.data.model.base.NameId>? = null
    }
    // /P2
}
