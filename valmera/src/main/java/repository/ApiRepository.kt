/*
 * Keeps the session, profile and organization settings in a private SharedPreferences file, and
 * wraps each ApiService call, adding the stored token so callers never pass it. Most calls read
 * the access token at the moment the Observable is built. The pre-login calls (org settings, OTP,
 * sign-up, force update) send the API token instead, and a few send no token or one from the
 * caller. Login writes the session through saveSession or keepSignUpSession. The getters read it
 * back with fixed defaults, and clearSession removes every key except three.
 */
package repository

import android.content.Context
import co.valmera.app.data.model.base.AuthTokenModel
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse
import co.valmera.app.data.model.payments.settings.FeeSettingsModel
import co.valmera.app.data.network.NetworkSingleton
import co.valmera.app.utils.AppConstants
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.kycSurvey.SurveyResponseModel
import co.valmera.app.data.model.dynamiccards.cards.FetchCardsResponseModel
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.tabs.BottomTabsResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import config.AppConfig
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's data: the session and settings kept in the "valmera_pref" preferences, and the
 * backend calls (base URL from AppConfig).
 */
@Singleton
class ApiRepository @Inject constructor(context: Context, private val networkSingleton: NetworkSingleton) {
    /**
     * Every getter and setter below shares this one file except the generic-share flag.
     * clearSession and clearAllCache only ever edit this file.
     */
    private val prefs = context.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
    /**
     * One Gson instance builds every stored JSON string, parses it back, and serializes the
     * attendance items.
     */
    private val gson = Gson()

    // The API goes through the app's network client: its fixed headers, timeouts, Gson and the call
    // adapter that turns failures into RetrofitException. The certificate pins come from native
    // code this build does not have, so the client without pinning is used.
    private val api: ApiService by lazy {
        // Built on the first backend call and reused after that. Kotlin's default lazy is
        // synchronized, so two threads making the first call at once still get one service.
        networkSingleton.getNonPinnedRetrofit().create(ApiService::class.java)
    }

    /* Attendance */
    // Custom grading
    fun fetchGrades() = api.fetchGrades(getAccessToken())
    /**
     * Like nearly every wrapper here, this reads the access token from prefs when the Observable
     * is built. An Observable made before a logout or a token change keeps the old token if it is
     * subscribed or retried later.
     */
    fun saveGrades(payload: JsonObject) = api.saveGrades(getAccessToken(), payload)
    // User profile
    fun fetchUserProfile(userId: Int) = api.fetchUserProfile(getAccessToken(), userId)
    /**
     * The user id and body are passed as given; this class only adds the token.
     */
    fun updateProfileImage(userId: Int, body: JsonObject) = api.updateProfileImage(getAccessToken(), userId, body)
    fun changeStudentStatus(studentId: Int, body: JsonObject) = api.changeStudentStatus(getAccessToken(), studentId, body)
    // The students tab
    fun fetchBatchStudentList(batchCode: String?, type: String?, isActive: Int?, page: Int, search: String?) =
        api.fetchBatchStudentList(getAccessToken(), batchCode, type, isActive, page, search)
    /**
     * Same filter shape as fetchBatchStudentList but keyed by a course id. A null type, isActive
     * or search goes to the service as null.
     */
    fun fetchCourseStudentList(courseId: Int, type: String?, isActive: Int?, page: Int, search: String?) =
        api.fetchCourseStudentList(getAccessToken(), courseId, type, isActive, page, search)
    fun respondToJoinRequest(batchCode: String?, body: JsonObject) = api.respondToJoinRequest(getAccessToken(), batchCode, body)
    /**
     * The batch code may be null and is passed on unchanged.
     */
    fun removeBatchStudent(batchCode: String?, studentId: Int) = api.removeBatchStudent(getAccessToken(), batchCode, studentId)
    // The tutor's dashboard
    fun fetchTutorDashboard() = api.fetchTutorDashboard(getAccessToken())
    // Edit profile
    fun fetchTutorBankDetails() = api.fetchTutorBankDetails(getAccessToken())
    // Test assignment
    fun getBatchStudents(batchCode: String?, batchTestId: Int?) = api.getBatchStudents(getAccessToken(), batchCode, batchTestId)

