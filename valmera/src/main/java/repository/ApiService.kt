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

    @POST("v1/otp/generate")
    fun generateOtp(@Header("api-token") apiToken: String?, @Body body: JsonObject): Observable<JsonObject>

    @POST("v1/otp/send")
    fun sendOtp(@Header("api-token") apiToken: String?, @Body body: JsonObject): Observable<JsonObject>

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
    // /P3
}
