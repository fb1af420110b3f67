/*
 * Declares the app's backend HTTP calls as a Retrofit interface. Retrofit builds the
 * implementation: each method's annotations become a request, and the JSON reply is parsed into
 * the declared model. The RxJava call adapter wraps each call in an Observable, which sends
 * nothing until subscribed and sends a fresh request on every subscription. Each subscription
 * emits one parsed reply and completes, or fails with an error for a non-2xx status. Calls made
 * before sign-in carry an api-token header, signed-in calls carry access-token, and refreshToken
 * and loginWithPartner carry neither, so the caller picks the header by session state. Most writes
 * send a Gson JsonObject the caller assembles; the nested classes unwrap a reply's "data" key on
 * top of BaseResponseModel.
 */
package repository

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
    // A batch's attendance on one date
    @GET("v1/batches/{batchId}/attendance")
    fun fetchAttendance(
        @Header("access-token") accessToken: String?, @Path("batchId") batchId: Int,
        @Query("date") date: String?, @Query("classId") classId: Int
    ): Observable<co.valmera.app.data.model.attendance.AttendanceItemModel>

    /**
     * Shares its path with fetchAttendance and updateAttendance. Only the HTTP method separates
     * recording a day's attendance (POST) from changing it (PUT), so changing the annotation
     * changes what the server does while the URL stays the same.
     */
    @POST("v1/batches/{batchId}/attendance")
    fun markAttendance(@Header("access-token") accessToken: String?, @Path("batchId") batchId: Int, @Body body: JsonObject): Observable<BaseResponseModel>

    @retrofit2.http.PUT("v1/batches/{batchId}/attendance")
    fun updateAttendance(@Header("access-token") accessToken: String?, @Path("batchId") batchId: Int, @Body body: JsonObject): Observable<BaseResponseModel>

    /**
     * Topic and remark each have their own sub-path under a batch's attendance. A screen can
     * therefore save either one with its own small JsonObject, without calling updateAttendance.
     */
    @retrofit2.http.PUT("v1/batches/{batchId}/attendance/topic")
    fun updateAttendanceTopic(@Header("access-token") accessToken: String?, @Path("batchId") batchId: Int, @Body body: JsonObject): Observable<BaseResponseModel>

    @retrofit2.http.PUT("v1/batches/{batchId}/attendance/remark")
    fun updateAttendanceRemark(@Header("access-token") accessToken: String?, @Path("batchId") batchId: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    /**
     * day is a non-null Int, so Retrofit always appends it as a query value and there is no way to
     * leave it out. The reply model comes from the batch overview package, unlike the attendance
     * calls above.
     */
    @GET("v1/batches/{batchId}/timings")
    fun fetchBatchTimings(
        @Header("access-token") accessToken: String?, @Path("batchId") batchId: Int, @Query("day") day: Int
    ): Observable<co.valmera.app.data.model.batch.overview.BatchTimingsModel>
    /**
     * POST to the timings collection creates a class. updateBatchClass PUTs to the same path plus
     * the class id, so the pair follows the collection/item pattern used by the fee-structure and
     * user-fee calls further down.
     */
    @POST("v1/batches/{batchId}/timings")
    fun createBatchClass(@Header("access-token") accessToken: String?, @Path("batchId") batchId: Int, @Body body: JsonObject): Observable<BaseResponseModel> // create class
    /**
     * Keyed by the batch code string, unlike the attendance and timing calls, which use the
     * numeric batchId. Retrofit percent-encodes a slash or percent sign inside the code, so the
     * value stays one path segment.
     */
    @GET("v1/batches/{batchCode}/tabs")
    fun fetchBatchTabsOrder(
        @Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String
    ): Observable<co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings>

    /**
     * Writes to the same path that fetchBatchTabsOrder reads. The body is whatever JsonObject the
     * caller builds, so the shape of the saved order lives in the caller, not here.
     */
    @retrofit2.http.PUT("v1/batches/{batchCode}/tabs")
    fun saveBatchTabsOrder(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String, @Body body: JsonObject): Observable<BaseResponseModel>
    /**
     * Same GET path as fetchFeeBatches but with no query, so the two differ only by that one
     * userId parameter and by the reply model they are parsed into.
     */
    @GET("v1/batches")
    fun fetchBatchList(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.batch.BatchesResponse>

    @POST("v1/events")
    fun createEvent(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>

    /**
     * eventId is a required path value while the body carries the changed fields. createEvent
     * above POSTs to the collection without an id.
     */
    @retrofit2.http.PUT("v1/events/{eventId}")
    fun updateEvent(@Header("access-token") accessToken: String?, @Path("eventId") eventId: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    @retrofit2.http.PUT("v1/users/{userId}")
    fun updateStudentParentProfile(@Header("access-token") accessToken: String?, @Path("userId") userId: Int, @Body body: JsonObject): Observable<BaseResponseModel>

    /**
     * Both ids are non-null path values, and the request has no body. The pair in the URL alone
     * names which parent link of which student the DELETE removes.
     */
    @retrofit2.http.DELETE("v1/students/{studentId}/parents/{parentId}")
    fun deleteParent(@Header("access-token") accessToken: String?, @Path("studentId") studentId: Int, @Path("parentId") parentId: Int): Observable<BaseResponseModel>
    @retrofit2.http.PUT("v1/batches/{batchId}/timings/{id}")
    fun updateBatchClass(@Header("access-token") accessToken: String?, @Path("batchId") batchId: Int, @Path("id") id: Int, @Body body: JsonObject): Observable<BaseResponseModel> // update class
    // homework (paths ours: the first commit names none)
    @GET("v1/batches/{batchCode}/assignments")
    fun fetchBatchAssignments(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?): Observable<dc.HomeworkFragment.HomeworkListResponse>
    /**
     * batchCode is a nullable query. When it is null, Retrofit leaves the parameter off the URL
     * instead of sending an empty value, so the same call serves callers with and without a batch.
     */
    @GET("v1/assignments/{homeworkId}")
    fun fetchAssignmentDetail(@Header("access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int, @Query("batchCode") batchCode: String?): Observable<homeworkdetail.AssignmentDetailResponse>
    /**
     * page is a non-null Int and is always sent, while search and status are dropped from the URL
     * when null. For example, page 2 with no search and status "x" sends page=2&status=x.
     */
    @GET("v1/assignments/{homeworkId}/students")
    fun fetchAssignmentStudents(@Header("access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int, @Query("page") page: Int,
        @Query("search") search: String?, @Query("status") status: String?): Observable<homeworkdetail.AssignmentStudentsResponse>
    @retrofit2.http.DELETE("v1/assignments/{homeworkId}")
    fun deleteAssignment(@Header("access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int): Observable<BaseResponseModel>
    /**
     * Approval goes to its own action sub-path with a caller-built body, rather than through a PUT
     * on the assignment itself.
     */
    @POST("v1/assignments/{homeworkId}/approve")
    fun approveAssignment(@Header("access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    /**
     * Both the assignment id and the per-student homework id sit in the path. Reading and updating
     * one student's work therefore need the pair, not just the student's id.
     */
    @GET("v1/assignments/{homeworkId}/students/{studentHwId}")
    fun fetchStudentHomework(@Header("access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int, @Path("studentHwId") studentHwId: Int): Observable<homeworkdetail.StudentHomeworkResponse>
    @retrofit2.http.PUT("v1/assignments/{homeworkId}/students/{studentHwId}")
    fun updateStudentHomework(@Header("access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int, @Path("studentHwId") studentHwId: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    @POST("v1/assignments/{homeworkId}/students/{studentHwId}/remind")
    fun remindStudentHomework(@Header("access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int, @Path("studentHwId") studentHwId: Int): Observable<BaseResponseModel>
    // The student's own homework, submitted and resubmitted (paths of ours)
    @GET("v1/assignments/{homeworkId}/submission")
    fun fetchMyAssignment(@Header("access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int): Observable<homeworkdetail.StudentHomeworkResponse>
    /**
     * The first submission POSTs to the same path that fetchMyAssignment reads. resubmitAssignment
     * PUTs to it, so only the method tells a new submission from a replacement.
     */
    @POST("v1/assignments/{homeworkId}/submission")
    fun submitAssignment(@Header("access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    @retrofit2.http.PUT("v1/assignments/{homeworkId}/submission")
    fun resubmitAssignment(@Header("access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    // A profile section's editor: the email check, the section's update and the change's OTP (paths of ours)
    @GET("v1/profile/email/verify")
    fun verifyProfileEmail(@Header("access-token") accessToken: String?, @Query("email") email: String?): Observable<co.valmera.app.data.model.editProfile.VerifyEmailResponseModel>
    /**
     * Neither the path nor the query names a user or section, so the server can only tell what to
     * change from the access token and the body's fields.
     */
    @retrofit2.http.PUT("v1/profile/section")
    fun updateProfileSection(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    /**
     * Step one of a two-step change; verifyProfileOtp checks the code afterwards. Neither call has
     * ids in the URL, so whatever links the two steps travels in the bodies the caller builds.
     */
    @POST("v1/profile/otp")
    fun sendProfileOtp(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    @POST("v1/profile/otp/verify")
    fun verifyProfileOtp(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    /**
     * type and search are omitted when null, but page is a non-null Int and always sent, so paging
     * starts from whatever page number the caller passes.
     */
    @GET("v1/chat/filters")
    fun fetchChatFilters(
        @Header("access-token") accessToken: String?, @Query("type") type: String?,
        @Query("search") search: String?, @Query("page") page: Int
    ): Observable<co.valmera.app.data.model.chatV2.filters.FiltersData>
    /**
     * batchIds, courseIds, appDownloads and userTypes are non-null Strings, so Retrofit always
     * sends them, even when empty. An empty selection arrives as, say, batchIds= rather than being
     * left out, unlike the nullable conversationId and search.
     */
    @GET("v1/chat/users")
    fun fetchChatUsers(
        @Header("access-token") accessToken: String?, @Query("conversationId") conversationId: String?, @Query("offset") offset: Int,
        @Query("search") search: String?, @Query("batchIds") batchIds: String, @Query("courseIds") courseIds: String,
        @Query("appDownloads") appDownloads: String, @Query("userTypes") userTypes: String
    ): Observable<co.valmera.app.data.model.chatV2.ChatUsersResponseModel>
    /**
     * Pages by a numeric offset rather than a page number. conversationId is a non-null String
     * path value, so a conversation must already be known.
     */
    @GET("v1/chat/conversations/{conversationId}/participants")
    fun fetchChatParticipants(
        @Header("access-token") accessToken: String?, @Path("conversationId") conversationId: String,
        @Query("offset") offset: Int, @Query("search") search: String?
    ): Observable<co.valmera.app.data.model.chatV2.ParticipantsResponseModel>
    /**
     * Unlike most creates here, the reply is parsed into GroupCreatedResponse rather than
     * BaseResponseModel, so the caller gets the new group's details back.
     */
    @POST("v1/chat/groups")
    fun createChatGroup(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<co.valmera.app.data.model.chatV2.GroupCreatedResponse>
    /**
     * The conversation is addressed by a String id while the participant is an Int user id. Both
     * are path values, and the DELETE sends no body.
     */
    @retrofit2.http.DELETE("v1/chat/conversations/{conversationId}/participants/{userId}")
    fun removeChatParticipant(@Header("access-token") accessToken: String?, @Path("conversationId") conversationId: String, @Path("userId") userId: Int): Observable<BaseResponseModel>
    @GET("v1/enquiries/{enquiryId}/history")
    fun fetchEnquiryHistory(
        @Header("access-token") accessToken: String?, @Path("enquiryId") enquiryId: Int, @Query("page") page: Int
    ): Observable<co.valmera.app.data.model.enquiry.EnquiryHistoryResponse>
    /**
     * parentId is nullable. A null drops it from the URL, so the request then carries no parent at
     * all rather than parentId=null.
     */
    @GET("v1/chat/categories")
    fun fetchChatCategories(@Header("access-token") accessToken: String?, @Query("parentId") parentId: Int?): Observable<co.valmera.app.data.model.chatV2.CategoryResponseModel>
    /**
     * The reply model CategoryPostResponseModel is also reused by submitFeedbackAnswer and
     * joinChatGroup, so a change to that class affects all three.
     */
    @POST("v1/chat/categories")
    fun submitChatCategories(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<co.valmera.app.data.model.chatV2.CategoryPostResponseModel>
    @GET("v1/feedback")
    fun fetchCustomerFeedback(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.feedback.CustomerFeedbackResponseModel>
    /**
     * feedbackId is declared nullable but used as a path value. Retrofit rejects a null path
     * value, so the call fails instead of being sent when no id is passed.
     */
    @POST("v1/feedback/{feedbackId}/answers")
    fun submitFeedbackAnswer(@Header("access-token") accessToken: String?, @Path("feedbackId") feedbackId: Int?, @Body body: JsonObject): Observable<co.valmera.app.data.model.chatV2.CategoryPostResponseModel>
    @POST("v1/chat/groups/{groupId}/join")
    fun joinChatGroup(@Header("access-token") accessToken: String?, @Path("groupId") groupId: String?): Observable<co.valmera.app.data.model.chatV2.CategoryPostResponseModel>
    /**
     * offset is a String cursor, not a number, and is omitted when null. type is a non-null Int
     * and always sent.
     */
    @GET("v1/chat/conversations")
    fun fetchConversations(@Header("access-token") accessToken: String?, @Query("type") type: Int, @Query("search") search: String?, @Query("offset") offset: String?): Observable<co.valmera.app.data.model.chatV2.ConversationModelV2>
    /**
     * Parses into the same ConversationModelV2 and takes the same nullable String offset as
     * fetchConversations, so all three conversation lists page with the same cursor shape.
     */
    @GET("v1/chat/conversations/unreplied")
    fun fetchUnRepliedConversations(@Header("access-token") accessToken: String?, @Query("offset") offset: String?): Observable<co.valmera.app.data.model.chatV2.ConversationModelV2>
    @GET("v1/chat/conversations/disappearing")
    fun fetchDisappearingGroups(@Header("access-token") accessToken: String?, @Query("offset") offset: String?): Observable<co.valmera.app.data.model.chatV2.ConversationModelV2>
    /**
     * before is a nullable cursor that is dropped from the URL when null. conversationId is a
     * nullable path value, and Retrofit refuses a null one.
     */
    @GET("v1/chat/conversations/{conversationId}/messages")
    fun fetchConversationMessages(@Header("access-token") accessToken: String?, @Path("conversationId") conversationId: String?, @Query("before") before: String?): Observable<co.valmera.app.data.model.chatV2.ConversationMessagesResponse>
    /**
     * The send reply is parsed into the same ConversationMessagesResponse that
     * fetchConversationMessages uses, so a sent message comes back in the list's own model.
     */
    @POST("v1/chat/messages")
    fun sendChatMessage(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<co.valmera.app.data.model.chatV2.ConversationMessagesResponse>
    /**
     * Parsed into a model from the chat package rather than chatV2, unlike the other chat calls in
     * this interface.
     */
    @GET("v1/chat/contacts")
    fun fetchChatContacts(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.chat.ChatContactApiModel>

    /**
     * Sends no token header at all, and the reply is a raw JsonObject. The caller reads the login
     * result's fields itself.
     */
    @POST("v1/partner/login")
    fun loginWithPartner(@Body body: JsonObject): Observable<JsonObject>

    /**
     * Uses the api-token header because it runs before any user is signed in. deviceId and
     * timezone are dropped from the URL when null.
     */
    @GET("v1/org/settings")
    fun fetchOrgSettings(
        @Header("api-token") apiToken: String?,
        @Query("deviceId") deviceId: String?,
        @Query("timezone") timezone: String?
    ): Observable<OrgSettingsResponse>

    // The organization's custom grade bands
    @GET("v1/org/grades")
    fun fetchGrades(@Header("access-token") accessToken: String?): Observable<JsonObject>

    /**
     * PUTs to the same path fetchGrades reads. Both sides are raw JsonObjects, so the grade-band
     * layout is defined only by the caller and the server.
     */
    @retrofit2.http.PUT("v1/org/grades")
    fun saveGrades(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<JsonObject>

    // A user's profile and its tabs (paths invented: the first commit names none)
    @GET("v1/users/{userId}/profile")
    fun fetchUserProfile(@Header("access-token") accessToken: String?, @Path("userId") userId: Int): Observable<co.valmera.app.data.model.studentprofile.TabsResponseModel>
    /**
     * The image change goes as a JSON body, not a multipart file part like uploadAttachment. Any
     * file must therefore be referenced by whatever the body holds.
     */
    @retrofit2.http.PUT("v1/users/{userId}/image")
    fun updateProfileImage(@Header("access-token") accessToken: String?, @Path("userId") userId: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    @retrofit2.http.PUT("v1/students/{studentId}/status")
    fun changeStudentStatus(@Header("access-token") accessToken: String?, @Path("studentId") studentId: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    // The students tab of a batch or course (paths invented: the first commit names none)
    @GET("v1/batches/{batchCode}/studentList")
    fun fetchBatchStudentList(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Query("type") type: String?,
        @Query("isActive") isActive: Int?, @Query("page") page: Int, @Query("search") search: String?): Observable<co.valmera.app.data.model.studentlist.StudentListModel>
    /**
     * Same query set as fetchBatchStudentList but keyed by a course's Int id in the path. isActive
     * is nullable and omitted when null, so it can act as an optional filter.
     */
    @GET("v1/courses/{courseId}/studentList")
    fun fetchCourseStudentList(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Query("type") type: String?,
        @Query("isActive") isActive: Int?, @Query("page") page: Int, @Query("search") search: String?): Observable<co.valmera.app.data.model.studentlist.StudentListModel>
    /**
     * Accepting or declining is decided by the body, since the path only names the batch. A null
     * batchCode is refused because it is a path value.
     */
    @POST("v1/batches/{batchCode}/requests")
    fun respondToJoinRequest(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    /**
     * Removes one student from one batch. Both values are path segments, and the nullable
     * batchCode must still be non-null when called.
     */
    @retrofit2.http.DELETE("v1/batches/{batchCode}/students/{studentId}")
    fun removeBatchStudent(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Path("studentId") studentId: Int): Observable<BaseResponseModel>
    // The tutor's dashboard (path invented: the first commit names none)
    @GET("v1/tutors/dashboard")
    fun fetchTutorDashboard(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.tutordashboard.TutorDashboardModel>
    // A tutor's bank details (path invented: the first commit names none)
    @GET("v1/tutors/bank-details")
    fun fetchTutorBankDetails(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.payments.TutorBankDetailsModel>
    // The students of a batch a test can be assigned to
    @GET("v1/batches/{batchCode}/students")
    fun getBatchStudents(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?,
        @Query("batchTestId") batchTestId: Int?): Observable<StudentsResponse>

    /**
     * generateOtp, sendOtp and verifyOtp all use the pre-login api-token header and raw JsonObject
     * replies, so the caller decides success from the reply's fields.
     */
    @POST("v1/otp/generate")
    fun generateOtp(@Header("api-token") apiToken: String?, @Body body: JsonObject): Observable<JsonObject>

    @POST("v1/otp/send")
    fun sendOtp(@Header("api-token") apiToken: String?, @Body body: JsonObject): Observable<JsonObject>

    // The install's campaign (UtmUpdateService)
    @POST("v1/user/utm")
    fun postUtm(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<JsonObject>

    // A new tutor books an appointment (AfterTutorSignupActivity)
    @POST("v1/signup/appointment")
    fun scheduleAppointment(@Header("api-token") apiToken: String?, @Body body: JsonObject): Observable<JsonObject>

    // Sign-up: a new user's registration, and a new tutor's (paths of ours)
    @POST("v1/signup")
    fun signUp(@Header("api-token") apiToken: String?, @Body body: JsonObject): Observable<JsonObject>

    /**
     * Same header and body style as signUp, at a separate tutor sub-path.
     */
    @POST("v1/signup/tutor")
    fun signUpTutor(@Header("api-token") apiToken: String?, @Body body: JsonObject): Observable<JsonObject>

    // The screens a notification can open (LandingActivity)
    @GET("v1/notifications/landing-screens")
    fun fetchLandingScreens(@Header("access-token") accessToken: String?, @Query("orgId") orgId: Int): Observable<LandingScreensResponse>

    /** The landing-screens reply: "data" holds the screens and the sent count. */
    class LandingScreensResponse : BaseResponseModel() {
        // Gson fills this from the reply's "data" key. When the key is absent or null, the field
        // keeps its null default, so readers must null-check it.
        @com.google.gson.annotations.SerializedName("data")
        var data: co.valmera.app.data.model.notifications.landing.LandingScreenResponseModel? = null
    }

    /**
     * Another pre-login call on the api-token header with a raw JsonObject reply.
     */
    @POST("v1/signup/contact")
    fun submitSignUpContact(@Header("api-token") apiToken: String?, @Body body: JsonObject): Observable<JsonObject>

    /**
     * Carries both headers, and Retrofit omits a header whose value is null. The same call
     * therefore works with only an api-token before sign-in, or with both after.
     */
    @GET("v1/survey")
    fun fetchSurvey(@Header("api-token") apiToken: String?, @Header("access-token") accessToken: String?,
                    @Query("surveyId") surveyId: String?): Observable<SurveyResponseModel>

    /**
     * Same two-header arrangement as fetchSurvey, but the reply is the plain BaseResponseModel.
     */
    @POST("v1/survey/submit")
    fun submitSurvey(@Header("api-token") apiToken: String?, @Header("access-token") accessToken: String?,
                     @Body body: JsonObject): Observable<BaseResponseModel>

    @POST("v1/otp/verify")
    fun verifyOtp(@Header("api-token") apiToken: String?, @Body body: JsonObject): Observable<JsonObject>

    /**
     * Both headers again. A null access-token is simply not sent, so the server sees only the
     * api-token.
     */
    @GET("v1/user/login-details")
    fun fetchUserLoginDetails(
        @Header("api-token") apiToken: String?,
        @Header("access-token") accessToken: String?
    ): Observable<JsonObject>

    /**
     * Shares its Kotlin name with the overload that takes an orgId. Retrofit keys each method
     * separately, so both work. This one looks the org up by a non-null orgCode query under the
     * api-token.
     */
    @GET("v1/org/details")
    fun fetchOrgDetails(@Header("api-token") apiToken: String?, @Query("orgCode") orgCode: String): Observable<OrgDetailsResponse>

    @GET("v1/tabs")
    fun fetchBottomTabs(@Header("api-token") apiToken: String?): Observable<BottomTabsResponse>

    /**
     * The search text goes in a query literally named "query". It is non-null, so an empty string
     * is still sent as query=.
     */
    @GET("v1/cards")
    fun fetchCards(@Header("api-token") apiToken: String?, @Query("query") query: String): Observable<FetchCardsResponseModel>

    @POST("v1/deeplink/event")
    fun sendDeeplinkEvent(@Header("api-token") apiToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>

    /**
     * The signed-in overload: it addresses the org by Int id in the path and sends the
     * access-token. It parses into the same OrgDetailsResponse as the orgCode variant.
     */
    @GET("v1/orgs/{orgId}/details")
    fun fetchOrgDetails(@Header("access-token") accessToken: String?, @Path("orgId") orgId: Int): Observable<OrgDetailsResponse>

    /**
     * studentId is nullable. A null leaves it off, so the same call asks for org-wide settings or
     * for one student's.
     */
    @GET("v1/orgs/{orgId}/fee-settings")
    fun getFeeSettings(
        @Header("access-token") accessToken: String?,
        @Path("orgId") orgId: Int,
        @Query("studentId") studentId: Int?
    ): Observable<FeeSettingsModel>

    /**
     * The reply is parsed into CreateLeadResponse, the same model createEzCreditLead returns, so
     * both payment starts share one reply shape.
     */
    @POST("v1/orgs/{orgId}/instalments/pay")
    fun payInstalment(
        @Header("access-token") accessToken: String?,
        @Path("orgId") orgId: Int,
        @Body body: JsonObject
    ): Observable<CreateLeadResponse>

    /**
     * No header is sent, so whatever authorises the refresh must be in the body. The reply is
     * parsed straight into AuthTokenModel.
     */
    @POST("v1/auth/refresh-token")
    fun refreshToken(@Body body: JsonObject): Observable<AuthTokenModel>

    @POST("v1/orgs/{orgId}/device-token")
    fun registerDeviceToken(
        @Header("access-token") accessToken: String?,
        @Path("orgId") orgId: Int,
        @Body body: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Parsed into StudentsResponse, the wrapper also used by getBatchStudents and
     * fetchFeeStudents. A change to its "data" field affects all three.
     */
    @GET("v1/orgs/{orgId}/students")
    fun getStudents(@Header("access-token") accessToken: String?, @Path("orgId") orgId: Int): Observable<StudentsResponse>

    /** The students list reply: "data" holds the students. */
    class StudentsResponse : BaseResponseModel() {
        // Gson maps the reply's "data" array onto this list. A missing key leaves it null rather
        // than empty.
        @SerializedName("data")
        var data: List<StudentBaseModel>? = null
    }
    // Coupons and credits
    @GET("v1/coupons/{couponCode}/history")
    fun fetchCouponHistory(@Header("access-token") accessToken: String?, @Path("couponCode") couponCode: String?): Observable<co.valmera.app.ui.tutor.couponManagement.couponModels.CouponHistoryBaseModel>

    /**
     * Wrapped in CreditInfoResponse below, rather than a model class, so only the "data" object is
     * typed.
     */
    @GET("v1/credits/info")
    fun fetchCreditInfo(@Header("access-token") accessToken: String?): Observable<CreditInfoResponse>

    class CreditInfoResponse : BaseResponseModel() {
        @SerializedName("data")
        var data: co.valmera.app.data.model.credit.CreditInfo? = null
    }
    /**
     * Pages by offset and limit, both non-null Ints and always sent. For example, offset 20 with
     * limit 10 asks for the third page of ten.
     */
    @GET("v1/coupons/{couponCode}/redeems")
    fun fetchCouponRedeems(@Header("access-token") accessToken: String?, @Path("couponCode") couponCode: String?,
        @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel>
    @GET("v1/coupons") // the org's coupons, a page at a time (a path of ours)
    fun fetchCoupons(@Header("access-token") accessToken: String?, @Query("offset") offset: Int, @Query("limit") limit: Int,
        @Query("search") search: String?): Observable<co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListingBaseModel>
    /**
     * Parsed into ResponseWrapper, not BaseResponseModel, as are updateCouponStatus and
     * updateCouponLimits. Callers of these three read a different reply type from the other coupon
     * calls.
     */
    @retrofit2.http.DELETE("v1/coupons/{couponCode}") // deletes a coupon (a path of ours)
    fun deleteCoupon(@Header("access-token") accessToken: String?, @Path("couponCode") couponCode: String?): Observable<responses.ResponseWrapper>
    /**
     * couponCode, like every coupon path value here, is nullable in Kotlin, but Retrofit refuses a
     * null path value. A code must therefore be present before any of these calls is made.
     */
    @retrofit2.http.PUT("v1/coupons/{couponCode}/status") // makes a coupon active or inactive (a path of ours)
    fun updateCouponStatus(@Header("access-token") accessToken: String?, @Path("couponCode") couponCode: String?, @Body body: JsonObject): Observable<responses.ResponseWrapper>
    @GET("v1/coupons/{couponCode}") // one coupon, to edit it or to see whether its code is taken (a path of ours)
    fun fetchCoupon(@Header("access-token") accessToken: String?, @Path("couponCode") couponCode: String?): Observable<co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel>
    /**
     * Sends a typed CouponCreateModel rather than a JsonObject. The Retrofit converter serialises
     * its fields by their Gson names, so renaming a field's serialised name changes the request.
     */
    @POST("v1/coupons") // creates a coupon (a path of ours)
    fun createCoupon(@Header("access-token") accessToken: String?, @Body body: co.valmera.app.data.model.coupon.CouponCreateModel): Observable<co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel>
    /**
     * Sends the same typed body as createCoupon, but PUT to the coupon's own path.
     */
    @retrofit2.http.PUT("v1/coupons/{couponCode}") // saves an edited coupon (a path of ours)
    fun editCoupon(@Header("access-token") accessToken: String?, @Path("couponCode") couponCode: String?, @Body body: co.valmera.app.data.model.coupon.CouponCreateModel): Observable<co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel>
    @retrofit2.http.PUT("v1/coupons/{couponCode}/courses") // a coupon's courses, as the picker's events (a path of ours)
    fun updateCouponCourses(@Header("access-token") accessToken: String?, @Path("couponCode") couponCode: String?, @Body body: JsonObject): Observable<co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel>
    @retrofit2.http.PUT("v1/coupons/{couponCode}/students") // a coupon's students, as the picker's events (a path of ours)
    fun updateCouponStudents(@Header("access-token") accessToken: String?, @Path("couponCode") couponCode: String?, @Body body: JsonObject): Observable<co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel>
    @GET("v1/coupons/{couponCode}/details") // a coupon as its details screen shows it (a path of ours)
    fun fetchCouponDetails(@Header("access-token") accessToken: String?, @Path("couponCode") couponCode: String?): Observable<jd.CouponDetailsResponse>
    @retrofit2.http.PUT("v1/coupons/{couponCode}/limits") // a coupon's minimum order, overall or per-student limit (a path of ours)
    fun updateCouponLimits(@Header("access-token") accessToken: String?, @Path("couponCode") couponCode: String?, @Body body: JsonObject): Observable<responses.ResponseWrapper>
    /**
     * fetchCouponCourses and fetchCouponUsers parse into the same CouponStudentBaseModel, so one
     * model carries both a coupon's courses and its students.
     */
    @GET("v1/coupons/{couponCode}/courses") // a page of a coupon's courses (a path of ours)
    fun fetchCouponCourses(@Header("access-token") accessToken: String?, @Path("couponCode") couponCode: String?, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel>
    @GET("v1/coupons/{couponCode}/students") // a page of a coupon's students (a path of ours)
    fun fetchCouponUsers(@Header("access-token") accessToken: String?, @Path("couponCode") couponCode: String?, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel>
    /**
     * Every entry of filters becomes one extra query parameter after offset, limit and search. A
     * map with the single entry k to v adds k=v, and an empty map adds nothing.
     */
    @GET("v1/coupons/students") // a page of the students a private coupon can be given to (a path of ours)
    fun fetchCouponStudentChoices(@Header("access-token") accessToken: String?, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("search") search: String?,
        @retrofit2.http.QueryMap filters: Map<String, String>): Observable<nd.CouponSelectionModel>
    /**
     * Parsed into GenericFiltersModel, as are fetchStoreFilters and fetchRecommendFilters, so
     * those filter screens share one reply model.
     */
    @GET("v1/coupons/students/filters") // the filters of that student list (a path of ours)
    fun fetchCouponStudentFilters(@Header("access-token") accessToken: String?): Observable<genericfilters.GenericFiltersModel>

    @POST("v1/orgs/{orgId}/fee-payments")
    fun submitFeePayment(@Header("access-token") accessToken: String?, @Path("orgId") orgId: Int, @Body body: JsonObject): Observable<BaseResponseModel>

    /**
     * Pages by page number, not offset. page is a non-null Int and always sent.
     */
    @GET("v1/credits")
    fun fetchCredits(@Header("access-token") accessToken: String?, @Query("page") page: Int): Observable<co.valmera.app.data.model.credit.CreditsResponse>

    @POST("v1/credits/redeem")
    fun redeemCredits(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<co.valmera.app.data.model.credit.RedeemResponse>

    /**
     * A typed FeeSettings body is sent to the settings record's id, and the reply is the same
     * FeeSettingsModel that getFeeSettings returns.
     */
    @retrofit2.http.PUT("v1/orgs/{orgId}/fee-settings/{id}")
    fun updateFeeSettings(@Header("access-token") accessToken: String?, @Path("orgId") orgId: Int, @Path("id") id: Int,
        @Body settings: co.valmera.app.data.model.payments.settings.FeeSettings): Observable<FeeSettingsModel>

    @GET("v1/orgs/{orgId}/ezcredit/schemes")
    fun fetchEzCreditSchemes(@Header("access-token") accessToken: String?, @Path("orgId") orgId: Int): Observable<co.valmera.app.data.model.payments.ezcredit.EzCreditSchemesResponse>
    /**
     * batchCode is a non-null String here, unlike most batch-code paths in this interface. The
     * compiler therefore rules out a null code.
     */
    @retrofit2.http.DELETE("v1/batches/{batchCode}")
    fun deleteBatch(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String): Observable<BaseResponseModel>
    @GET("v1/store/categories/{categoryId}")
    fun fetchCategoryListing(@Header("access-token") accessToken: String?, @Path("categoryId") categoryId: Int): Observable<co.valmera.app.data.model.videostore.categories.GetCategoryResponseModel>
    @retrofit2.http.POST("v1/live/zoom/link")
    fun saveZoomLink(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    /**
     * offset and limit are always sent, and every params entry is appended as its own query
     * parameter. With an empty map, the request carries only the paging values.
     */
    @GET("v1/store/courses")
    fun fetchStoreCourses(@Header("access-token") accessToken: String?, @Query("offset") offset: Int, @Query("limit") limit: Int,
        @retrofit2.http.QueryMap params: Map<String, String>): Observable<co.valmera.app.data.model.videostore.course.CourseListModel>
    @GET("v1/store/categories/{categoryId}/subcategories") // one category's sub-categories (a path of ours)
    fun fetchStoreCategorySubCategories(@Header("access-token") accessToken: String?, @Path("categoryId") categoryId: Int): Observable<co.valmera.app.data.model.videostore.categories.CategoryResponseModel>
    /**
     * Creates a sub-category under the category in the path and returns it as a NameIdResponse,
     * the same small model the batch-form creates use.
     */
    @POST("v1/store/categories/{categoryId}/subcategories") // creates a sub-category (a path of ours)
    fun addStoreSubCategory(@Header("access-token") accessToken: String?, @Path("categoryId") categoryId: Int, @Body body: JsonObject): Observable<co.valmera.app.data.model.batch.create.NameIdResponse>
    /**
     * The Kotlin parameter is categoryIds, but it is sent under the query key "categoryId". Only
     * the annotation's name reaches the server. A null drops it, while tabCategoryId is always
     * sent.
     */
    @GET("v1/store/subcategories")
    fun fetchStoreSubCategories(@Header("access-token") accessToken: String?, @Query("tabCategoryId") tabCategoryId: Int,
        @Query("categoryId") categoryIds: String?): Observable<co.valmera.app.data.model.videostore.categories.CategoryResponseModel>
    @GET("v1/store/filters")
    fun fetchStoreFilters(@Header("access-token") accessToken: String?, @Query("tabCategoryId") tabCategoryId: Int): Observable<genericfilters.GenericFiltersModel>
    /**
     * Combines fixed paging and search parameters with a free QueryMap of filters. Each map entry
     * is added beside offset, limit and search rather than replacing them.
     */
    @GET("v1/store/courses/{courseId}/recommend/users") // users a course can be recommended to (a path of ours)
    fun fetchRecommendUsers(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Query("offset") offset: Int,
        @Query("limit") limit: Int, @Query("search") search: String?, @retrofit2.http.QueryMap filters: Map<String, String>): Observable<co.valmera.app.data.model.videostore.recommendCourse.RecommendUserResponseModel>
    @GET("v1/store/courses/{courseId}") // a store course's details (a path of ours)
    fun fetchStoreCourseDetail(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int): Observable<co.valmera.app.data.model.videostore.course.CourseDetailModel.CourseDetailResponse>
    /**
     * Payment verification for a single course is addressed by course id. The bundle variant below
     * is addressed by a String order id instead.
     */
    @POST("v1/store/courses/{courseId}/payment/verify") // verifies a course's payment (a path of ours)
    fun verifyCoursePayment(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    @GET("v1/store/categories") // edit: the store's course categories (a path of ours)
    fun fetchStoreCategories(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.videostore.categories.CategoryResponseModel>
    /**
     * The reply is a raw JsonObject, so the caller reads the tax values out of it by key.
     */
    @GET("v1/store/tax-values") // edit: the GST slabs a course may be sold with (a path of ours)
    fun fetchStoreTaxValues(@Header("access-token") accessToken: String?): Observable<JsonObject>
    @retrofit2.http.PUT("v1/store/courses/{courseId}") // edit: saves an edited course (a path of ours)
    fun updateStoreCourse(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    /**
     * Both the course and the instalment plan are path values, and the DELETE sends no body.
     */
    @retrofit2.http.DELETE("v1/store/courses/{courseId}/installments/{installmentId}") // edit: drops a course's instalment plan (a path of ours)
    fun removeCourseInstallments(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Path("installmentId") installmentId: Int): Observable<BaseResponseModel>
    @GET("v1/store/courses/{courseId}/overview") // content: a course's overview for its buyer (a path of ours)
    fun fetchCourseOverview(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int): Observable<co.valmera.app.data.model.videostore.overview.GetOverviewModel.OverViewModel>
    /**
     * isCombo is a non-null Int and always sent. The caller must pass a number even for a plain
     * course.
     */
    @GET("v1/store/courses/{courseId}/coupon") // content: the coupon a course's price comes with (a path of ours)
    fun fetchCourseCoupon(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Query("isCombo") isCombo: Int): Observable<co.valmera.app.data.model.videostore.overview.CourseCouponsModel>
    /**
     * isFreeContent is a non-null Int and always sent alongside the two path ids, so the same
     * folder can be asked for under either value.
     */
    @GET("v1/store/courses/{courseId}/folders/{folderId}") // content: a course folder's folders and contents (a path of ours)
    fun fetchCourseFolder(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Path("folderId") folderId: Int, @Query("isFreeContent") isFreeContent: Int): Observable<co.valmera.app.data.model.videostore.content.CourseFolderModel>
    /**
     * createCourseOrder, createCourseCart and fetchSignedPayload all POST a caller-built body
     * under the same course path and return raw JsonObjects. Each payment step's fields are
     * therefore read by key in the caller.
     */
    @POST("v1/store/courses/{courseId}/orders") // content: creates a course order (a path of ours)
    fun createCourseOrder(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Body body: JsonObject): Observable<JsonObject>
    @POST("v1/store/courses/{courseId}/cart") // content: an order through the payment gateway service (a path of ours)
    fun createCourseCart(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Body body: JsonObject): Observable<JsonObject>
    @POST("v1/store/courses/{courseId}/payload") // content: the signed payload of an order's payment (a path of ours)
    fun fetchSignedPayload(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Body body: JsonObject): Observable<JsonObject>
    /**
     * selected is dropped when null, so the first request for a course can carry no picks, and
     * later requests can name the chosen courses.
     */
    @GET("v1/store/courses/{courseId}/bundle") // content: the courses recommended with a course, the picked ones in the bundle (a path of ours)
    fun fetchBundleCourses(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Query("selected") selected: String?): Observable<co.valmera.app.data.model.bundlerecommendation.BaseBundleModel>
    @POST("v1/store/bundle/orders") // content: orders a bundle of courses (a path of ours)
    fun createBundleOrder(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<JsonObject>
    /**
     * orderId is a non-null String path value, unlike the Int ids elsewhere, so the order is named
     * by whatever string the bundle order returned.
     */
    @POST("v1/store/orders/{orderId}/payment/verify") // content: verifies a bundle order's payment (a path of ours)
    fun verifyBundlePayment(@Header("access-token") accessToken: String?, @Path("orderId") orderId: String, @Body body: JsonObject): Observable<BaseResponseModel>
    @GET("v1/store/courses/{courseId}/faculties") // faculties: a page of a course's faculties (a path of ours)
    fun fetchStoreFaculties(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Query("page") page: Int, @Query("search") search: String?): Observable<co.valmera.app.data.model.videostore.overview.faculty.AllFacultiesModel.Response>
    @POST("v1/store/courses/{courseId}/faculties") // faculties: adds faculties to a course (a path of ours)
    fun addStoreFaculties(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Body body: JsonObject): Observable<co.valmera.app.data.model.videostore.overview.faculty.FacultyAddedResponseModel>
    /**
     * A POST to an update sub-path rather than a PUT. The body decides which faculties stay and
     * which go.
     */
    @POST("v1/store/courses/{courseId}/faculties/update") // faculties: keeps or removes a course's faculties (a path of ours)
    fun updateStoreFaculties(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    /**
     * batchTestId is a String path value here, while the other batch-test calls use Int. It shares
     * StudentTestStatsResponse with fetchStudentTestStats. contentId is always sent.
     */
    @GET("v1/store/courses/{courseId}/tests/{batchTestId}/stats") // test stats: the student's attempts at a store test (a path of ours)
    fun fetchStoreTestStats(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Path("batchTestId") batchTestId: String, @Query("contentId") contentId: Int): Observable<StudentTestStatsResponse>
    /**
     * orgId is nullable and omitted when null. type is non-null and always sent.
     */
    @GET("v1/payments/gateways") // content: the payment gateways of an org (a path of ours)
    fun fetchPaymentGateways(@Header("access-token") accessToken: String?, @Query("orgId") orgId: Int?, @Query("type") type: String): Observable<co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse>
    @GET("v1/store/recommend/filters") // the filters of the recommend recipients (a path of ours)
    fun fetchRecommendFilters(@Header("access-token") accessToken: String?): Observable<genericfilters.GenericFiltersModel>
    @POST("v1/store/courses/{courseId}/recommend") // sends a course recommendation (a path of ours)
    fun recommendCourse(@Header("access-token") accessToken: String?, @Path("courseId") courseId: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    /**
     * One filter type's options, paged by offset and limit with an optional search. The reply
     * reuses NameIdListResponse from the batch form.
     */
    @GET("v1/store/filters/{typeId}/options") // a page of one filter type's options (a path of ours)
    fun fetchStoreFilterOptions(@Header("access-token") accessToken: String?, @Path("typeId") typeId: Int, @Query("offset") offset: Int,
        @Query("limit") limit: Int, @Query("search") search: String?): Observable<co.valmera.app.data.model.batch.create.NameIdListResponse>
    /**
     * courseIds is a non-null String and is sent even when empty, while search is dropped when
     * null.
     */
    @GET("v1/live/courses") // (path invented: the first commit names none)
    fun fetchLiveCourses(@Header("access-token") accessToken: String?, @Query("offset") offset: Int, @Query("limit") limit: Int,
        @Query("search") search: String?, @Query("courseIds") courseIds: String): Observable<co.valmera.app.data.model.liveClasses.courseList.CourseListModel>
    // The store's shipping addresses (paths invented: the first commit names none)
    @GET("v1/store/addresses")
    fun fetchShipmentAddresses(@Header("access-token") accessToken: String?): Observable<s9.ShipmentAddressListModel>
    /**
     * Removes the address by its Int id in the path, with no body.
     */
    @retrofit2.http.DELETE("v1/store/addresses/{addressId}")
    fun deleteShipmentAddress(@Header("access-token") accessToken: String?, @Path("addressId") addressId: Int): Observable<BaseResponseModel>
    /**
     * Sends a typed AddShipmentAddressModel that the converter serialises. updateShipmentAddress
     * sends the same type to the address's own path.
     */
    @retrofit2.http.POST("v1/store/addresses")
    fun addShipmentAddress(@Header("access-token") accessToken: String?,
        @Body body: co.valmera.app.ui.common.videostore.batchdetail.overview.AddShipmentAddressModel): Observable<s9.AddShipmentAddressResponseModel>
    @retrofit2.http.PUT("v1/store/addresses/{addressId}")
    fun updateShipmentAddress(@Header("access-token") accessToken: String?, @Path("addressId") addressId: Int,
        @Body body: co.valmera.app.ui.common.videostore.batchdetail.overview.AddShipmentAddressModel): Observable<s9.AddShipmentAddressResponseModel>
    /**
     * courseIds is always sent, while folderId is nullable and dropped when null, so the same call
     * lists either a top level or one folder.
     */
    @GET("v1/live/folders")
    fun fetchLiveFolders(@Header("access-token") accessToken: String?, @Query("courseIds") courseIds: String,
        @Query("folderId") folderId: Int?): Observable<co.valmera.app.data.model.liveClasses.FolderListResponse>
    /**
     * parentId is a nullable String that is dropped when null. Folder ids in the free-test calls
     * are Strings, unlike the Int ids of the study-material folders.
     */
    @GET("v1/free-tests/folders")
    fun fetchTestFolders(@Header("access-token") accessToken: String?, @Query("parentId") parentId: String?): Observable<co.valmera.app.data.model.freeresources.TestFolderListResponse>
    @retrofit2.http.POST("v1/free-tests")
    fun importFreeTest(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    /**
     * id is a nullable String path value, and Retrofit refuses a null one. An edit therefore needs
     * the test's id.
     */
    @retrofit2.http.PUT("v1/free-tests/{id}")
    fun editFreeTest(@Header("access-token") accessToken: String?, @Path("id") id: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    // SMS and live-class credit recharge
    @GET("v1/sms/details")
    fun fetchSmsDetails(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.sms.SmsDetailsModel>

    /**
     * The live-credit counterpart of fetchSmsDetails. verifyLivePayment then records the recharge,
     * just as verifySmsPayment does for SMS.
     */
    @GET("v1/live/credits/details")
    fun fetchLiveStreamDetails(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.liveClasses.LiveStreamResponseModel>

    /**
     * A POST to a recharge path with the caller's payment body. The plain BaseResponseModel reply
     * tells only whether it went through.
     */
    @POST("v1/sms/recharge")
    fun verifySmsPayment(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>

    @POST("v1/live/credits/recharge")
    fun verifyLivePayment(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>

    // Adding contacts as students of a batch (paths invented: the first commit names none)
    @POST("v1/batches/{batchCode}/students")
    fun addBatchStudents(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject): Observable<AddStudentsResponse>
    /**
     * Updates one student in one batch and parses into the same AddStudentsResponse as the bulk
     * add, so a single edit can also report errors.
     */
    @retrofit2.http.PUT("v1/batches/{batchCode}/students/{studentId}")
    fun updateBatchStudent(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Path("studentId") studentId: Int, @Body body: JsonObject): Observable<AddStudentsResponse>
    /**
     * The body is a JSON array built from the list, not an object. The converter serialises each
     * ContactErrorModel in order.
     */
    @POST("v1/batches/{batchCode}/students/errors")
    fun resolveBatchStudentErrors(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body errorList: List<co.valmera.app.data.model.student.ContactErrorModel>): Observable<AddStudentsResponse>

    /**
     * The URL comes wholly from the caller. A relative value is resolved against Retrofit's base
     * URL: with a base ending in api/, "v1/x" lands under api/, while "/v1/x" replaces the base
     * path.
     */
    @POST
    fun addContactsTo(@Header("access-token") accessToken: String?, @retrofit2.http.Url path: String, @Body body: JsonObject): Observable<AddStudentsResponse>

    /** The add-students reply: "data" holds the contacts that could not be added, if any; then those added. */
    class AddStudentsResponse : BaseResponseModel() {
        // "data" holds the error report. students and addedNameIds below sit at the reply's top
        // level, not inside "data", and each stays null when its key is missing.
        @SerializedName("data")
        var data: co.valmera.app.data.model.student.StudentErrorModel? = null
        // Read from a top-level "students" key beside "data". Gson maps it into an ArrayList of
        // StudentBaseModel.
        @SerializedName("students")
        var students: ArrayList<StudentBaseModel>? = null
        // Read from a top-level "addedNameIds" key. Like the other two fields, it is null when the
        // reply omits it.
        @SerializedName("addedNameIds")
        var addedNameIds: ArrayList<co.valmera.app.data.model.base.NameId>? = null
    }

    // The homes' calls
    @GET("v1/app/force-update")
    fun checkForceUpdate(@Header("api-token") apiToken: String?, @Query("orgCode") orgCode: String?, @Query("versionName") versionName: String?): Observable<co.valmera.app.data.model.base.ForceUpdateModel>

    /**
     * Both values are nullable queries, so either can be left off. The reply is a raw JsonObject
     * that the caller reads by key.
     */
    @GET("v1/live/trial-class/deeplink")
    fun fetchTrialClassDeeplink(@Header("access-token") accessToken: String?, @Query("sessionId") sessionId: Int?, @Query("courseId") courseId: Int?): Observable<JsonObject>

    @GET("v1/survey/active")
    fun fetchActiveSurvey(@Header("access-token") accessToken: String?): Observable<JsonObject>

    @GET("v1/home/toolbar")
    fun fetchToolbarItems(@Header("access-token") accessToken: String?): Observable<JsonObject>

    @GET("v1/home/count")
    fun fetchHomeCount(@Header("access-token") accessToken: String?): Observable<JsonObject>

    /**
     * A generic event sink: the body's fields decide what is recorded, and the raw reply is a
     * JsonObject.
     */
    @POST("v1/user/events")
    fun sendUserEvent(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<JsonObject>

    @POST("v1/notifications/seen")
    fun markNotificationsSeen(@Header("access-token") accessToken: String?): Observable<JsonObject>

    /**
     * batchCode is a non-null path value. checkBatchCodeAvailability below uses the same prefix
     * plus an availability sub-path.
     */
    @GET("v1/batches/code/{batchCode}")
    fun checkBatchCode(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String): Observable<JsonObject>

    /**
     * query is a non-null String, so an empty search is still sent as query= rather than omitted.
     */
    @GET("v1/students/search")
    fun searchStudents(@Header("access-token") accessToken: String?, @Query("query") query: String): Observable<JsonObject>

    @POST("v1/parent/students/link")
    fun linkStudent(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<JsonObject>

    @POST("v1/user/settings")
    fun updateUserSettings(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<JsonObject>

    /**
     * No body is sent. Retrofit adds an empty one for the POST, so the header's token is what the
     * server acts on.
     */
    @POST("v1/user/logout")
    fun logout(@Header("access-token") accessToken: String?): Observable<JsonObject>

    @GET("v1/home/sticky-card")
    fun fetchStickyCard(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.dynamiccards.revampModels.DynamicCardCommonResponseModel>

    /**
     * No body, like logout. The reply uses the fully qualified BaseResponseModel, which is the
     * same class as the imported one.
     */
    @POST("v1/home/sticky-card/dismiss")
    fun dismissStickyCard(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.base.BaseResponseModel>

    /**
     * The coupon is applied through the body, and the reply is parsed into CourseCouponApplyModel.
     * updateCoupon below returns a raw JsonObject instead.
     */
    @POST("v1/store/coupons/apply")
    fun applyCoupon(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<co.valmera.app.data.model.videostore.overview.CourseCouponApplyModel>

    @POST("v1/store/coupons/update")
    fun updateCoupon(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<JsonObject>

    /**
     * courseIds is nullable and dropped when null. The reply is raw JSON, unlike
     * fetchPaymentGateways, which parses into a model.
     */
    @GET("v1/store/gateways")
    fun fetchGateways(@Header("access-token") accessToken: String?, @Query("courseIds") courseIds: String?): Observable<JsonObject>

    @POST("v1/store/cart")
    fun createCart(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<JsonObject>

    @POST("v1/batches/join")
    fun joinBatch(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<JsonObject>

    /**
     * A funnel step goes as a caller-built body. The raw JsonObject reply is left for the caller
     * to read or ignore.
     */
    @POST("v1/funnel/events")
    fun logFunnelEvent(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<JsonObject>
    // Free resources
    @GET("v1/resources/{resourceId}/status")
    fun fetchResourceStatus(@Header("access-token") accessToken: String?, @Path("resourceId") resourceId: String,
        @Query("orgId") orgId: Int): Observable<co.valmera.app.data.model.batch.list.ResourceStatusResponseModel>
    /**
     * batchCode is dropped when null, so the same call can list tags with or without a batch.
     */
    @GET("v1/study-material/tags")
    fun fetchStudyMaterialTags(@Header("access-token") accessToken: String?, @Query("batchCode") batchCode: String?): Observable<co.valmera.app.data.model.freeresources.TagsListModel>
    @GET("v1/free-tests")
    fun fetchFreeTests(@Header("access-token") accessToken: String?, @Query("folderId") folderId: String?): Observable<co.valmera.app.data.model.freeresources.TestFolderListResponse>
    /**
     * resourceType, batchId, folderId, offset and limit are non-null Ints and always sent. tags,
     * search and sortBy are dropped when null. With no filters, the URL carries exactly those
     * five.
     */
    @GET("v1/study-material")
    fun fetchStudyMaterial(@Header("access-token") accessToken: String?, @Query("resourceType") resourceType: Int, @Query("batchId") batchId: Int,
        @Query("folderId") folderId: Int, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("tags") tags: String?,
        @Query("search") search: String?, @Query("sortBy") sortBy: String?): Observable<co.valmera.app.data.model.freeresources.MultilevelFolderResponse>
    /**
     * Renames an attachment by Int id in the path. deleteStudyMaterialAttachment uses the same
     * path with DELETE.
     */
    @retrofit2.http.PUT("v1/study-material/attachments/{id}")
    fun renameStudyMaterialAttachment(@Header("access-token") accessToken: String?, @Path("id") id: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    @POST("v1/study-material/link")
    fun saveStudyMaterialLink(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    @retrofit2.http.DELETE("v1/study-material/attachments/{id}")
    fun deleteStudyMaterialAttachment(@Header("access-token") accessToken: String?, @Path("id") id: Int): Observable<BaseResponseModel>
    @retrofit2.http.DELETE("v1/study-material/folders/{id}")
    fun deleteStudyMaterialFolder(@Header("access-token") accessToken: String?, @Path("id") id: Int): Observable<BaseResponseModel>
    /**
     * Returns one folder with its files as FolderDetailModel, at the same path that
     * updateStudyMaterialFolder and deleteStudyMaterialFolder address.
     */
    @GET("v1/study-material/folders/{id}") // a folder with its files (a path of ours)
    fun fetchStudyMaterialFolder(@Header("access-token") accessToken: String?, @Path("id") id: Int): Observable<co.valmera.app.data.model.freeresources.FolderDetailModel>
    @POST("v1/study-material/attachments")
    fun addStudyMaterialAttachments(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    @POST("v1/study-material/folders")
    fun createStudyMaterialFolder(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    @retrofit2.http.PUT("v1/study-material/folders/{id}")
    fun updateStudyMaterialFolder(@Header("access-token") accessToken: String?, @Path("id") id: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    @POST("v1/free-tests/folders")
    fun createTestFolder(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    /**
     * Free-test folder ids are nullable Strings, and Retrofit refuses a null path value. An update
     * therefore needs the folder's id.
     */
    @retrofit2.http.PUT("v1/free-tests/folders/{id}")
    fun updateTestFolder(@Header("access-token") accessToken: String?, @Path("id") id: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    /**
     * type is a non-null String, so it is always sent, even when empty.
     */
    @GET("v1/notifications")
    fun fetchNotifications(@Header("access-token") accessToken: String?, @Query("type") type: String): Observable<co.valmera.app.data.model.notifications.NotificationListResponse>
    // Notifications
    @POST("v1/sms/count")
    fun fetchSmsCount(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<co.valmera.app.data.model.sms.SmsCountModel>
    @POST("v1/notifications")
    fun createNotification(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    /**
     * id is a nullable String path value. Retrofit rejects a null, so an edit needs an existing
     * notification's id.
     */
    @retrofit2.http.PUT("v1/notifications/{id}")
    fun editNotification(@Header("access-token") accessToken: String?, @Path("id") id: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    @retrofit2.http.Multipart
    @POST("v1/attachments")
    fun uploadAttachment(@Header("access-token") accessToken: String?, @retrofit2.http.Part file: okhttp3.MultipartBody.Part): Observable<JsonObject>
    /**
     * postTo, putTo and deleteAt take their whole URL from the caller. One method then reaches
     * many endpoints, all parsed into BaseResponseModel. Relative URLs resolve against the base
     * URL as in addContactsTo.
     */
    @POST
    fun postTo(@Header("access-token") accessToken: String?, @retrofit2.http.Url url: String, @Body body: JsonObject): Observable<BaseResponseModel>
    @retrofit2.http.PUT
    fun putTo(@Header("access-token") accessToken: String?, @retrofit2.http.Url url: String, @Body body: JsonObject): Observable<BaseResponseModel>
    @GET("v1/notifications/recipients")
    fun fetchNotificationRecipients(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.notifications.NotificationRecipientsModel>
    /**
     * templateId is a required path value. courseId and batchId are nullable Strings dropped when
     * null, so a form can be asked for without either.
     */
    @GET("v1/grow/videos/templates/{templateId}/form")
    fun fetchVideoTemplateForm(@Header("access-token") accessToken: String?, @retrofit2.http.Path("templateId") templateId: String, @retrofit2.http.Query("courseId") courseId: String?, @retrofit2.http.Query("batchId") batchId: String?): Observable<co.valmera.app.data.model.grow.videos.GrowVideoTemplateFormModel>
    // The tutor's batches a page at a time (path invented: the first commit names none)
    @GET("v2/batches")
    fun fetchBatchesListing(@Header("access-token") accessToken: String?, @Query("page") page: Int, @Query("search") search: String?,
        @Query("sortBy") sortBy: String?, @Query("type") type: Int): Observable<co.valmera.app.data.model.batchV2.BatchesListingModel>
    /**
     * The batch is named twice: by a nullable batchCode path value, which must not be null, and by
     * an optional batchId query, which is dropped when null.
     */
    @GET("v1/batches/{batchCode}")
    fun fetchBatchDetails(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?,
        @Query("batchId") batchId: String?): Observable<co.valmera.app.data.model.batch.list.BatchDetailsResponse>
    /**
     * Shares its Kotlin name with the free-resources overload. This one is keyed by batch code and
     * video id in the path, with no orgId. Both parse into ResourceStatusResponseModel.
     */
    @GET("v1/batches/{batchCode}/resources/{videoId}/status")
    fun fetchResourceStatus(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?,
        @Path("videoId") videoId: String?): Observable<co.valmera.app.data.model.batch.list.ResourceStatusResponseModel>
    /**
     * The reply is the same BatchDetailsResponse that fetchBatchDetails returns, so the caller
     * gets the saved batch back in its usual model.
     */
    @retrofit2.http.PUT("v1/batches/{batchCode}")
    fun updateBatch(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?,
        @Body body: JsonObject): Observable<co.valmera.app.data.model.batch.list.BatchDetailsResponse>
    @GET("v1/batches/{batchCode}/settings")
    fun fetchBatchSettings(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?): Observable<co.valmera.app.data.model.batch.settings.BatchSettingsModel>
    /**
     * PUTs to the same settings path that fetchBatchSettings reads, with a caller-built body.
     */
    @retrofit2.http.PUT("v1/batches/{batchCode}/settings")
    fun updateBatchCoownerSettings(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    @retrofit2.http.PUT("v1/batches/{batchCode}/archive")
    fun archiveBatch(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    // Creating a batch and the lists its form picks from (paths invented: the first commit names none)
    @POST("v1/batches")
    fun createBatch(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<co.valmera.app.data.model.batch.list.BatchDetailsResponse>
    /**
     * Answered as a raw JsonObject, so the caller reads whether the code is free by key.
     */
    @GET("v1/batches/code/{batchCode}/availability")
    fun checkBatchCodeAvailability(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String): Observable<JsonObject>
    @GET("v1/batches/categories")
    fun fetchBatchCategories(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.batch.create.NameIdListResponse>
    /**
     * A category's courses, by Int category id in the path. fetchBatchSubjects then takes one of
     * those courses as its courseId query.
     */
    @GET("v1/batches/categories/{categoryId}/courses")
    fun fetchBatchCourses(@Header("access-token") accessToken: String?, @Path("categoryId") categoryId: Int): Observable<co.valmera.app.data.model.batch.create.NameIdListResponse>
    @GET("v1/batches/subjects")
    fun fetchBatchSubjects(@Header("access-token") accessToken: String?, @Query("courseId") courseId: Int): Observable<co.valmera.app.data.model.batch.create.NameIdListResponse>
    /**
     * createBatchCourse, createBatchSubject, the coowner calls and addFaculty all return
     * NameIdResponse. A new entry comes back as a name and id the form can pick straight away.
     */
    @POST("v1/batches/courses")
    fun createBatchCourse(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<co.valmera.app.data.model.batch.create.NameIdResponse>
    @POST("v1/batches/subjects")
    fun createBatchSubject(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<co.valmera.app.data.model.batch.create.NameIdResponse>
    @GET("v1/orgs/{orgId}/fee-structures")
    fun fetchFeeStructures(@Header("access-token") accessToken: String?, @Path("orgId") orgId: Int): Observable<co.valmera.app.data.model.payments.structure.FeeStructuresResponse>
    /**
     * Sends a typed FeeStructure that the converter serialises. updateFeeStructure sends the same
     * type to the structure's own id.
     */
    @POST("v1/orgs/{orgId}/fee-structures")
    fun createFeeStructure(@Header("access-token") accessToken: String?, @Path("orgId") orgId: Int, @Body body: co.valmera.app.data.model.payments.structure.FeeStructure): Observable<co.valmera.app.data.model.payments.structure.FeeStructureResponse>
    @retrofit2.http.PUT("v1/orgs/{orgId}/fee-structures/{id}")
    fun updateFeeStructure(@Header("access-token") accessToken: String?, @Path("orgId") orgId: Int, @Path("id") id: Int, @Body body: co.valmera.app.data.model.payments.structure.FeeStructure): Observable<co.valmera.app.data.model.payments.structure.FeeStructureResponse>
    /**
     * A POST with no body, so Retrofit sends an empty one. The org id in the path is all the
     * request carries.
     */
    @POST("v1/orgs/{orgId}/ezcredit/lead")
    fun createEzCreditLead(@Header("access-token") accessToken: String?, @Path("orgId") orgId: Int): Observable<CreateLeadResponse>
    @POST("v1/batches/{batchCode}/coowners")
    fun addBatchCoowner(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject): Observable<co.valmera.app.data.model.batch.create.NameIdResponse>
    /**
     * Both batchCode and the coowner id are path values, and the caller's body holds the changed
     * fields.
     */
    @retrofit2.http.PUT("v1/batches/{batchCode}/coowners/{id}")
    fun updateBatchCoowner(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Path("id") id: Int, @Body body: JsonObject): Observable<co.valmera.app.data.model.batch.create.NameIdResponse>
    @POST("v1/org/faculties")
    fun addFaculty(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<co.valmera.app.data.model.batch.create.NameIdResponse>

    // The settings' registered users
    @GET("v1/org/users")
    fun fetchRegisteredUsers(@Header("access-token") accessToken: String?, @Query("filter") filter: String?, @Query("search") search: String?,
        @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<co.valmera.app.data.model.user.DeleteUserApiModel>

    /**
     * Deletion goes through a POST to a delete sub-path, with the users to remove named in the
     * body rather than the URL.
     */
    @POST("v1/org/users/delete")
    fun deleteUsers(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<JsonObject>

    // Creating a grow video from a filled template form (path invented: the first commit names none)
    @POST("v1/grow/videos")
    fun createVideoTemplate(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<co.valmera.app.data.model.grow.videos.CreateVideoTemplateResponseModel>
    // The tutor's grow videos, a page at a time, and deleting one (paths invented: the first commit names none)
    @GET("v1/grow/videos")
    fun fetchMyVideos(@Header("access-token") accessToken: String?, @Query("page") page: Int): Observable<co.valmera.app.data.model.grow.videos.MyVideosTemplatesModel>
    /**
     * videoId is a non-null String path value, and the DELETE sends no body.
     */
    @retrofit2.http.DELETE("v1/grow/videos/{videoId}")
    fun deleteGrowVideo(@Header("access-token") accessToken: String?, @Path("videoId") videoId: String): Observable<BaseResponseModel>
    /**
     * id is non-null here, unlike editNotification's nullable id.
     */
    @retrofit2.http.DELETE("v1/notifications/{id}")
    fun deleteNotification(@Header("access-token") accessToken: String?, @Path("id") id: String): Observable<BaseResponseModel>
    // The timetable of one date (path invented: the first commit names none)
    @GET("v1/timetable")
    fun fetchTimetable(@Header("access-token") accessToken: String?, @Query("date") date: String): Observable<co.valmera.app.data.model.timetable.TimetableModel>
    // A push was opened (path invented: the first commit names none)
    @POST("v1/notifications/opened")
    fun reportNotificationOpened(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<JsonObject>
    // A notice's delete, the batches an announcement can go to
    @retrofit2.http.DELETE
    fun deleteAt(@Header("access-token") accessToken: String?, @retrofit2.http.Url url: String): Observable<BaseResponseModel>
    @GET("v1/batches/announcement")
    fun fetchAnnouncementBatches(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.batch.list.GetBatchesModel>
    /**
     * videoId is a non-null String path value, and the reply is parsed into YoutubeItem.
     */
    @GET("v1/resources/youtube/{videoId}")
    fun fetchYoutubeVideo(@Header("access-token") accessToken: String?, @Path("videoId") videoId: String): Observable<co.valmera.app.data.model.resources.YoutubeItem>
    /**
     * Another caller-supplied URL, but its reply is parsed into AddBatchVideoResponseModel rather
     * than BaseResponseModel.
     */
    @POST
    fun addResource(@Header("access-token") accessToken: String?, @retrofit2.http.Url url: String, @Body body: JsonObject): Observable<co.valmera.app.data.model.resources.AddBatchVideoResponseModel>
    // The fee screens' tabs
    @GET("v1/batches")
    fun fetchFeeBatches(@Header("access-token") accessToken: String?, @Query("userId") userId: Int): Observable<co.valmera.app.data.model.batch.list.BatchListResponse>
    /**
     * The summary takes the same filters as fetchUnpaidTransactions but no page or limit. userId
     * is always sent, and each nullable filter is dropped when null.
     */
    @GET("v1/fee-transactions/unpaid/summary")
    fun fetchUnpaidSummary(@Header("access-token") accessToken: String?, @Query("userId") userId: Int, @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?, @Query("batchIds") batchIds: String?, @Query("search") search: String?): Observable<co.valmera.app.data.model.payments.transactions.UnpaidSummaryModel>
    /**
     * The unpaid, upcoming and paid lists take identical parameters and parse into
     * FeeTransactionsModel. For example, page 1 with limit 20 and no dates sends userId, page and
     * limit only.
     */
    @GET("v1/fee-transactions/unpaid")
    fun fetchUnpaidTransactions(@Header("access-token") accessToken: String?, @Query("userId") userId: Int, @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?, @Query("batchIds") batchIds: String?, @Query("search") search: String?,
        @Query("page") page: Int, @Query("limit") limit: Int): Observable<co.valmera.app.data.model.payments.transactions.FeeTransactionsModel>
    // The fee screen's upcoming and paid tabs
    @GET("v1/fee-transactions/upcoming/summary")
    fun fetchUpcomingSummary(@Header("access-token") accessToken: String?, @Query("userId") userId: Int, @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?, @Query("batchIds") batchIds: String?, @Query("search") search: String?): Observable<co.valmera.app.data.model.payments.transactions.UpcomingSummaryModel>
    @GET("v1/fee-transactions/upcoming")
    fun fetchUpcomingTransactions(@Header("access-token") accessToken: String?, @Query("userId") userId: Int, @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?, @Query("batchIds") batchIds: String?, @Query("search") search: String?,
        @Query("page") page: Int, @Query("limit") limit: Int): Observable<co.valmera.app.data.model.payments.transactions.FeeTransactionsModel>
    /**
     * The paid tab's summary, with the same query set as the other two summaries.
     */
    @GET("v1/fee-transactions/paid/summary")
    fun fetchPaidSummary(@Header("access-token") accessToken: String?, @Query("userId") userId: Int, @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?, @Query("batchIds") batchIds: String?, @Query("search") search: String?): Observable<co.valmera.app.data.model.payments.transactions.PaidSummaryModel>
    @GET("v1/fee-transactions/paid")
    fun fetchPaidTransactions(@Header("access-token") accessToken: String?, @Query("userId") userId: Int, @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?, @Query("batchIds") batchIds: String?, @Query("search") search: String?,
        @Query("page") page: Int, @Query("limit") limit: Int): Observable<co.valmera.app.data.model.payments.transactions.FeeTransactionsModel>
    @GET("v1/batches/all")
    fun fetchAllBatches(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.batch.list.TotalBatchesModel>
    /**
     * page and limit are always sent, while batchIds and search are dropped when null. The reply
     * reuses StudentsResponse.
     */
    @GET("v1/fee-students")
    fun fetchFeeStudents(@Header("access-token") accessToken: String?, @Query("batchIds") batchIds: String?, @Query("search") search: String?,
        @Query("page") page: Int, @Query("limit") limit: Int): Observable<StudentsResponse>
    // vplist (ours: no first-commit path holds a user's instalments by category): PaymentsListingActivity
    @GET("v1/users/{userId}/instalments")
    fun fetchUserInstalments(@Header("access-token") accessToken: String?, @Path("userId") userId: Int, @Query("categoryId") categoryId: Int): Observable<co.valmera.app.data.model.studentprofile.payments.PaymentsResponseModel>
    /**
     * A POST with no body whose userId travels as a query, not in the path. Retrofit sends an
     * empty body with it.
     */
    @POST("v1/user-fees/{userFeeId}/instalments/{instalmentId}/reminders")
    fun sendFeeReminder(@Header("access-token") accessToken: String?, @Path("userFeeId") userFeeId: Int, @Path("instalmentId") instalmentId: Int,
        @Query("userId") userId: Int): Observable<co.valmera.app.data.model.base.BaseResponseModel>
    /**
     * fetchFeeRecord, addFeeRecord, updateFeeRecord and deleteFeeRecord all parse into the same
     * FeeRecordResponse, so even a delete returns that model.
     */
    @GET("v1/user-fees/{id}")
    fun fetchFeeRecord(@Header("access-token") accessToken: String?, @Path("id") id: Int): Observable<instalments.FeeRecordResponse>
    /**
     * Sends a typed FeeRecord that the converter serialises. updateFeeRecord sends the same type
     * to the record's id.
     */
    @POST("v1/user-fees")
    fun addFeeRecord(@Header("access-token") accessToken: String?, @Body body: co.valmera.app.data.model.payments.feerecord.FeeRecord): Observable<instalments.FeeRecordResponse>
    @retrofit2.http.PUT("v1/user-fees/{id}")
    fun updateFeeRecord(@Header("access-token") accessToken: String?, @Path("id") id: Int, @Body body: co.valmera.app.data.model.payments.feerecord.FeeRecord): Observable<instalments.FeeRecordResponse>
    @retrofit2.http.DELETE("v1/user-fees/{id}")
    fun deleteFeeRecord(@Header("access-token") accessToken: String?, @Path("id") id: Int): Observable<instalments.FeeRecordResponse>
    /**
     * offset and limit are non-null Ints and always sent.
     */
    @GET("v1/counselling")
    fun fetchCounselling(@Header("access-token") accessToken: String?, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<co.valmera.app.data.model.counselling.CounsellingModel>
    /**
     * All five ids and the limit are non-null Ints, so they are always sent, even as 0, while type
     * is dropped when null. The caller must pass a value for every id whether or not it applies.
     */
    @GET("v1/leaderboard")
    fun fetchLeaderboard(@Header("access-token") accessToken: String?, @Query("type") type: String?, @Query("testId") testId: Int,
        @Query("batchTestId") batchTestId: Int, @Query("contentId") contentId: Int, @Query("courseId") courseId: Int,
        @Query("limit") limit: Int): Observable<LeaderboardResponse>

    class LeaderboardResponse : BaseResponseModel() {
        // Gson fills this list of StudentMarks from "data". A missing key leaves it null rather
        // than empty.
        @SerializedName("data")
        var data: List<co.valmera.app.data.model.tests.stats.StudentMarks>? = null
    }
    /**
     * subjectId goes in the path and batchId in an always-sent query. fetchTopics below follows
     * the same pattern one level down.
     */
    @GET("v1/subjects/{subjectId}/chapters")
    fun fetchChapters(@Header("access-token") accessToken: String?, @Path("subjectId") subjectId: Int, @Query("batchId") batchId: Int): Observable<ChaptersResponse>

    class ChaptersResponse : BaseResponseModel() {
        // The chapters come back as plain NameId pairs under "data", and the field is null when
        // the key is missing.
        @SerializedName("data")
        var data: List<co.valmera.app.data.model.base.NameId>? = null
    }
    // A batch's tests, a batch test's stats and students' marks (paths of ours: the first commit names none)
    @GET("v1/batches/{batchCode}/tests")
    fun fetchBatchTests(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?): Observable<BatchTestsResponse>
    /**
     * ascending is a nullable Boolean, sent as "true" or "false" and dropped when null. sortKey is
     * likewise optional, while onlineTestType is always sent.
     */
    @GET("v1/batch-tests/{batchTestId}/stats")
    fun fetchBatchTestStats(@Header("access-token") accessToken: String?, @Path("batchTestId") batchTestId: Int, @Query("sortKey") sortKey: String?,
        @Query("ascending") ascending: Boolean?, @Query("onlineTestType") onlineTestType: Int): Observable<BatchStatsResponse>
    /**
     * Same sorting parameters as fetchBatchTestStats plus a page. Both parse into
     * BatchStatsResponse, so the stats and the marks list share one model.
     */
    @GET("v1/batch-tests/{batchTestId}/students")
    fun fetchTestStudentMarks(@Header("access-token") accessToken: String?, @Path("batchTestId") batchTestId: Int, @Query("sortKey") sortKey: String?,
        @Query("ascending") ascending: Boolean?, @Query("page") page: Int, @Query("onlineTestType") onlineTestType: Int): Observable<BatchStatsResponse>
    @retrofit2.http.PUT("v1/batch-tests/{batchTestId}/marks")
    fun updateBatchTestMarks(@Header("access-token") accessToken: String?, @Path("batchTestId") batchTestId: Int, @Body body: JsonObject): Observable<BaseResponseModel>
    /**
     * A DELETE that still carries query values: batchCode is dropped when null, while
     * onlineTestType is always sent.
     */
    @retrofit2.http.DELETE("v1/batch-tests/{batchTestId}")
    fun deleteBatchTest(@Header("access-token") accessToken: String?, @Path("batchTestId") batchTestId: Int, @Query("batchCode") batchCode: String?,
        @Query("onlineTestType") onlineTestType: Int): Observable<BaseResponseModel>

    /**
     * The created test comes back in BatchTestResponse, whose "data" is one TestBaseModel.
     * fetchBatchTests returns a list of the same model.
     */
    @POST("v1/batches/{batchCode}/tests")
    fun createBatchTest(@Header("access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject): Observable<BatchTestResponse>
    /**
     * Parsed into TopicsResponse, whose data splits into the tutor's topics and all topics.
     */
    @GET("v1/chapters/{chapterId}/topics")
    fun fetchTopics(@Header("access-token") accessToken: String?, @Path("chapterId") chapterId: Int, @Query("batchId") batchId: Int): Observable<TopicsResponse>
    // The student's attempts at a batch test and the link to attempt it (paths of ours: the first commit names none)
    @GET("v1/batch-tests/{batchTestId}/student-stats")
    fun fetchStudentTestStats(@Header("access-token") accessToken: String?, @Path("batchTestId") batchTestId: Int, @Query("batchCode") batchCode: String?): Observable<StudentTestStatsResponse>
    /**
     * The reply is parsed into TestLinkModel from the student package rather than into a wrapper
     * class here.
     */
    @GET("v1/batch-tests/{batchTestId}/test-link")
    fun fetchTestLink(@Header("access-token") accessToken: String?, @Path("batchTestId") batchTestId: Int): Observable<co.valmera.app.data.model.student.TestLinkModel>
    class StudentTestStatsResponse : BaseResponseModel() {
        // One StudentTestStatsv2 under "data". It serves both fetchStudentTestStats and the
        // store's fetchStoreTestStats.
        @SerializedName("data")
        var data: co.valmera.app.data.model.tests.student.StudentTestStatsv2? = null
    }

    class BatchTestResponse : BaseResponseModel() {
        /**
         * Holds a single test, while BatchTestsResponse below holds a list of the same
         * TestBaseModel.
         */
        @SerializedName("data")
        var data: co.valmera.app.data.model.base.TestBaseModel? = null
    }
    class TopicsResponse : BaseResponseModel() {
        /**
         * The topics object under "data". Gson builds it as a nested Topics with two lists.
         */
        @SerializedName("data")
        var data: Topics? = null
    }
    class Topics {
        /**
         * Read from the "tutorTopics" key. Each of the two lists stays null if its key is absent,
         * independently of the other.
         */
        @SerializedName("tutorTopics")
        var tutorTopics: List<co.valmera.app.data.model.tests.Topic>? = null
        /**
         * Read from the "allTopics" key, alongside tutorTopics in the same object.
         */
        @SerializedName("allTopics")
        var allTopics: List<co.valmera.app.data.model.tests.Topic>? = null
    }
    class BatchTestsResponse : BaseResponseModel() {
        /**
         * A list of TestBaseModel, the same model BatchTestResponse holds one of.
         */
        @SerializedName("data")
        var data: List<co.valmera.app.data.model.base.TestBaseModel>? = null
    }
    class BatchStatsResponse : BaseResponseModel() {
        /**
         * One BatchStats object, whether it came from the stats call or the students' marks call.
         */
        @SerializedName("data")
        var data: co.valmera.app.data.model.tests.stats.BatchStats? = null
    }
    // A watched video's analytics event (YoutubeAnalyticsService)
    @POST("v1/analytics/youtube")
    fun sendYoutubeAnalytics(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<BaseResponseModel>
    // A video subscriber's view, watch time, seek, offline view or details (SubscriberUpdateService; a path of ours)
    @POST("v1/subscriber/{action}")
    fun updateSubscriber(@Header("access-token") accessToken: String?, @retrofit2.http.Path("action") action: String, @Body body: JsonObject): Observable<BaseResponseModel>
    // The live-class form (AgoraLiveClassesActivity); the first commit names none of these paths (paths of ours)
    @GET("v1/live/data")
    fun fetchLiveData(@Header("access-token") accessToken: String?, @Query("entityId") entityId: Int, @Query("type") type: Int): Observable<co.valmera.app.data.model.liveClasses.LiveDataResponseModel>
    /**
     * A v3 path with different queries from fetchLiveData: both entityType and sessionId are
     * nullable and dropped when null. It parses into the same LiveDataResponseModel.
     */
    @GET("v3/live/data")
    fun fetchLiveDataV3(@Header("access-token") accessToken: String?, @Query("entityType") entityType: String?, @Query("sessionId") sessionId: Int?): Observable<co.valmera.app.data.model.liveClasses.LiveDataResponseModel>
    /**
     * The v1 lookup parses into a typed ExistingData.Response. The v3 variant below returns a raw
     * JsonObject instead.
     */
    @GET("v1/live/sessions/{sessionId}")
    fun fetchExistingSession(@Header("access-token") accessToken: String?, @retrofit2.http.Path("sessionId") sessionId: Int): Observable<co.valmera.app.data.model.antmedia.getExistingSession.ExistingData.Response>
    /**
     * sessionId is declared nullable but is a path value, and Retrofit refuses a null. entityType
     * is an optional query.
     */
    @GET("v3/live/sessions/{sessionId}")
    fun fetchExistingSessionV3(@Header("access-token") accessToken: String?, @retrofit2.http.Path("sessionId") sessionId: Int?, @Query("entityType") entityType: String?): Observable<JsonObject>
    @GET("v1/live/assignees")
    fun fetchLiveAssignees(@Header("access-token") accessToken: String?, @Query("courseIds") courseIds: String): Observable<JsonObject>
    /**
     * The v1 create returns CreateLiveSessionResponseModel, while createSessionV3 returns a
     * different CreateData model, so callers read each version differently.
     */
    @POST("v1/live/sessions")
    fun createLiveSession(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<co.valmera.app.data.model.liveClasses.CreateLiveSessionResponseModel>
    @POST("v3/live/sessions")
    fun createSessionV3(@Header("access-token") accessToken: String?, @Body body: JsonObject): Observable<co.valmera.app.data.model.antmedia.createSessionRM.CreateData>
    /**
     * The v1 delete takes a non-null Int session id. deleteSessionV3 takes a nullable one, which
     * must still be non-null to be sent, plus an optional entityType.
     */
    @retrofit2.http.DELETE("v1/live/sessions/{sessionId}")
    fun deleteLiveSession(@Header("access-token") accessToken: String?, @retrofit2.http.Path("sessionId") sessionId: Int): Observable<BaseResponseModel>
    @retrofit2.http.DELETE("v3/live/sessions/{sessionId}")
    fun deleteSessionV3(@Header("access-token") accessToken: String?, @retrofit2.http.Path("sessionId") sessionId: Int?, @Query("entityType") entityType: String?): Observable<BaseResponseModel>
    // The live room's 100ms token for this user (a path of ours)
    @GET("v1/live/sessions/{sessionId}/hms-token")
    fun fetchHmsToken(@Header("access-token") accessToken: String?, @retrofit2.http.Path("sessionId") sessionId: String): Observable<co.valmera.app.data.model.antmedia.HmsTokenResponse>
    // The enquiries; the first commit names none of these paths (paths of ours)
    @GET("v1/enquiries") // a page of the tutor's enquiries, searched, filtered and sorted (a path of ours)
    fun fetchEnquiries(@Header("access-token") accessToken: String?, @retrofit2.http.QueryMap params: Map<String, String>): Observable<co.valmera.app.data.model.enquiry.EnquiryListModel>
    /**
     * caretakerTutorId is a non-null Int and always sent beside the enquiry's id in the path.
     */
    @GET("v1/enquiries/{enquiryId}/activities") // an enquiry's follow-ups and batches (a path of ours)
    fun fetchEnquiryActivities(@Header("access-token") accessToken: String?, @Path("enquiryId") enquiryId: Int, @Query("caretakerTutorId") caretakerTutorId: Int): Observable<co.valmera.app.data.model.enquiry.EnquiryListActivityModel>
    @GET("v1/enquiries/assignees") // the people a lead can be assigned to (a path of ours)
    fun fetchEnquiryAssignees(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.batch.create.NameIdListResponse>
    /**
     * type is dropped when null, so the same call can fetch filters with or without a type.
     */
    @GET("v1/enquiries/filters") // the enquiry filter's classes and subjects, sources and assignees (a path of ours)
    fun fetchEnquiryFilters(@Header("access-token") accessToken: String?, @Query("type") type: String?): Observable<co.valmera.app.data.model.enquiry.EnquiryFilterModel>
    @GET("v1/caretakers/enquiry/tutors") // the tutors whose enquiries the user looks after (a path of ours)
    fun fetchEnquiryTutors(@Header("access-token") accessToken: String?): Observable<co.valmera.app.data.model.caretaker.GetTutorsModel>
    // A subjective test's answer sheet; the first commit names no path (a path of ours)
    @POST("v1/tests/{testId}/answer-sheet")
    fun submitAnswerSheet(@Header("access-token") accessToken: String?, @Path("testId") testId: String, @Body body: JsonObject): Observable<co.valmera.app.data.model.tests.subjectiveTest.AnswerSheetSubmitResponse>
}