    /**
     * The date string is passed as given; nothing here checks its format.
     */
    fun fetchAttendance(batchId: Int, date: String?, classId: Int) =
        api.fetchAttendance(getAccessToken(), batchId, date, classId)
    /**
     * Shared body for marking and updating attendance. The items go through gson.toJsonTree, so
     * any list or model serializes, and null items become a JSON null under "attendance". sendSms
     * goes out as a JSON boolean here, not as 1 or 0.
     */
    private fun attendanceBody(date: String?, items: Any?, sendSms: Boolean, classId: Int, topicName: String?) = JsonObject().apply {
        addProperty("date", date); addProperty("classId", classId); addProperty("sendSms", sendSms)
        // topicName is left out of the body when null instead of being sent as a JSON null.
        // updateAttendance always passes null, so its body never carries the key.
        if (topicName != null) addProperty("topicName", topicName)
        add("attendance", gson.toJsonTree(items))
    }
    /**
     * Example: classId 3, sendSms false and topicName "Algebra" give
     * {"date":…,"classId":3,"sendSms":false,"topicName":"Algebra","attendance":[…]}.
     */
    fun markAttendance(batchId: Int, date: String?, items: Any?, sendSms: Boolean, classId: Int, topicName: String?) =
        api.markAttendance(getAccessToken(), batchId, attendanceBody(date, items, sendSms, classId, topicName))
    /**
     * Same body as markAttendance with no topicName key, sent to the update call.
     */
    fun updateAttendance(batchId: Int, date: String?, items: Any?, sendSms: Boolean, classId: Int) =
        api.updateAttendance(getAccessToken(), batchId, attendanceBody(date, items, sendSms, classId, null))
    fun updateAttendanceTopic(batchId: Int, date: String?, topicName: String?, classId: Int) =
        api.updateAttendanceTopic(getAccessToken(), batchId, JsonObject().apply {
            // Unlike attendanceBody, this always writes the topicName key. Gson's addProperty
            // stores a null value as JSON null.
            addProperty("date", date); addProperty("classId", classId); addProperty("topicName", topicName)
        })
    fun updateAttendanceRemark(batchId: Int, studentId: Int, attendanceId: Int, remark: String?, classId: Int) =
        api.updateAttendanceRemark(getAccessToken(), batchId, JsonObject().apply {
            // The ids and classId are always numbers. A null remark goes out as "remark": null.
            addProperty("studentId", studentId); addProperty("attendanceId", attendanceId)
            addProperty("remark", remark); addProperty("classId", classId)
        })
    /**
     * day is sent as the caller's int; this class gives it no meaning.
     */
    fun fetchBatchTimings(batchId: Int, day: Int) = api.fetchBatchTimings(getAccessToken(), batchId, day)
    fun createBatchClass(batchId: Int, body: JsonObject) = api.createBatchClass(getAccessToken(), batchId, body) // create class
    fun fetchBatchTabsOrder(batchCode: String) = api.fetchBatchTabsOrder(getAccessToken(), batchCode)
    /**
     * The config object is sent unchanged; only the token and batch code are added.
     */
    fun saveBatchTabsOrder(batchCode: String, config: JsonObject) = api.saveBatchTabsOrder(getAccessToken(), batchCode, config)
    fun fetchBatchList() = api.fetchBatchList(getAccessToken())
    /**
     * The event body is built by the caller; updateEvent sends the same shape with the event's id.
     */
    fun createEvent(body: JsonObject) = api.createEvent(getAccessToken(), body)
    fun updateEvent(eventId: Int, body: JsonObject) = api.updateEvent(getAccessToken(), eventId, body)
    fun updateStudentParentProfile(userId: Int, body: JsonObject) = api.updateStudentParentProfile(getAccessToken(), userId, body)
    /**
     * Removes one parent link of a student; both ids are passed as given.
     */
    fun deleteParent(studentId: Int, parentId: Int) = api.deleteParent(getAccessToken(), studentId, parentId)
    fun updateBatchClass(batchId: Int, id: Int, body: JsonObject) = api.updateBatchClass(getAccessToken(), batchId, id, body) // update class
    // homework
    fun fetchBatchAssignments(batchCode: String?) = api.fetchBatchAssignments(getAccessToken(), batchCode)
    /**
     * The homework id and a nullable batch code are passed through unchanged.
     */
    fun fetchAssignmentDetail(homeworkId: Int, batchCode: String?) = api.fetchAssignmentDetail(getAccessToken(), homeworkId, batchCode)
    /**
     * Paged by page number; search and status may be null and are passed as they are.
     */
    fun fetchAssignmentStudents(homeworkId: Int, page: Int, search: String?, status: String?) =
        api.fetchAssignmentStudents(getAccessToken(), homeworkId, page, search, status)
    fun deleteAssignment(homeworkId: Int) = api.deleteAssignment(getAccessToken(), homeworkId)
    /**
     * Approve, submit and resubmit take a caller-built body and only add the token.
     */
    fun approveAssignment(homeworkId: Int, body: JsonObject) = api.approveAssignment(getAccessToken(), homeworkId, body)
    fun fetchMyAssignment(homeworkId: Int) = api.fetchMyAssignment(getAccessToken(), homeworkId)
    fun submitAssignment(homeworkId: Int, body: JsonObject) = api.submitAssignment(getAccessToken(), homeworkId, body)
    fun resubmitAssignment(homeworkId: Int, body: JsonObject) = api.resubmitAssignment(getAccessToken(), homeworkId, body)
    /**
     * The email is passed as given, null included.
     */
    fun verifyProfileEmail(email: String?) = api.verifyProfileEmail(getAccessToken(), email)
    fun updateProfileSection(body: JsonObject) = api.updateProfileSection(getAccessToken(), body)
    /**
     * The send and verify OTP calls for profile edits use the access token, unlike the sign-up OTP
     * calls below, which use the API token.
     */
    fun sendProfileOtp(body: JsonObject) = api.sendProfileOtp(getAccessToken(), body)
    fun verifyProfileOtp(body: JsonObject) = api.verifyProfileOtp(getAccessToken(), body)
    /**
     * A student's homework is addressed by both the homework id and the student-homework id.
     */
    fun fetchStudentHomework(homeworkId: Int, studentHwId: Int) = api.fetchStudentHomework(getAccessToken(), homeworkId, studentHwId)
    fun updateStudentHomework(homeworkId: Int, studentHwId: Int, body: JsonObject) = api.updateStudentHomework(getAccessToken(), homeworkId, studentHwId, body)
    fun remindStudentHomework(homeworkId: Int, studentHwId: Int) = api.remindStudentHomework(getAccessToken(), homeworkId, studentHwId)
    /**
     * The page number pages the list; type and search are passed as they are.
     */
    fun fetchChatFilters(type: String?, search: String?, page: Int) =
        api.fetchChatFilters(getAccessToken(), type, search, page)
    /**
     * The filter lists come in already joined into strings by the caller and are passed through
     * untouched.
     */
    fun fetchChatUsers(conversationId: String?, offset: Int, search: String?, batchIds: String, courseIds: String, appDownloads: String, userTypes: String) =
        api.fetchChatUsers(getAccessToken(), conversationId, offset, search, batchIds, courseIds, appDownloads, userTypes)
    fun fetchChatParticipants(conversationId: String, offset: Int, search: String?) =
        api.fetchChatParticipants(getAccessToken(), conversationId, offset, search)
    /**
     * The group body comes from the caller; removeChatParticipant takes the conversation id and
     * user id.
     */
    fun createChatGroup(body: JsonObject) = api.createChatGroup(getAccessToken(), body)
    fun removeChatParticipant(conversationId: String, userId: Int) = api.removeChatParticipant(getAccessToken(), conversationId, userId)
    fun fetchEnquiryHistory(enquiryId: Int, page: Int) = api.fetchEnquiryHistory(getAccessToken(), enquiryId, page)
    fun fetchChatCategories(parentId: Int?) = api.fetchChatCategories(getAccessToken(), parentId)
    /**
     * The ids become a JSON array: [2, 5] gives {"categoryIds":[2,5]}, and an empty list sends an
     * empty array.
     */
    fun submitChatCategories(ids: List<Int>) = api.submitChatCategories(getAccessToken(), JsonObject().apply {
        add("categoryIds", com.google.gson.JsonArray().apply { ids.forEach { add(it) } })
    })
    fun fetchCustomerFeedback() = api.fetchCustomerFeedback(getAccessToken())
    fun submitFeedbackAnswer(feedbackId: Int?, questionId: Int, optionIds: List<Int>) =
        api.submitFeedbackAnswer(getAccessToken(), feedbackId, JsonObject().apply {
            addProperty("questionId", questionId)
            add("optionIds", com.google.gson.JsonArray().apply { optionIds.forEach { add(it) } })
        })
    fun joinChatGroup(groupId: String?) = api.joinChatGroup(getAccessToken(), groupId)
    fun fetchConversations(type: Int, search: String?, offset: String?) =
        api.fetchConversations(getAccessToken(), type, search?.takeIf { it.isNotEmpty() }, offset?.takeIf { it.isNotEmpty() })
    /**
     * The same empty-to-null rule applies to the paging offset here and in
     * fetchDisappearingGroups.
     */
    fun fetchUnRepliedConversations(offset: String?) = api.fetchUnRepliedConversations(getAccessToken(), offset?.takeIf { it.isNotEmpty() })
    fun fetchDisappearingGroups(offset: String?) = api.fetchDisappearingGroups(getAccessToken(), offset?.takeIf { it.isNotEmpty() })
    /**
     * Unlike the conversation lists, an empty before string is passed on as it is.
     */
    fun fetchConversationMessages(conversationId: String?, before: String?) =
        api.fetchConversationMessages(getAccessToken(), conversationId, before)
    fun sendChatMessage(body: JsonObject) = api.sendChatMessage(getAccessToken(), body)
    fun fetchChatContacts() = api.fetchChatContacts(getAccessToken())
    fun fetchCouponHistory(couponCode: String?) = api.fetchCouponHistory(getAccessToken(), couponCode)
    fun fetchCreditInfo() = api.fetchCreditInfo(getAccessToken())
    /**
     * Paged by offset and limit for one coupon's redeems.
     */
    fun fetchCouponRedeems(couponCode: String?, offset: Int, limit: Int) = api.fetchCouponRedeems(getAccessToken(), couponCode, offset, limit)
    /**
     * offset and limit page the list. An empty search becomes null, as in fetchConversations.
     */
    fun fetchCoupons(offset: Int, limit: Int, search: String?) = api.fetchCoupons(getAccessToken(), offset, limit, search?.takeIf { it.isNotEmpty() })
    fun deleteCoupon(couponCode: String?) = api.deleteCoupon(getAccessToken(), couponCode)
    fun updateCouponStatus(couponCode: String?, body: JsonObject) = api.updateCouponStatus(getAccessToken(), couponCode, body)
    fun fetchCoupon(couponCode: String?) = api.fetchCoupon(getAccessToken(), couponCode)
    /**
     * The typed coupon model is the body; editCoupon sends the same model with the coupon code.
     */
    fun createCoupon(body: co.valmera.app.data.model.coupon.CouponCreateModel) = api.createCoupon(getAccessToken(), body)
    fun editCoupon(couponCode: String?, body: co.valmera.app.data.model.coupon.CouponCreateModel) = api.editCoupon(getAccessToken(), couponCode, body)
    fun updateCouponCourses(couponCode: String?, body: JsonObject) = api.updateCouponCourses(getAccessToken(), couponCode, body)
    fun updateCouponStudents(couponCode: String?, body: JsonObject) = api.updateCouponStudents(getAccessToken(), couponCode, body)
    fun fetchCouponDetails(couponCode: String?) = api.fetchCouponDetails(getAccessToken(), couponCode)
    fun updateCouponLimits(couponCode: String?, body: JsonObject) = api.updateCouponLimits(getAccessToken(), couponCode, body)
    fun fetchCouponCourses(couponCode: String?, offset: Int, limit: Int) = api.fetchCouponCourses(getAccessToken(), couponCode, offset, limit)
    fun fetchCouponUsers(couponCode: String?, offset: Int, limit: Int) = api.fetchCouponUsers(getAccessToken(), couponCode, offset, limit)
    /**
     * The filter map is passed whole; an empty search becomes null.
     */
    fun fetchCouponStudentChoices(offset: Int, limit: Int, search: String?, filters: Map<String, String>) =
        api.fetchCouponStudentChoices(getAccessToken(), offset, limit, search?.takeIf { it.isNotEmpty() }, filters)
    fun fetchCouponStudentFilters() = api.fetchCouponStudentFilters(getAccessToken())
    /**
     * Sends the stored org id, which is -1 if no org id has been stored.
     */
    fun submitFeePayment(body: JsonObject) = api.submitFeePayment(getAccessToken(), getOrgId(), body)
    /** The signed-in user's name (the pay button's label). */
    val name: String? get() = getUserName()
    fun fetchCredits(page: Int) = api.fetchCredits(getAccessToken(), page)
    // SMS and live-class credit recharge
    fun fetchSmsDetails() = api.fetchSmsDetails(getAccessToken())
    fun fetchLiveStreamDetails() = api.fetchLiveStreamDetails(getAccessToken())
    fun verifySmsPayment(body: JsonObject) = api.verifySmsPayment(getAccessToken(), body)
    fun verifyLivePayment(body: JsonObject) = api.verifyLivePayment(getAccessToken(), body)
    fun redeemCredits(body: JsonObject) = api.redeemCredits(getAccessToken(), body)
    /**
     * settings.id picks the record to update, and the whole settings object is also the body.
     */
    fun updateFeeSettings(settings: co.valmera.app.data.model.payments.settings.FeeSettings) =
        api.updateFeeSettings(getAccessToken(), getOrgId(), settings.id, settings)
    fun fetchEzCreditSchemes() = api.fetchEzCreditSchemes(getAccessToken(), getOrgId())

    /* session */
    fun getApiToken(): String? = prefs.getString("PREF_KEY_API_TOKEN", null)
    /**
     * The API token is the key the pre-login calls send. clearSession keeps it, so OTP and sign-up
     * still work after a logout. Putting null removes the key, as SharedPreferences does for a
     * null string.
     */
    fun setApiToken(token: String?) = prefs.edit().putString("PREF_KEY_API_TOKEN", token).apply()
    /**
     * Null until a login or sign-up saves one. Almost every backend call in this class sends this
     * value.
     */
    fun getAccessToken(): String? = prefs.getString("PREF_KEY_ACCESS_TOKEN", null)
    /**
     * Writing null removes the key, and isLoggedIn then returns false.
     */
    fun setAccessToken(token: String?) = prefs.edit().putString("PREF_KEY_ACCESS_TOKEN", token).apply()
    /**
     * A missing token and an empty token both count as logged out.
     */
    fun isLoggedIn(): Boolean = !getAccessToken().isNullOrEmpty()
    /**
     * -1 means not set. saveSession and setUserId both write this key as an int, so the getInt
     * types match.
     */
    fun getUserId(): Int = prefs.getInt("PREF_KEY_USER_ID", -1)
    /**
     * -1 when unset. submitFeePayment, updateFeeSettings, the EzCredit calls and
     * fetchLandingScreens send it as it is.
     */
    fun getOrgId(): Int = prefs.getInt("PREF_KEY_ORG_ID", -1)
    /**
     * -1 when unset; saveSession and setUserType write it.
     */
    fun getUserType(): Int = prefs.getInt("PREF_KEY_USER_TYPE", -1)
    fun setUserType(type: Int) = prefs.edit().putInt("PREF_KEY_USER_TYPE", type).apply()
    /**
     * Reads the same key that getUserMobile reads and setUserMobile writes.
     */
    fun getMobileNumber(): String? = prefs.getString("PREF_KEY_MOBILE", null)
    fun setAnonymousId(id: String?) = prefs.edit().putString("PREF_KEY_ANONYMOUS_ID", id).apply()
    fun getAsyncQueueingFlag(): Int? = prefs.getInt("PREF_KEY_ASYNC_QUEUEING", 0)

    /* the logged-in user, as login saved it */
    fun getAuthToken(): String? = getAccessToken()
    /**
     * Writes the access-token key, so isLoggedIn and every backend call follow it.
     */
    fun setAuthToken(token: String?) = setAccessToken(token)
    fun getRefreshToken(): String? = str("PREF_KEY_REFRESH_TOKEN")
    fun setRefreshToken(token: String?) = put("PREF_KEY_REFRESH_TOKEN", token)
    /**
     * 0 means never set. setTokenExpiryTime stores a null time as 0 too, so the two cases look the
     * same.
     */
    fun getTokenExpiry(): Long = prefs.getLong("PREF_KEY_TOKEN_EXPIRY", 0L)
    fun setTokenExpiryTime(time: Long?) = prefs.edit().putLong("PREF_KEY_TOKEN_EXPIRY", time ?: 0L).apply()
    fun isUserLoggedIn(): Boolean = isLoggedIn()
    /**
     * Stores the enum constant's name, not its ordinal, so the saved text stays readable if
     * constants are reordered.
     */
    fun setLoginMode(mode: AppConstants.LoginMode) = put("PREF_KEY_LOGIN_MODE", mode.name)
    /**
     * A null id is stored as -1, the same value getUserId returns when nothing is stored.
     */
    fun setUserId(id: Int?) = put("PREF_KEY_USER_ID", id ?: -1)
    fun getUserRole(): String? = str("PREF_KEY_USER_ROLE")
    fun getUserName(): String? = str("PREF_KEY_USER_NAME")
    fun setUserName(name: String?) = put("PREF_KEY_USER_NAME", name)
    fun getUserEmail(): String? = str("PREF_KEY_USER_EMAIL")
    fun setUserEmail(email: String?) = put("PREF_KEY_USER_EMAIL", email)
    fun getEmail(): String? = getUserEmail()
    fun getUserMobile(): String? = str("PREF_KEY_MOBILE")
    fun setUserMobile(mobile: String?) = put("PREF_KEY_MOBILE", mobile)
    fun getMobile(): String? = getUserMobile()
    fun setUserImageUrl(url: String?) = put("PREF_KEY_USER_IMAGE_URL", url)
    /**
     * Reads the key setUserImageUrl writes.
     */
    fun getTutorImageUrl(): String? = str("PREF_KEY_USER_IMAGE_URL")
    fun setUserBio(bio: String?) = put("PREF_KEY_USER_BIO", bio)
    fun getUserBio(): String? = str("PREF_KEY_USER_BIO")
    fun setUserDob(dob: String?) = put("PREF_KEY_USER_DOB", dob)
    fun setUserCreatedDate(date: String?) = put("PREF_KEY_USER_CREATED_DATE", date)
    /**
     * A null flag is stored as 0. isSubAdmin only treats 1 as true.
     */
    fun setSubAdmin(flag: Int?) = put("PREF_KEY_SUB_ADMIN", flag ?: 0)
    fun setRenewalPending(flag: Int?) = put("PREF_KEY_RENEWAL_PENDING", flag ?: 0)
    /**
     * Only the int 1 counts as verified; a missing key reads as 0.
     */
    fun isEmailVerified(): Boolean = prefs.getInt("PREF_KEY_EMAIL_VERIFIED", 0) == 1
    fun getTutorId(): Int = int("PREF_KEY_TUTOR_ID", -1)
    fun isUtcTimeEnabled(): Boolean = int("PREF_KEY_UTC_TIME", 0) == 1 // the org's UTC-time setting
    fun getAudioRecordingSetting(): Int = int("PREF_KEY_AUDIO_RECORDING", 0) // the org's voice-memo setting
    fun setTutorId(id: Int) = put("PREF_KEY_TUTOR_ID", id)
    fun setStudentId(id: Int) = put("PREF_KEY_STUDENT_ID", id)
    fun setParentId(id: Int) = put("PREF_KEY_PARENT_ID", id)
    /**
     * A null guest id is stored as -1.
     */
    fun setGuestId(id: Int?) = put("PREF_KEY_GUEST_ID", id ?: -1)
    fun setPremiumStatus(status: Int) = put("PREF_KEY_PREMIUM_STATUS", status)
    fun getPremiumStatus(): Int = int("PREF_KEY_PREMIUM_STATUS", 0)
    fun setPremiumType(type: String?) = put("PREF_KEY_PREMIUM_TYPE", type)
    /**
     * A null expiry is stored as 0, which isTrialActive always treats as expired.
     */
    fun setPremiumExpiry(expiry: Long?) = prefs.edit().putLong("PREF_KEY_PREMIUM_EXPIRY", expiry ?: 0L).apply()
    /**
     * True only when the type is exactly "trial" and the stored expiry, in epoch milliseconds, is
     * later than now. An expiry 1,000 ms in the past gives false.
     */
    fun isTrialActive(): Boolean = str("PREF_KEY_PREMIUM_TYPE") == "trial" &&
        prefs.getLong("PREF_KEY_PREMIUM_EXPIRY", 0L) > System.currentTimeMillis()
    /**
     * Builds a new model from five separate keys on every call. Unset keys give -1 for id and type
     * and null for the strings.
     */
    fun getCurrentUser(): UserBaseModel = UserBaseModel().apply {
        id = getUserId(); name = getUserName(); email = getUserEmail(); mobile = getUserMobile(); type = getUserType()
    }
    /**
     * Reads the key setChildrenJson writes; clearUserData removes it.
     */
    fun getStudentsJson(): String? = str("PREF_KEY_CHILDREN_JSON")
    fun setChildrenJson(json: String?) = put("PREF_KEY_CHILDREN_JSON", json)
    fun setParentsJson(json: String?) = put("PREF_KEY_PARENTS_JSON", json)
    /**
     * -1 when unset; clearUserData removes this key.
     */
    fun getCurrentStudentId(): Int = int("PREF_KEY_CURRENT_STUDENT_ID", -1)
    fun setCurrentStudentId(id: Int) = put("PREF_KEY_CURRENT_STUDENT_ID", id)
    fun getCaretakerTutorId(): Int = int("PREF_KEY_CARETAKER_TUTOR_ID", -1)
    fun setCaretakerTutorId(id: Int) = put("PREF_KEY_CARETAKER_TUTOR_ID", id)
    /**
     * Defaults to the first tab, index 0.
     */
    fun getCurrentTabIndex(): Int = int("PREF_KEY_CURRENT_TAB_INDEX", 0)
    fun setCurrentTabIndex(index: Int) = put("PREF_KEY_CURRENT_TAB_INDEX", index)
    fun setFcmToken(token: String?) = put("PREF_KEY_FCM_TOKEN", token)
    fun setPushEnabled(enabled: Boolean) = prefs.edit().putBoolean("PREF_KEY_PUSH_ENABLED", enabled).apply()
    fun setNotificationsEnabled(flag: Int) = put("PREF_KEY_NOTIFICATIONS_ENABLED", flag)
    fun setEmailsEnabled(flag: Int) = put("PREF_KEY_EMAILS_ENABLED", flag)
    fun setSmsEnabled(flag: Int) = put("PREF_KEY_SMS_ENABLED", flag)
    /**
     * Sound and vibration both default to true, so they stay on until the settings screen stores
     * false.
     */
    fun isNotificationSoundEnabled(): Boolean = prefs.getBoolean("PREF_KEY_NOTIFICATION_SOUND", true)
    fun isNotificationVibrationEnabled(): Boolean = prefs.getBoolean("PREF_KEY_NOTIFICATION_VIBRATION", true)
    /**
     * Defaults to AppConstants.YesNo.NO.value when no sync flag is stored.
     */
    fun getSyncFlag(): Int = int("PREF_KEY_SYNC_FLAG", AppConstants.YesNo.NO.value)
    fun getPendingCount(): Int = int("PREF_KEY_PENDING_COUNT", 0)
    fun getOfflineMode(): Int = int("PREF_KEY_OFFLINE_MODE", 0)
    fun getSelectedYear(): Int = int("PREF_KEY_SELECTED_YEAR", -1)
    fun getActiveChatId(): Int = int("PREF_KEY_ACTIVE_CHAT_ID", -1)
    fun getStateSelected(): String? = str("PREF_KEY_STATE_SELECTED")
    fun setStateSelected(state: String?) = put("PREF_KEY_STATE_SELECTED", state)
    fun setSessionData(data: String?) = put("PREF_KEY_SESSION_DATA", data)
    /**
     * One counter per name: name "x" uses key PREF_KEY_OPEN_COUNT_x, and every null name shares
     * PREF_KEY_OPEN_COUNT_null.
     */
    fun getOpenCount(name: String?): Int = int("PREF_KEY_OPEN_COUNT_$name", 0)
    fun setOpenCount(name: String?, count: Int) = put("PREF_KEY_OPEN_COUNT_$name", count)
    fun setLastSelectedLSQuality(quality: String?) = put("PREF_KEY_LS_QUALITY", quality)
    /**
     * 0 when no timestamp has been stored.
     */
    fun getLastOnlineTimestamp(): Long = prefs.getLong("PREF_KEY_LAST_ONLINE", 0L)

    /** Logging out: the session goes; the name, mobile and email stay to prefill the next login. */
    fun clearSession() {
        // Only these three keys survive. Everything else is removed, including the access token,
        // user id, type, name, mobile and email. The generic-share flag in appPrefs is untouched.
        val keep = listOf("PREF_KEY_ORG_SETTINGS", "PREF_KEY_API_TOKEN", "PREF_KEY_ANONYMOUS_ID")
        val editor = prefs.edit()
        // All removals go into one editor and take effect in a single apply.
        prefs.all.keys.filter { it !in keep }.forEach { editor.remove(it) }
        editor.apply()
    }
    /**
     * Writes PREF_KEY_LAST_* keys that clearSession does not keep. Call this after clearSession,
     * or these values are removed with the rest.
     */
    fun saveLoggedOutState(name: String?, mobile: String?, email: String?) {
        prefs.edit().putString("PREF_KEY_LAST_NAME", name).putString("PREF_KEY_LAST_MOBILE", mobile)
            .putString("PREF_KEY_LAST_EMAIL", email).apply()
    }
    /**
     * Drops only the children, parents, current student and caretaker tutor; the token and profile
     * stay.
     */
    fun clearUserData() {
        prefs.edit().remove("PREF_KEY_CHILDREN_JSON").remove("PREF_KEY_PARENTS_JSON")
            .remove("PREF_KEY_CURRENT_STUDENT_ID").remove("PREF_KEY_CARETAKER_TUTOR_ID").apply()
    }
    fun resetSession() = clearSession()
    /**
     * Empties prefs completely, including the API token and org settings. appPrefs is not touched.
     */
    fun clearAllCache() = prefs.edit().clear().apply()

    /* the organization, as login and the splash saved it */
    fun getOrganizationDetailsJson(): String? = str("PREF_KEY_ORG_DETAILS_JSON")
    fun setOrganizationDetailsJson(json: String?) = put("PREF_KEY_ORG_DETAILS_JSON", json)
    /**
     * Parsed from the stored JSON on every call; null when nothing is stored.
     */
    fun getOrganizationDetails(): OrganizationDetails? =
        getOrganizationDetailsJson()?.let { gson.fromJson(it, OrganizationDetails::class.java) }
    /**
     * Falls back to getOrgId, so with neither key stored it returns -1.
     */
    fun getPrimaryOrgId(): Int = int("PREF_KEY_PRIMARY_ORG_ID", getOrgId())
    fun setOrgName(name: String?) = put("PREF_KEY_ORG_NAME", name)
    fun setOrgAppColor(color: String?) = put("PREF_KEY_ORG_APP_COLOR", color)
    /**
     * Reads the key setOrgAppColor writes.
     */
    fun getPrimaryColor(): String? = str("PREF_KEY_ORG_APP_COLOR")
    /**
     * A null date is stored as 0.
     */
    fun setOrgCreatedDate(date: Long?) = prefs.edit().putLong("PREF_KEY_ORG_CREATED_DATE", date ?: 0L).apply()
    fun setAppIconUrl(url: String?) = put("PREF_KEY_APP_ICON_URL", url)
    fun setAppUsageStartDate(date: String?) = put("PREF_KEY_APP_USAGE_START_DATE", date)
    fun getCurrencySymbol(): String? = str("PREF_KEY_CURRENCY_SYMBOL")
    fun setCurrencySymbol(symbol: String?) = put("PREF_KEY_CURRENCY_SYMBOL", symbol)
    /**
     * Reads the key setPostfix writes; 0 when unset.
     */
    fun getCurrencyPosition(): Int = int("PREF_KEY_POSTFIX", 0)
    fun setPostfix(flag: Int) = put("PREF_KEY_POSTFIX", flag)
    fun setInternationalFormat(flag: Int) = put("PREF_KEY_INTERNATIONAL_FORMAT", flag)
    fun getDateFormat(): String? = str("PREF_KEY_DATE_FORMAT")
    fun getTimeFormat(): String? = str("PREF_KEY_TIME_FORMAT")
    /**
     * -1 means no tax is stored, so a real 0% tax can be told apart from it.
     */
    fun getTaxPercent(): Float = prefs.getFloat("PREF_KEY_TAX", -1f)
    fun setTax(tax: Float) = prefs.edit().putFloat("PREF_KEY_TAX", tax).apply()
    fun setContactUsJson(json: String?) = put("PREF_KEY_CONTACT_US_JSON", json)
    /**
     * Parses the JSON stored by setContactUsJson on each call; null when unset.
     */
    fun getHelpDeeplink(): DeeplinkModel? = str("PREF_KEY_CONTACT_US_JSON")?.let { gson.fromJson(it, DeeplinkModel::class.java) }
    /**
     * Null when no help deeplink is stored or it has no paramOne.
     */
    fun getHelpChatParam(): String? = getHelpDeeplink()?.paramOne
    fun getUpgradeToProJson(): String? = str("PREF_KEY_UPGRADE_TO_PRO_JSON")
    fun setUpgradeToProJson(json: String?) = put("PREF_KEY_UPGRADE_TO_PRO_JSON", json)
    /**
     * A TypeToken keeps the element type for Gson. A missing key, or the text "null" that
     * setHelpVideos(null) stores, gives an empty list instead of null.
     */
    fun getHelpVideos(): ArrayList<HelpVideoData?> = str("PREF_KEY_HELP_VIDEOS")?.let {
        gson.fromJson<ArrayList<HelpVideoData?>>(it, object : TypeToken<ArrayList<HelpVideoData?>>() {}.type)
    } ?: ArrayList()
    /**
     * Gson writes a null list as the text "null", which getHelpVideos reads back as an empty list.
     */
    fun setHelpVideos(videos: List<HelpVideoData?>?) = put("PREF_KEY_HELP_VIDEOS", gson.toJson(videos))
    fun setYoutubeKey(key: String?) = put("PREF_KEY_YOUTUBE_KEY", key)
    fun getYoutubeKey(): String? = str("PREF_KEY_YOUTUBE_KEY") // PlayVideoActivity
    fun setYoutubeHtml(html: String?) = put("PREF_KEY_YOUTUBE_HTML", html)
    fun setFacebookAppId(id: String?) = put("PREF_KEY_CURRENT_FACEBOOK_APP_ID", id) // the keys the application reads at start
    fun setFacebookClientToken(token: String?) = put("PREF_KEY_CURRENT_FACEBOOK_CLIENT_TOKEN", token)
    fun setImgMarketing(url: String?) = put("PREF_KEY_IMG_MARKETING", url)
    fun setWebStoreUrl(url: String?) = put("PREF_KEY_WEB_STORE_URL", url)
    fun setTotalStudents(total: String?) = put("PREF_KEY_TOTAL_STUDENTS", total)
    fun setTotalSignedUp(total: Int) = put("PREF_KEY_TOTAL_SIGNED_UP", total)
    fun setTotalStudyMaterial(total: Int) = put("PREF_KEY_TOTAL_STUDY_MATERIAL", total)
    fun setOfflineCheckMaxHours(hours: Long) = prefs.edit().putLong("PREF_KEY_OFFLINE_CHECK_MAX_HOURS", hours).apply()
    /**
     * Converts hours to milliseconds: 24 stored hours give 24 × 3,600,000 = 86,400,000 ms. An
     * unset key gives 0.
     */
    fun getOfflineValidityDuration(): Long = prefs.getLong("PREF_KEY_OFFLINE_CHECK_MAX_HOURS", 0L) * 3_600_000L
    fun setOfflineDeletionOnLogout(flag: Int) = put("PREF_KEY_OFFLINE_DELETION_ON_LOGOUT", flag)
    fun setBuildType6(isBuildType6: Boolean) = prefs.edit().putBoolean("PREF_KEY_BUILD_TYPE_6", isBuildType6).apply()
    fun setActiveSubscriber(flag: Int) = put("PREF_KEY_ACTIVE_SUBSCRIBER", flag)
    fun setCanAssignLiveClass(flag: Int) = put("PREF_KEY_CAN_ASSIGN_LIVE_CLASS", flag)
    /**
     * Reads the key setCanAssignLiveClass writes; 0 when unset.
     */
    fun getLiveClassAssigneeFlag(): Int = int("PREF_KEY_CAN_ASSIGN_LIVE_CLASS", 0)
    fun setCourseMultipleValidity(flag: Int) = put("PREF_KEY_COURSE_MULTIPLE_VALIDITY", flag)
    /**
     * Reads the key setCourseMultipleValidity writes; 0 when unset.
     */
    fun getMultipleValidityFlag(): Int = int("PREF_KEY_COURSE_MULTIPLE_VALIDITY", 0)
    fun setDiy(flag: Int) = put("PREF_KEY_DIY", flag)
    // The leaderboard reads this flag from "valmera_pref_app" under PREF_KEY_IS_GENERIC_SHARE.
    private val appPrefs = context.getSharedPreferences("valmera_pref_app", Context.MODE_PRIVATE)
    /**
     * Stored in valmera_pref_app rather than prefs, so neither clearSession nor clearAllCache
     * resets it.
     */
    fun setGenericShareEnabled(flag: Int) = appPrefs.edit().putInt("PREF_KEY_IS_GENERIC_SHARE", flag).apply()
    /**
     * 0 when unset.
     */
    fun getGenericShareFlag(): Int = appPrefs.getInt("PREF_KEY_IS_GENERIC_SHARE", 0)
    fun setGroupStudyEnabled(flag: Int) = put("PREF_KEY_GROUP_STUDY", flag)
    fun setNewLoader(flag: Int) = put("PREF_KEY_NEW_LOADER", flag)
    fun setNewStoreUi(flag: Int) = put("PREF_KEY_NEW_STORE_UI", flag)
    fun setRestrictScreenCast(flag: Int) = put("PREF_KEY_RESTRICT_SCREEN_CAST", flag)
    fun setSendSmsEnabled(flag: Int) = put("PREF_KEY_SEND_SMS_ENABLED", flag)
    /**
     * These three getters all read the one key setSendSmsEnabled writes, each defaulting to 0, so
     * they always return the same value.
     */
    fun getSendSmsPreference(): Int = int("PREF_KEY_SEND_SMS_ENABLED", 0)
    fun getSendSmsDefault(): Int = int("PREF_KEY_SEND_SMS_ENABLED", 0)
    fun getAttendanceSmsSetting(): Int = int("PREF_KEY_SEND_SMS_ENABLED", 0)
    fun setShowWatermark(flag: Int) = put("PREF_KEY_SHOW_WATERMARK", flag)
    fun setStoreEnabled(flag: Int) = put("PREF_KEY_STORE_ENABLED", flag)
    fun setWebSocketEnabled(flag: Int) = put("PREF_KEY_WEB_SOCKET_ENABLED", flag)
    fun setWebStoreEnabled(flag: Int) = put("PREF_KEY_WEB_STORE_ENABLED", flag)
    /**
     * Chat and the FAB flag both read as 0 until stored.
     */
    fun getChatEnabledFlag(): Int = int("PREF_KEY_CHAT_ENABLED", 0)
    fun getFabFlag(): Int = int("PREF_KEY_FAB_FLAG", 0)
    /**
     * false when unset.
     */
    fun isSearchAllowed(): Boolean? = prefs.getBoolean("PREF_KEY_SEARCH_ALLOWED", false)
    /**
     * isReviewer and setReviewer use this same key.
     */
    fun updateReviewerStatus(isReviewer: Int) = put("PREF_KEY_IS_REVIEWER", isReviewer)
    fun getFlag(): String? = str("PREF_KEY_COUPON_SHARE_FLAG")

    /**
     * Every string read defaults to null, so callers must allow for an unset key.
     */
    private fun str(key: String): String? = prefs.getString(key, null)
    /**
     * getInt throws ClassCastException if the key was stored as another type, so each key must
     * keep one type across all its writers.
     */
    private fun int(key: String, default: Int): Int = prefs.getInt(key, default)
    /**
     * The overload is picked by the argument's static type. A String? writes a string, and passing
     * null removes the key.
     */
    private fun put(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    /**
     * The Int overload. Callers turn nullable ints into -1 or 0 before they reach it.
     */
    private fun put(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getSavedPermissions(): MutableMap<String, Boolean>? {
        // An absent key gives null rather than an empty map.
        val json = prefs.getString("PREF_KEY_SAVED_PERMISSIONS", null) ?: return null
        // Parsed as a HashMap<String, Boolean> through a TypeToken. The stored text "null" from
        // setSavedPermissions(null) also gives null.
        return gson.fromJson(json, object : TypeToken<HashMap<String, Boolean>>() {}.type)
    }

    /**
     * Replaces the whole stored map on each call.
     */
    fun setSavedPermissions(permissions: Map<String, Boolean>?) =
        prefs.edit().putString("PREF_KEY_SAVED_PERMISSIONS", gson.toJson(permissions)).apply()

    /**
     * Stores the whole response as JSON; a null response is stored as the text "null".
     */
    fun setCardsResponse(response: FetchCardsResponseModel?) =
        prefs.edit().putString("PREF_KEY_CARDS_RESPONSE", gson.toJson(response)).apply()

    /**
     * getSavedOrgSettings parses this key, and clearSession keeps it.
     */
    fun setOrgSettings(settings: OrgSettingsResponse?) =
        prefs.edit().putString("PREF_KEY_ORG_SETTINGS", gson.toJson(settings)).apply()

    /* backend */
    fun loginWithPartner(partnerId: Int, partnerKey: String): Observable<JsonObject> {
        // No stored token goes with this call. The org code comes from AppConfig rather than
        // prefs.
        val body = JsonObject()
        body.addProperty("partnerId", partnerId)
        body.addProperty("partnerKey", partnerKey)
        body.addProperty("orgCode", AppConfig.getOrgCode())
        return api.loginWithPartner(body)
    }

    /**
     * Sent with the API token. deviceId and timezone default to null and are passed as null.
     */
    fun fetchOrgSettings(deviceId: String? = null, timezone: String? = null): Observable<OrgSettingsResponse> =
        api.fetchOrgSettings(getApiToken(), deviceId, timezone)

    /**
     * Null when no org settings have been saved.
     */
    fun getSavedOrgSettings(): OrgSettingsResponse? =
        prefs.getString("PREF_KEY_ORG_SETTINGS", null)?.let { gson.fromJson(it, OrgSettingsResponse::class.java) }

    /** Asks the server to send an OTP to the mobile number or email. */
    fun generateOtp(credentials: String, countryCode: String?, event: String): Observable<JsonObject> {
        val body = JsonObject()
        body.addProperty("credentials", credentials)
        // A null countryCode is kept as a JSON null under "countryExt".
        body.addProperty("countryExt", countryCode)
        body.addProperty("event", event)
        return api.generateOtp(getApiToken(), body)
    }

    /** The sign-up OTP: to a mobile number (loginType 0) or an email (1), by SMS or by a call. */
    fun sendOtp(mobileOrEmail: String, loginType: Int, isCall: Boolean, resendCount: Int): Observable<JsonObject> {
        val body = JsonObject()
        // loginType 0 puts the contact under "mobile". Any other value, not only 1, puts it under
        // "email".
        body.addProperty(if (loginType == 0) "mobile" else "email", mobileOrEmail)
        body.addProperty("isCall", isCall)
        // isCall goes as a JSON boolean, resendCount as a number.
        body.addProperty("resendCount", resendCount)
        return api.sendOtp(getApiToken(), body)
    }

    /** A visitor's contact left on the sign-up sheet, and how long they took to leave it. */
    // The install's campaign, as UtmUpdateService saves and sends it
    fun saveUtm(json: String?) = prefs.edit().putString("PREF_KEY_UTM_JSON", json).apply()
    /**
     * Null until saveUtm stores something.
     */
    fun getUtm(): String? = prefs.getString("PREF_KEY_UTM_JSON", null)
    /**
     * json must hold a JSON object. Malformed text makes parseString throw, and an array or
     * primitive makes asJsonObject throw, both before any request is made.
     */
    fun postUtm(json: String): Observable<JsonObject> =
        api.postUtm(getAccessToken(), com.google.gson.JsonParser.parseString(json).asJsonObject)

    /**
     * Sends the stored org id, -1 if unset.
     */
    fun fetchLandingScreens() = api.fetchLandingScreens(getAccessToken(), getOrgId())

    fun scheduleAppointment(contact: String, name: String, date: String, versionCode: Int): Observable<JsonObject> {
        val body = JsonObject()
        body.addProperty("contact", contact)
        body.addProperty("name", name)
        body.addProperty("date", date)
        body.addProperty("versionCode", versionCode)
        // Sent with the API token, since no login is needed for this call.
        return api.scheduleAppointment(getApiToken(), body)
    }

    /** A new user's registration with the verified contact; see [keepSignUpSession] for the reply. */
    fun signUp(body: JsonObject): Observable<JsonObject> = api.signUp(getApiToken(), body)

    /** A new tutor's registration: the verified contact, a name and an email. */
    fun signUpTutor(contact: String, name: String, email: String, versionCode: Int): Observable<JsonObject> {
        val body = JsonObject()
        body.addProperty("contact", contact)
        body.addProperty("name", name)
        body.addProperty("email", email)
        body.addProperty("versionCode", versionCode)
        // Sent with the API token. versionCode goes in the body next to the contact, name and
        // email.
        return api.signUpTutor(getApiToken(), body)
    }

    /** Keeps the session a sign-up reply holds ("data": accessToken, userId, userType); false when it holds none. */
    fun keepSignUpSession(response: JsonObject): Boolean {
        // A reply with no "data" object leaves data null, and the call then returns false.
        val data = response.getAsJsonObject("data")
        // A JSON null accessToken counts as missing instead of being read as a string.
        val token = data?.get("accessToken")?.takeIf { !it.isJsonNull }?.asString
        if (token.isNullOrEmpty()) return false
        // A missing userId or userType is saved as -1.
        // {"data":{"accessToken":"abc","userId":12,"userType":2}} saves "abc", 12 and 2, then
        // returns true.
        saveSession(token, data.get("userId")?.asInt ?: -1, data.get("userType")?.asInt ?: -1)
        return true
    }

    /** An OTP reply for a contact that has no account yet ("data": {"isNewUser": 1}): the user signs up. */
    fun isNewUser(response: JsonObject): Boolean =
        response.getAsJsonObject("data")?.get("isNewUser")?.takeIf { !it.isJsonNull }?.asInt == AppConstants.YesNo.YES.value

    /** The org settings the splash or the login sheet saved. */
    fun getOrgSettings(): OrgSettingsResponse? = getSavedOrgSettings()

    /** A link that came in before the user was logged in, to open once they are (kept under PREF_KEY_DEEPLINK_JSON). */
    fun getDeeplink(): DeeplinkModel? = str("PREF_KEY_DEEPLINK_JSON")?.let { gson.fromJson(it, DeeplinkModel::class.java) }

    fun submitSignUpContact(contactNo: String, name: String?, time: Long): Observable<JsonObject> {
        val body = JsonObject()
        body.addProperty("mobile", contactNo)
        body.addProperty("name", name)
        body.addProperty("timeTaken", time)
        // A null name becomes a JSON null. timeTaken carries the caller's number as given.
        return api.submitSignUpContact(getApiToken(), body)
    }

    /**
     * The survey calls send both the API token and the access token.
     */
    fun fetchSurvey(surveyId: String?): Observable<SurveyResponseModel> =
        api.fetchSurvey(getApiToken(), getAccessToken(), surveyId)

    fun submitSurvey(body: JsonObject): Observable<BaseResponseModel> =
        api.submitSurvey(getApiToken(), getAccessToken(), body)

    fun verifyOtp(credentials: String, otp: String, sessionId: Long, attempt: Int, isCall: Boolean): Observable<JsonObject> {
        val body = JsonObject()
        body.addProperty("credentials", credentials)
        body.addProperty("otp", otp)
        body.addProperty("sessionId", sessionId)
        body.addProperty("attempt", attempt)
        body.addProperty("isCall", isCall)
        // Sent with the API token. No value from the reply is stored here.
        return api.verifyOtp(getApiToken(), body)
    }

    /** Keeps the logged-in user's session. */
    fun saveSession(accessToken: String?, userId: Int, userType: Int) {
        // All three keys go through one editor and one apply, so they change together. A null
        // accessToken removes the token key.
        prefs.edit().putString("PREF_KEY_ACCESS_TOKEN", accessToken).putInt("PREF_KEY_USER_ID", userId)
            .putInt("PREF_KEY_USER_TYPE", userType).apply()
    }

    /**
     * Sends both tokens, like the survey calls.
     */
    fun fetchUserLoginDetails(): Observable<JsonObject> = api.fetchUserLoginDetails(getApiToken(), getAccessToken())

    /**
     * Looks up an org by its code with the API token. The Int overload below uses the access token
     * instead.
     */
    fun fetchOrgDetails(orgCode: String): Observable<OrgDetailsResponse> = api.fetchOrgDetails(getApiToken(), orgCode)

    /**
     * The bottom tabs and cards are fetched with the API token, not the access token.
     */
    fun fetchBottomTabs(): Observable<BottomTabsResponse> = api.fetchBottomTabs(getApiToken())

    fun fetchCards(query: String): Observable<FetchCardsResponseModel> = api.fetchCards(getApiToken(), query)

    /**
     * The token comes from the caller, not from prefs.
     */
    fun sendDeeplinkEvent(apiToken: String?, body: JsonObject): Observable<BaseResponseModel> = api.sendDeeplinkEvent(apiToken, body)

    fun fetchOrgDetails(orgId: Int): Observable<OrgDetailsResponse> = api.fetchOrgDetails(getAccessToken(), orgId)

    /**
     * studentId may be null and is passed as null.
     */
    fun getFeeSettings(orgId: Int, studentId: Int?): Observable<FeeSettingsModel> =
        api.getFeeSettings(getAccessToken(), orgId, studentId)

    fun payInstalment(orgId: Int, body: JsonObject): Observable<CreateLeadResponse> =
        api.payInstalment(getAccessToken(), orgId, body)

    /**
     * No stored token is added to this call.
     */
    fun refreshToken(body: JsonObject): Observable<AuthTokenModel> = api.refreshToken(body)

    /**
     * The org id comes from the caller here, while updateFcmToken passes getOrgId.
     */
    fun registerDeviceToken(orgId: Int, body: JsonObject): Observable<BaseResponseModel> =
        api.registerDeviceToken(getAccessToken(), orgId, body)

    /** The logged-in user's students (a tutor's, or a parent's children). */
    val students: Observable<List<StudentBaseModel>>
        get() = api.getStudents(getAccessToken(), getOrgId()).map { it.data ?: emptyList() }

    fun deleteBatch(batchCode: String) = api.deleteBatch(getAccessToken(), batchCode)
    fun fetchCategoryListing(categoryId: Int) = api.fetchCategoryListing(getAccessToken(), categoryId)
    fun saveZoomLink(link: String) = api.saveZoomLink(getAccessToken(), JsonObject().apply { addProperty("link", link) })
    /**
     * True only when the stored int is 1; setNewStoreUi writes it.
     */
    fun isNewStoreUi(): Boolean = prefs.getInt("PREF_KEY_NEW_STORE_UI", 0) == 1
    /**
     * The params map is passed as it is, next to offset and limit.
     */
    fun fetchStoreCourses(offset: Int, limit: Int, params: Map<String, String>) = api.fetchStoreCourses(getAccessToken(), offset, limit, params)
    fun fetchStoreCategorySubCategories(categoryId: Int) = api.fetchStoreCategorySubCategories(getAccessToken(), categoryId)
    fun addStoreSubCategory(categoryId: Int, name: String) = api.addStoreSubCategory(getAccessToken(), categoryId, JsonObject().apply { addProperty("name", name) })
    fun fetchStoreSubCategories(tabCategoryId: Int, categoryIds: String?) = api.fetchStoreSubCategories(getAccessToken(), tabCategoryId, categoryIds)
    fun fetchStoreFilters(tabCategoryId: Int) = api.fetchStoreFilters(getAccessToken(), tabCategoryId)
    /**
     * Unlike fetchCoupons, an empty search is passed on as it is.
     */
    fun fetchRecommendUsers(courseId: Int, offset: Int, limit: Int, search: String?, filters: Map<String, String>) =
        api.fetchRecommendUsers(getAccessToken(), courseId, offset, limit, search, filters)
    fun fetchStoreCourseDetail(courseId: Int) = api.fetchStoreCourseDetail(getAccessToken(), courseId)
    fun verifyCoursePayment(courseId: Int, body: JsonObject) = api.verifyCoursePayment(getAccessToken(), courseId, body)
    fun fetchCourseOverview(courseId: Int) = api.fetchCourseOverview(getAccessToken(), courseId) // content
    fun fetchStoreCategories() = api.fetchStoreCategories(getAccessToken()) // edit
    fun fetchStoreTaxValues() = api.fetchStoreTaxValues(getAccessToken()) // edit
    fun updateStoreCourse(courseId: Int, body: JsonObject) = api.updateStoreCourse(getAccessToken(), courseId, body) // edit
    fun removeCourseInstallments(courseId: Int, installmentId: Int) = api.removeCourseInstallments(getAccessToken(), courseId, installmentId) // edit
    fun fetchCourseCoupon(courseId: Int, isCombo: Int) = api.fetchCourseCoupon(getAccessToken(), courseId, isCombo) // content
    fun fetchCourseFolder(courseId: Int, folderId: Int, isFreeContent: Int) = api.fetchCourseFolder(getAccessToken(), courseId, folderId, isFreeContent) // content
    fun createCourseOrder(courseId: Int, body: JsonObject) = api.createCourseOrder(getAccessToken(), courseId, body) // content
    fun createCourseCart(courseId: Int, body: JsonObject) = api.createCourseCart(getAccessToken(), courseId, body) // content
    fun fetchSignedPayload(courseId: Int, body: JsonObject) = api.fetchSignedPayload(getAccessToken(), courseId, body) // content
    fun fetchBundleCourses(courseId: Int, selected: String?) = api.fetchBundleCourses(getAccessToken(), courseId, selected) // content
    fun createBundleOrder(body: JsonObject) = api.createBundleOrder(getAccessToken(), body) // content
    fun verifyBundlePayment(orderId: String, body: JsonObject) = api.verifyBundlePayment(getAccessToken(), orderId, body) // content
    fun fetchStoreFaculties(courseId: Int, page: Int, search: String?) = api.fetchStoreFaculties(getAccessToken(), courseId, page, search) // faculties
    fun addStoreFaculties(courseId: Int, body: JsonObject) = api.addStoreFaculties(getAccessToken(), courseId, body) // faculties
    fun updateStoreFaculties(courseId: Int, body: JsonObject) = api.updateStoreFaculties(getAccessToken(), courseId, body) // faculties
    fun fetchStoreTestStats(courseId: Int, batchTestId: String, contentId: Int) = api.fetchStoreTestStats(getAccessToken(), courseId, batchTestId, contentId) // test stats
    fun fetchPaymentGateways(orgId: Int?, type: String) = api.fetchPaymentGateways(getAccessToken(), orgId, type) // content
    fun fetchRecommendFilters() = api.fetchRecommendFilters(getAccessToken())
    /**
     * RecommendPresenter builds this body: title, message, sendSms as 1 or 0, and userIds as an
     * array.
     */
    fun recommendCourse(courseId: Int, body: JsonObject) = api.recommendCourse(getAccessToken(), courseId, body)
    fun fetchStoreFilterOptions(typeId: Int, offset: Int, limit: Int, search: String?) = api.fetchStoreFilterOptions(getAccessToken(), typeId, offset, limit, search)
    /**
     * The ids are joined into one bracketed string: [3, 7] gives "[3,7]" and an empty list gives
     * "[]". A null folderId is passed on.
     */
    fun fetchLiveFolders(courseIds: List<Int>, folderId: Int?) = api.fetchLiveFolders(getAccessToken(), courseIds.joinToString(",", "[", "]"), folderId)
    fun fetchLiveCourses(offset: Int, limit: Int, search: String?, courseIds: List<Int>) =
        api.fetchLiveCourses(getAccessToken(), offset, limit, search, courseIds.joinToString(",", "[", "]"))
    fun fetchShipmentAddresses() = api.fetchShipmentAddresses(getAccessToken())
    fun deleteShipmentAddress(addressId: Int) = api.deleteShipmentAddress(getAccessToken(), addressId)
    /**
     * The typed address model is the body; the update call adds the address id.
     */
    fun addShipmentAddress(body: co.valmera.app.ui.common.videostore.batchdetail.overview.AddShipmentAddressModel) =
        api.addShipmentAddress(getAccessToken(), body)
    fun updateShipmentAddress(addressId: Int, body: co.valmera.app.ui.common.videostore.batchdetail.overview.AddShipmentAddressModel) =
        api.updateShipmentAddress(getAccessToken(), addressId, body)
    fun fetchTestFolders(parentId: String?) = api.fetchTestFolders(getAccessToken(), parentId)
    fun importFreeTest(body: JsonObject) = api.importFreeTest(getAccessToken(), body)
    fun editFreeTest(id: String?, body: JsonObject) = api.editFreeTest(getAccessToken(), id, body)
    // Adding contacts as students of a batch
    fun addBatchStudents(batchCode: String?, body: JsonObject) = api.addBatchStudents(getAccessToken(), batchCode, body)
    fun updateBatchStudent(batchCode: String?, studentId: Int, body: JsonObject) = api.updateBatchStudent(getAccessToken(), batchCode, studentId, body)
    /**
     * path picks the endpoint the contacts go to and is passed as given.
     */
    fun addContactsTo(path: String, body: JsonObject) = api.addContactsTo(getAccessToken(), path, body)
    /**
     * The error list goes out as a typed list, not a JsonObject.
     */
    fun resolveBatchStudentErrors(batchCode: String?, errorList: List<co.valmera.app.data.model.student.ContactErrorModel>) = api.resolveBatchStudentErrors(getAccessToken(), batchCode, errorList)

    // The homes' settings and calls
    fun getUserLoginDetailsJson(): String? = str("PREF_KEY_USER_LOGIN_DETAILS_JSON")
    fun setUserLoginDetailsJson(json: String?) = put("PREF_KEY_USER_LOGIN_DETAILS_JSON", json)
    /**
     * Reads the key setRenewalPending writes; 0 when unset.
     */
    fun getRenewalStatus(): Int = int("PREF_KEY_RENEWAL_PENDING", 0)
    /**
     * -1 when unset, so an unknown status can be told apart from 0.
     */
    fun isReviewer(): Int = int("PREF_KEY_IS_REVIEWER", -1)
    fun setReviewer(isReviewer: Int) = updateReviewerStatus(isReviewer)
    fun getCoachMarkShownCount(): Int = int("PREF_KEY_COACH_MARK_SHOWN_COUNT", 0)
    fun setCoachMarkShownCount(count: Int) = put("PREF_KEY_COACH_MARK_SHOWN_COUNT", count)
    fun getCoachMarkLastShownDate(): String? = str("PREF_KEY_COACH_MARK_LAST_SHOWN_DATE")
    fun setCoachMarkLastShownDate(date: String?) = put("PREF_KEY_COACH_MARK_LAST_SHOWN_DATE", date)
    fun isDeclarationAccepted(): Boolean = int("PREF_KEY_DECLARATION_ACCEPTED", 0) == 1
    /**
     * Stored as 1 or 0 and read back by isDeclarationAccepted.
     */
    fun setDeclarationAccepted(accepted: Boolean) = put("PREF_KEY_DECLARATION_ACCEPTED", if (accepted) 1 else 0)
    /**
     * Only the int 1 counts as sent.
     */
    fun isUtmSent(): Boolean = int("PREF_KEY_UTM_SENT", 0) == 1
    fun getUnreadNotificationCount(): Int = int("PREF_KEY_UNREAD_NOTIFICATION_COUNT", 0)
    fun setUnreadNotificationCount(count: Int) = put("PREF_KEY_UNREAD_NOTIFICATION_COUNT", count)
    /**
     * Reads the key setFcmToken writes; after updateFcmToken it holds only a token the backend
     * accepted.
     */
    fun getFcmToken(): String? = str("PREF_KEY_FCM_TOKEN")
    /**
     * Reads the key setShowWatermark writes; 0 when unset.
     */
    fun getRevolveStatus(): Int = int("PREF_KEY_SHOW_WATERMARK", 0)
    /**
     * Sent with the API token, so it also works before login.
     */
    fun checkForceUpdate(orgCode: String?, versionName: String?) = api.checkForceUpdate(getApiToken(), orgCode, versionName)
    fun fetchTrialClassDeeplink(sessionId: Int?, courseId: Int?) = api.fetchTrialClassDeeplink(getAccessToken(), sessionId, courseId)
    fun fetchActiveSurvey() = api.fetchActiveSurvey(getAccessToken())
    fun fetchToolbarItems() = api.fetchToolbarItems(getAccessToken())
    fun fetchHomeCount() = api.fetchHomeCount(getAccessToken())
    fun sendUserEvent(body: JsonObject) = api.sendUserEvent(getAccessToken(), body)
    fun markNotificationsSeen() = api.markNotificationsSeen(getAccessToken())
    fun checkBatchCode(batchCode: String) = api.checkBatchCode(getAccessToken(), batchCode)
    fun searchStudents(query: String) = api.searchStudents(getAccessToken(), query)
    fun linkStudent(body: JsonObject) = api.linkStudent(getAccessToken(), body)

    // The settings screen
    fun isSmsEnabled(): Boolean = int("PREF_KEY_SMS_ENABLED", 1) == 1
    /**
     * Unlike most flags, SMS and emails default to 1, so they count as on until a setter stores 0.
     */
    fun isEmailsEnabled(): Boolean = int("PREF_KEY_EMAILS_ENABLED", 1) == 1
    /**
     * Group study and custom grading default to YesNo.INVALID, so an unset status differs from
     * both yes and no.
     */
    fun getGroupStudyStatus(): Int = int("PREF_KEY_GROUP_STUDY", AppConstants.YesNo.INVALID.value)
    fun getCustomGradingStatus(): Int = int("PREF_KEY_CUSTOM_GRADING", AppConstants.YesNo.INVALID.value)
    /**
     * Picture-in-picture defaults to on.
     */
    fun isPipEnabled(): Boolean = prefs.getBoolean("PREF_KEY_PIP_ENABLED", true)
    fun setPipEnabled(enabled: Boolean) = prefs.edit().putBoolean("PREF_KEY_PIP_ENABLED", enabled).apply()
    fun setNotificationSoundEnabled(enabled: Boolean) = prefs.edit().putBoolean("PREF_KEY_NOTIFICATION_SOUND", enabled).apply()
    fun setNotificationVibrationEnabled(enabled: Boolean) = prefs.edit().putBoolean("PREF_KEY_NOTIFICATION_VIBRATION", enabled).apply()
    fun updateUserSettings(body: JsonObject) = api.updateUserSettings(getAccessToken(), body)
    /**
     * Only the server call; prefs stay as they are until clearSession runs.
     */
    fun logout() = api.logout(getAccessToken())

    // The student home's sticky card and store checkout
    fun fetchStickyCard() = api.fetchStickyCard(getAccessToken())
    fun dismissStickyCard() = api.dismissStickyCard(getAccessToken())
    fun applyCoupon(body: JsonObject) = api.applyCoupon(getAccessToken(), body)
    fun updateCoupon(body: JsonObject) = api.updateCoupon(getAccessToken(), body)
    /**
     * The course ids arrive as one string from the caller.
     */
    fun fetchGateways(courseIds: String?) = api.fetchGateways(getAccessToken(), courseIds)
    fun createCart(body: JsonObject) = api.createCart(getAccessToken(), body)
    fun joinBatch(body: JsonObject) = api.joinBatch(getAccessToken(), body)
    fun logFunnelEvent(body: JsonObject) = api.logFunnelEvent(getAccessToken(), body)
    // Free resources
    fun fetchResourceStatus(resourceId: String, orgId: Int) = api.fetchResourceStatus(getAccessToken(), resourceId, orgId)
    fun fetchStudyMaterialTags(batchCode: String?) = api.fetchStudyMaterialTags(getAccessToken(), batchCode)
    fun fetchFreeTests(folderId: String?) = api.fetchFreeTests(getAccessToken(), folderId)
    /**
     * setSubAdmin stores a null flag as 0, so only a stored 1 gives true.
     */
    fun isSubAdmin(): Boolean = int("PREF_KEY_SUB_ADMIN", 0) == 1
    /**
     * Every paging and filter value is passed as given; tags, search and sortBy may be null.
     */
    fun fetchStudyMaterial(resourceType: Int, batchId: Int, folderId: Int, offset: Int, limit: Int, tags: String?, search: String?, sortBy: String?) =
        api.fetchStudyMaterial(getAccessToken(), resourceType, batchId, folderId, offset, limit, tags, search, sortBy)
    fun renameStudyMaterialAttachment(id: Int, fileName: String) =
        api.renameStudyMaterialAttachment(getAccessToken(), id, JsonObject().apply { addProperty("fileName", fileName) })
    /**
     * The body pairs the batch code with the link under "batchStudyMaterialUrl".
     */
    fun saveStudyMaterialLink(batchCode: String?, link: String) = api.saveStudyMaterialLink(getAccessToken(),
        JsonObject().apply { addProperty("batchCode", batchCode); addProperty("batchStudyMaterialUrl", link) })
    fun deleteStudyMaterialAttachment(id: Int) = api.deleteStudyMaterialAttachment(getAccessToken(), id)
    fun deleteStudyMaterialFolder(id: Int) = api.deleteStudyMaterialFolder(getAccessToken(), id)
    fun fetchStudyMaterialFolder(id: Int) = api.fetchStudyMaterialFolder(getAccessToken(), id)
    fun addStudyMaterialAttachments(body: JsonObject) = api.addStudyMaterialAttachments(getAccessToken(), body)
    fun createStudyMaterialFolder(body: JsonObject) = api.createStudyMaterialFolder(getAccessToken(), body)
    fun updateStudyMaterialFolder(id: Int, body: JsonObject) = api.updateStudyMaterialFolder(getAccessToken(), id, body)
    fun createTestFolder(body: JsonObject) = api.createTestFolder(getAccessToken(), body)
    fun updateTestFolder(id: String?, body: JsonObject) = api.updateTestFolder(getAccessToken(), id, body)
    fun fetchNotifications(type: String) = api.fetchNotifications(getAccessToken(), type)
    // Notifications
    fun fetchSmsCount(text: String, type: String) = api.fetchSmsCount(getAccessToken(),
        JsonObject().apply { addProperty("message", text); addProperty("type", type) })
    fun createNotification(body: JsonObject) = api.createNotification(getAccessToken(), body)
    fun editNotification(id: String?, body: JsonObject) = api.editNotification(getAccessToken(), id, body)
    /**
     * The multipart part is built by the caller; only the token is added.
     */
    fun uploadAttachment(file: okhttp3.MultipartBody.Part) = api.uploadAttachment(getAccessToken(), file)
    /**
     * The url is passed to the service as given. putTo, deleteAt and addResource follow the same
     * pattern.
     */
    fun postTo(url: String, body: JsonObject) = api.postTo(getAccessToken(), url, body)
    fun putTo(url: String, body: JsonObject) = api.putTo(getAccessToken(), url, body)
    fun fetchNotificationRecipients() = api.fetchNotificationRecipients(getAccessToken())
    fun fetchVideoTemplateForm(templateId: String, courseId: String?, batchId: String?) = api.fetchVideoTemplateForm(getAccessToken(), templateId, courseId, batchId)
    fun fetchBatchesListing(page: Int, search: String?, sortBy: String?, type: Int) = api.fetchBatchesListing(getAccessToken(), page, search, sortBy, type)
    fun fetchBatchDetails(batchCode: String?, batchId: String?) = api.fetchBatchDetails(getAccessToken(), batchCode, batchId)
    /**
     * The batch-code overload of fetchResourceStatus; both values may be null.
     */
    fun fetchResourceStatus(batchCode: String?, videoId: String?) = api.fetchResourceStatus(getAccessToken(), batchCode, videoId)
    fun updateBatch(batchCode: String?, body: JsonObject) = api.updateBatch(getAccessToken(), batchCode, body)
    fun fetchBatchSettings(batchCode: String?) = api.fetchBatchSettings(getAccessToken(), batchCode)
    fun updateBatchCoownerSettings(batchCode: String?, body: JsonObject) = api.updateBatchCoownerSettings(getAccessToken(), batchCode, body)
    fun archiveBatch(batchCode: String?, body: JsonObject) = api.archiveBatch(getAccessToken(), batchCode, body)
    fun createBatch(body: JsonObject) = api.createBatch(getAccessToken(), body)
    /**
     * The code goes through unchanged for the server to check.
     */
    fun checkBatchCodeAvailability(batchCode: String) = api.checkBatchCodeAvailability(getAccessToken(), batchCode)
    fun fetchBatchCategories() = api.fetchBatchCategories(getAccessToken())
    fun fetchBatchCourses(categoryId: Int) = api.fetchBatchCourses(getAccessToken(), categoryId)
    fun fetchBatchSubjects(courseId: Int) = api.fetchBatchSubjects(getAccessToken(), courseId)
    fun createBatchCourse(body: JsonObject) = api.createBatchCourse(getAccessToken(), body)
    fun createBatchSubject(body: JsonObject) = api.createBatchSubject(getAccessToken(), body)
    fun fetchFeeStructures(orgId: Int) = api.fetchFeeStructures(getAccessToken(), orgId)
    /** Saves [structure]: an existing one ([updating]) is updated, else it is created. */
    fun saveFeeStructure(structure: co.valmera.app.data.model.payments.structure.FeeStructure, updating: Boolean) =
        if (updating) api.updateFeeStructure(getAccessToken(), getOrgId(), structure.id, structure)
        else api.createFeeStructure(getAccessToken(), getOrgId(), structure)
    /**
     * Uses the stored org id, -1 if unset.
     */
    fun createEzCreditLead() = api.createEzCreditLead(getAccessToken(), getOrgId())
    fun addBatchCoowner(batchCode: String?, body: JsonObject) = api.addBatchCoowner(getAccessToken(), batchCode, body)
    fun updateBatchCoowner(batchCode: String?, id: Int, body: JsonObject) = api.updateBatchCoowner(getAccessToken(), batchCode, id, body)
    fun addFaculty(body: JsonObject) = api.addFaculty(getAccessToken(), body)
    /**
     * Paged by offset and limit; filter and search may be null.
     */
    fun fetchRegisteredUsers(filter: String?, search: String?, offset: Int, limit: Int) = api.fetchRegisteredUsers(getAccessToken(), filter, search, offset, limit)
    fun deleteUsers(body: JsonObject) = api.deleteUsers(getAccessToken(), body)
    fun createVideoTemplate(body: JsonObject) = api.createVideoTemplate(getAccessToken(), body)
    fun deleteNotification(id: String) = api.deleteNotification(getAccessToken(), id)
    fun fetchMyVideos(page: Int) = api.fetchMyVideos(getAccessToken(), page)
    fun deleteGrowVideo(videoId: String) = api.deleteGrowVideo(getAccessToken(), videoId)
    fun submitAnswerSheet(testId: String, body: JsonObject) = api.submitAnswerSheet(getAccessToken(), testId, body)
    fun fetchTimetable(date: String) = api.fetchTimetable(getAccessToken(), date)
    /**
     * The raw push payload string is wrapped as {"payload": …}.
     */
    fun reportNotificationOpened(pushData: String) =
        api.reportNotificationOpened(getAccessToken(), JsonObject().apply { addProperty("payload", pushData) })
    fun deleteAt(url: String) = api.deleteAt(getAccessToken(), url)
    fun fetchAnnouncementBatches() = api.fetchAnnouncementBatches(getAccessToken())
    fun fetchYoutubeVideo(videoId: String) = api.fetchYoutubeVideo(getAccessToken(), videoId)
    fun addResource(url: String, body: JsonObject) = api.addResource(getAccessToken(), url, body)
    fun fetchFeeBatches(userId: Int) = api.fetchFeeBatches(getAccessToken(), userId)
    /**
     * Each fee tab has a summary call and a paged transactions call with the same filters. The
     * transactions calls add page and limit.
     */
    fun fetchUnpaidSummary(userId: Int, startDate: String?, endDate: String?, batchIds: String?, search: String?) =
        api.fetchUnpaidSummary(getAccessToken(), userId, startDate, endDate, batchIds, search)
    fun fetchUnpaidTransactions(userId: Int, startDate: String?, endDate: String?, batchIds: String?, search: String?, page: Int, limit: Int) =
        api.fetchUnpaidTransactions(getAccessToken(), userId, startDate, endDate, batchIds, search, page, limit)
    // The fee screen's upcoming and paid tabs
    fun fetchUpcomingSummary(userId: Int, startDate: String?, endDate: String?, batchIds: String?, search: String?) =
        api.fetchUpcomingSummary(getAccessToken(), userId, startDate, endDate, batchIds, search)
    fun fetchUpcomingTransactions(userId: Int, startDate: String?, endDate: String?, batchIds: String?, search: String?, page: Int, limit: Int) =
        api.fetchUpcomingTransactions(getAccessToken(), userId, startDate, endDate, batchIds, search, page, limit)
    fun fetchPaidSummary(userId: Int, startDate: String?, endDate: String?, batchIds: String?, search: String?) =
        api.fetchPaidSummary(getAccessToken(), userId, startDate, endDate, batchIds, search)
    fun fetchPaidTransactions(userId: Int, startDate: String?, endDate: String?, batchIds: String?, search: String?, page: Int, limit: Int) =
        api.fetchPaidTransactions(getAccessToken(), userId, startDate, endDate, batchIds, search, page, limit)
    fun fetchAllBatches() = api.fetchAllBatches(getAccessToken())
    fun fetchFeeStudents(batchIds: String?, search: String?, page: Int, limit: Int) = api.fetchFeeStudents(getAccessToken(), batchIds, search, page, limit)
    /**
     * Three ids pick the fee, the instalment and the user to remind.
     */
    fun sendFeeReminder(userFeeId: Int, instalmentId: Int, userId: Int) = api.sendFeeReminder(getAccessToken(), userFeeId, instalmentId, userId)
    fun fetchUserInstalments(userId: Int, categoryId: Int) = api.fetchUserInstalments(getAccessToken(), userId, categoryId) // vplist
    fun fetchFeeRecord(id: Int) = api.fetchFeeRecord(getAccessToken(), id)
    fun addFeeRecord(record: co.valmera.app.data.model.payments.feerecord.FeeRecord) = api.addFeeRecord(getAccessToken(), record)
    fun updateFeeRecord(id: Int, record: co.valmera.app.data.model.payments.feerecord.FeeRecord) = api.updateFeeRecord(getAccessToken(), id, record)
    fun deleteFeeRecord(id: Int) = api.deleteFeeRecord(getAccessToken(), id)
    fun fetchCounselling(offset: Int, limit: Int) = api.fetchCounselling(getAccessToken(), offset, limit)
    /**
     * Every id and the limit are passed as given; type may be null.
     */
    fun fetchLeaderboard(type: String?, testId: Int, batchTestId: Int, contentId: Int, courseId: Int, limit: Int) =
        api.fetchLeaderboard(getAccessToken(), type, testId, batchTestId, contentId, courseId, limit)
    fun fetchChapters(subjectId: Int, batchId: Int) = api.fetchChapters(getAccessToken(), subjectId, batchId)
    fun fetchBatchTests(batchCode: String?) = api.fetchBatchTests(getAccessToken(), batchCode)
    /**
     * sortKey and ascending may be null, and are passed as null.
     */
    fun fetchBatchTestStats(batchTestId: Int, sortKey: String?, ascending: Boolean?, onlineTestType: Int) =
        api.fetchBatchTestStats(getAccessToken(), batchTestId, sortKey, ascending, onlineTestType)
    fun fetchTestStudentMarks(batchTestId: Int, sortKey: String?, ascending: Boolean?, page: Int, onlineTestType: Int) =
        api.fetchTestStudentMarks(getAccessToken(), batchTestId, sortKey, ascending, page, onlineTestType)
    fun createBatchTest(batchCode: String?, body: JsonObject) = api.createBatchTest(getAccessToken(), batchCode, body)
    fun fetchTopics(chapterId: Int, batchId: Int) = api.fetchTopics(getAccessToken(), chapterId, batchId)
    fun fetchStudentTestStats(batchTestId: Int, batchCode: String?) = api.fetchStudentTestStats(getAccessToken(), batchTestId, batchCode)
    fun fetchTestLink(batchTestId: Int) = api.fetchTestLink(getAccessToken(), batchTestId)
    fun updateBatchTestMarks(batchTestId: Int, body: JsonObject) = api.updateBatchTestMarks(getAccessToken(), batchTestId, body)
    /**
     * The online test type goes with the id and batch code.
     */
    fun deleteBatchTest(batchTestId: Int, batchCode: String?, onlineTestType: Int) = api.deleteBatchTest(getAccessToken(), batchTestId, batchCode, onlineTestType)
    fun sendYoutubeAnalytics(body: JsonObject) = api.sendYoutubeAnalytics(getAccessToken(), body)
    fun updateSubscriber(action: String, body: JsonObject) = api.updateSubscriber(getAccessToken(), action, body)
    // The live-class form
    fun fetchLiveData(entityId: Int, type: Int) = api.fetchLiveData(getAccessToken(), entityId, type)
    /**
     * The V3 session calls use an entity-type string and a nullable session id instead of the
     * older int pair.
     */
    fun fetchLiveDataV3(entityType: String?, sessionId: Int?) = api.fetchLiveDataV3(getAccessToken(), entityType, sessionId)
    fun fetchExistingSession(sessionId: Int) = api.fetchExistingSession(getAccessToken(), sessionId)
    fun fetchExistingSessionV3(sessionId: Int?, entityType: String?) = api.fetchExistingSessionV3(getAccessToken(), sessionId, entityType)
    fun fetchLiveAssignees(courseIds: String) = api.fetchLiveAssignees(getAccessToken(), courseIds)
    fun createLiveSession(body: JsonObject) = api.createLiveSession(getAccessToken(), body)
    fun createSessionV3(body: JsonObject) = api.createSessionV3(getAccessToken(), body)
    fun deleteLiveSession(sessionId: Int) = api.deleteLiveSession(getAccessToken(), sessionId)
    fun deleteSessionV3(sessionId: Int?, entityType: String?) = api.deleteSessionV3(getAccessToken(), sessionId, entityType)
    /**
     * The session id is a string here, unlike the int ids of the other session calls.
     */
    fun fetchHmsToken(sessionId: String) = api.fetchHmsToken(getAccessToken(), sessionId)
    // FcmMessagingService
    fun trackPushReceived(data: Map<String, String>) = analytics.AnalyticsTracker.trackEvent("push_received", data, null)
    /** A new push token is registered with the backend as BasePresenter.fetchFcmToken does, and stored once accepted. */
    fun updateFcmToken(token: String?) {
        // Registers the token under the stored org id, and setFcmToken stores it only on success,
        // so getFcmToken keeps the last accepted token. The empty handler drops errors. The
        // subscription is not kept, so it runs to the end whatever happens to the caller.
        registerDeviceToken(getOrgId(), JsonObject().apply { addProperty("deviceType", "android"); addProperty("deviceToken", token) })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({ setFcmToken(token) }, { })
    }
    /**
     * The params map is passed whole; this class adds only the token.
     */
    fun fetchEnquiries(params: Map<String, String>) = api.fetchEnquiries(getAccessToken(), params)
    /**
     * caretakerTutorId comes from the caller. getCaretakerTutorId holds a stored one, -1 when
     * unset.
     */
    fun fetchEnquiryActivities(enquiryId: Int, caretakerTutorId: Int) = api.fetchEnquiryActivities(getAccessToken(), enquiryId, caretakerTutorId)
    fun fetchEnquiryAssignees() = api.fetchEnquiryAssignees(getAccessToken())
    /**
     * type may be null and is passed on unchanged.
     */
    fun fetchEnquiryFilters(type: String?) = api.fetchEnquiryFilters(getAccessToken(), type)
    fun fetchEnquiryTutors() = api.fetchEnquiryTutors(getAccessToken())
}
