/*
 * Base presenter that screen presenters extend: it reads session, role and organization state from
 * the injected repository, runs network requests through it on the io scheduler and delivers
 * results on the ui scheduler, then turns each result into calls on the attached view. A view must
 * be attached with onAttach before calling any method that touches mvpView without checking
 * isViewAttached. Request subscriptions are added to compositeDisposable, which onDetach disposes
 * along with the coroutine scope. Failed requests go to handleApiError or handleRetrofitError,
 * which may refresh the auth token and re-run the request through retryFailedApi, keyed by a
 * string tag and a Bundle. Logout wipes the stored session, drops push topic subscriptions and
 * deletes the messaging token on a background thread.
 */
package co.valmera.app.ui.base

import android.os.Bundle
import com.google.gson.JsonObject
import co.valmera.app.utils.StringUtils
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.AuthTokenModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.login_signup_otp.GuestLoginDetails
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse
import co.valmera.app.data.model.payments.settings.FeeSettingsModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.data.network.retrofit.RetrofitException.ErrorKind
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.RoomMapper
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.webengage.sdk.android.WebEngage
import d9.ViewUtils
import com.google.gson.reflect.TypeToken
import java.net.SocketTimeoutException
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import lg.Logger
import lg.RoomManager
import repository.ApiRepository
import rebus.permissionutils.PermissionEnum
import s5.BasePresenter2
import s5.MvpView
import sg.PreferenceHelper
import u4.AnalyticsEvents
import xt.AppExecutors

/**
 * Open so screen presenters can extend it. The second and third constructor parameters are copied
 * by the init block at the end into the fields of the same names, and those fields supply the
 * io/ui schedulers and the container that every request below is added to.
 */
open class BasePresenter<V : MvpView> @Inject constructor(
        private val dataManager: ApiRepository,
        schedulerProvider: PreferenceHelper,
        compositeDisposable: AppExecutors
) : BasePresenter2<V> {

    /**
     * Main-dispatcher scope with a SupervisorJob, so one failed child coroutine does not cancel
     * its siblings. It is created in init and cancelled in onDetach, so nothing launched in it
     * outlives the view.
     */
    var coroutineScope: CoroutineScope

    override fun getDataManager(): ApiRepository {
        return dataManager
    }

    /**
     * Disposes the request container first, so pending request callbacks are torn down with it,
     * then cancels the coroutine scope. A cancelled scope cannot be reused, so a presenter should
     * not start new coroutine work after this call.
     */
    override fun onDetach() {
        compositeDisposable.dispose()
        coroutineScope.cancel()
    }

    /* User Details */
    //get current tab index
    override val currentTabIndex: Int
        get() = dataManager.getCurrentTabIndex()

    //guest or not
    override val isGuestUser: Boolean get() = dataManager.getUserType() == AppConstants.UserType2.GUEST.value

    //offline mode enabled or not
    override val isOfflineModeEnabled: Boolean get() = dataManager.getOfflineMode() == 1

    //logged in as premium user
    override fun isPremium(): Boolean = StringUtils.isEqual(dataManager.getUserRole(), "premium")

    //logged in as faculty
    override fun isFaculty(): Boolean = StringUtils.isEqual(dataManager.getUserRole(), "faculty")

    //logged in as student
    override fun isStudent(): Boolean = dataManager.getUserType() == AppConstants.UserType2.STUDENT.value

    //logged in as parent
    override fun isParent(): Boolean = dataManager.getUserType() == AppConstants.UserType2.PARENT.value

    //logged in as tutor
    override fun isTutor(): Boolean = dataManager.getUserType() == AppConstants.UserType2.TUTOR.value

    //get current student index
    override val currentStudentIndex: Int
        get() = dataManager.getCaretakerTutorId()

    //get pending count
    override val pendingCount: Int
        get() = dataManager.getPendingCount()

    /**
     * Read straight from the repository. saveOrganizationDetails, saveGuestDetails and
     * saveTutorDetails write this value.
     */
    override val help_videos: ArrayList<HelpVideoData?>
        get() = dataManager.getHelpVideos()

    //method to get mobile from presenter
    override val mobile: String?
        get() = dataManager.getMobile()

    //method to get email from presenter
    override val email: String?
        get() = dataManager.getEmail()

    /**
     * Converts raw permission strings to PermissionEnum values by delegating to Logger. The list
     * variant below does the same with a List result.
     */
    override fun getPermissionEnums(vararg permissions: String): Array<PermissionEnum> {
        return Logger.getPermissionEnums(*permissions)
    }

    override fun getPermissionEnumsList(vararg permissions: String): List<PermissionEnum> {
        return Logger.getPermissionEnumsList(*permissions)
    }

    /**
     * Builds a detailed analytics event from the nullable ids and hands it to trackEvent.
     */
    override fun sendDetailedEvent(
            eventType: Int?,
            eventId: Int?,
            contentId: Int?,
            videoId: Int?,
            quizId: Int?,
            batchId: Int?,
            eventTime: String?,
            url: String?
    ) {
        // Events are built only while a view is attached and the stored user type is student.
        // Parents, tutors and guests send nothing.
        if (isViewAttached && isStudent()) {
            trackEvent(AnalyticsEvents.createDetailedEvent(eventType, eventId, contentId, videoId, quizId, batchId, eventTime, url))
        }
    }

    //send event logs
    override fun sendEventLog(eventType: Int?, lectureContentId: String?, videoId: String?, eventTime: String?, url: String?) {
        if (isViewAttached && isStudent()) {
            trackEvent(AnalyticsEvents.createEvent(eventType, lectureContentId, videoId, eventTime, url))
        }
    }

    //get user
    override val userModel: UserBaseModel
        get() {
            // A new model is built on every read, so changes a caller makes to it are never
            // written back to the repository.
            val userBaseModel = UserBaseModel()
            userBaseModel.id = dataManager.getUserId()
            userBaseModel.name = dataManager.getUserName()
            userBaseModel.email = dataManager.getEmail()
            userBaseModel.mobile = dataManager.getMobile()
            userBaseModel.type = dataManager.getUserType()
            return userBaseModel
        }

    //select child in case user is parent first time
    override fun selectDefaultChild(): Boolean {
        // Returns true only for a parent whose stored children JSON parses to a non-empty list.
        // The first child is chosen only when no student is selected yet (-1), so an earlier
        // choice is kept. For example, with current id 12 and children [7, 12], 12 stays and the
        // result is true. A non-parent returns false without parsing anything.
        var structured = false

        if (isParent()) {
            val gson = Gson()
            val childrenJson = dataManager.getStudentsJson()
            val typeToken = ChildrenListTypeToken()

            // Gson returns null for null JSON input, and the null check on the next line covers
            // that case.
            val children = gson.fromJson<ArrayList<StudentBaseModel?>>(childrenJson, typeToken.type)
            if (children != null && children.size > 0) {
                if (dataManager.getCurrentStudentId() == -1) {
                    dataManager.setCurrentStudentId(children[0]!!.studentId)
                }
                structured = true
            }
        }

        return structured
    }

    /**
     * -1f is the marker for "no tax stored yet". In that case a fee settings fetch starts, which
     * needs an attached view because it shows loading. The getter returns -1f at once, so callers
     * must handle -1f and read again after the view's onFeeSettingsFetched callback.
     */
    override val taxPercentage: Float
        get() {
            return if (dataManager.getTaxPercent() != -1f) {
                dataManager.getTaxPercent()
            } else {
                fetchFeeSettings(dataManager.getCaretakerTutorId())
                -1f
            }
        }

    /**
     * Both the international flag and the payment flag must be set. organizationDetails
     * deserializes the stored JSON on every access, so this expression parses it up to three
     * times.
     */
    override val isInternationalPaymentEnabled: Boolean
        get() = organizationDetails != null && ViewUtils.isFlagSet(organizationDetails?.isInternational) &&
                ViewUtils.isFlagOn(organizationDetails?.isPaymentEnabled)

    /**
     * Subclasses of TypeToken keep the generic element type that Gson needs to parse a list of
     * StudentBaseModel. That type would otherwise be erased at runtime.
     */
    private class ChildrenListTypeToken : TypeToken<ArrayList<StudentBaseModel?>?>()

    private class OrganizationDetailsTypeToken : TypeToken<OrganizationDetails?>()

    /**
     * Same captured type as ChildrenListTypeToken. hasStudentWithId uses this one.
     */
    private class StudentListTypeToken : TypeToken<ArrayList<StudentBaseModel?>?>()

    class MvpViewNotAttachedException : RuntimeException("Please call Presenter.onAttach(MvpView) before" +
            " requesting data to the Presenter")

    /**
     * Runs deleteToken off the calling thread and only prints exceptions, so a failure here never
     * interrupts logout. clearSessionData starts it as the last step, so a later fetchFcmToken
     * gets a token that is not tied to the logged-out user.
     */
    private class FirebaseTokenResetThread : Thread() {
        override fun run() {
            try {
                FirebaseMessaging.getInstance().deleteToken()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Accessing this before onAttach throws UninitializedPropertyAccessException. Nothing in this
     * class clears it, so once set, isViewAttached stays true even after onDetach.
     */
    lateinit var mvpView: V
    val compositeDisposable: AppExecutors
    val schedulerProvider: PreferenceHelper
    override fun onAttach(mvpView: V) {
        this.mvpView = mvpView
    }

    /**
     * Checks whether the lateinit field has been assigned, using the property reference. Result
     * callbacks use it as their guard.
     */
    val isViewAttached: Boolean
        get() = this::mvpView.isInitialized

    /**
     * Clears the stored token before the asynchronous fetch, so the repository holds no token
     * until registerFcmToken's server call succeeds. The listener is called once the task
     * finishes, whether it succeeded or failed.
     */
    override fun fetchFcmToken(orgCode: String?) {
        dataManager.setFcmToken(null)
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> onFcmTokenComplete(orgCode, task) }
    }

    /**
     * A caretakerTutorId of -1 means none, and it is sent as a null studentId. The original value,
     * -1 included, is passed to both callbacks, so the success path stores it and the error path
     * puts it in the retry Bundle. For example, -1 sends null; 5 sends 5 and a retry re-runs
     * fetchFeeSettings(5).
     */
    override fun fetchFeeSettings(caretakerTutorId: Int) {
        mvpView.showLoading()
        var studentId: Int? = null
        if (caretakerTutorId != -1) {
            studentId = caretakerTutorId
        }
        compositeDisposable.add(
                dataManager
                        .getFeeSettings(dataManager.getOrgId(), studentId)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                { feeSettingsModel: FeeSettingsModel -> onFeeSettingsSuccess(caretakerTutorId, feeSettingsModel) },
                                { throwable: Throwable -> onFeeSettingsError(caretakerTutorId, throwable) }
                        )
        )
    }

    /**
     * A null instalmentId sends an empty JSON object as the body. Otherwise the body holds the
     * single instalmentId property.
     */
    override fun payInstalment(instalmentId: Int?) {
        val jsonObject = JsonObject()
        if (instalmentId != null) {
            jsonObject.addProperty("instalmentId", instalmentId)
        }
        mvpView.showLoading()
        compositeDisposable.add(
                dataManager
                        .payInstalment(dataManager.getOrgId(), jsonObject)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                { response: CreateLeadResponse -> onCreateLeadSuccess(response) },
                                { throwable: Throwable -> onCreateLeadError(throwable) }
                        )
        )
    }

    /**
     * The result is stored by onOrgDetailsSuccess. Failures go to handleRetrofitError under the
     * API_ORG_DETAILS tag, so a retry calls this method again.
     */
    override fun fetchOrganizationDetails() {
        mvpView.showLoading()
        compositeDisposable.add(
                dataManager
                        .fetchOrgDetails(dataManager.getOrgId())
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                { response: OrgDetailsResponse -> onOrgDetailsSuccess(response) },
                                { throwable: Throwable -> onOrgDetailsError(throwable) }
                        )
        )
    }

    override fun isEmailVerified(): Boolean {
        return dataManager.isEmailVerified()
    }

    override fun isTrialActive(): Boolean {
        return dataManager.isTrialActive()
    }

    //register the FCM token once it has been fetched
    private fun onFcmTokenComplete(orgCode: String?, task: Task<String>) {
        // This check has to come first, because reading result from a failed Task throws. A failed
        // fetch is dropped with no message, and the stored token stays cleared.
        if (!task.isSuccessful) {
            return
        }

        val token = task.result
        if (token != null) {
            registerFcmToken(orgCode, token)
        }
    }

    //store the fetched fee settings
    private fun onFeeSettingsSuccess(studentId: Int, settings: FeeSettingsModel) {
        // Results that arrive without an attached view are dropped, and the tax is not stored
        // either.
        if (!isViewAttached) {
            return
        }
        // Tax and caretaker id are stored before the three view calls, so the view's handlers run
        // after the new values are saved.
        dataManager.setTax(settings.feeSettings.tax)
        dataManager.setCaretakerTutorId(studentId)
        mvpView.hideLoading()
        mvpView.onFeeSettingsFetched()
        mvpView.showFeeSettings(settings)
    }

    //handle error
    private fun onFeeSettingsError(studentId: Int, t: Throwable) {
        if (!isViewAttached) {
            return
        }

        // The error toast and onFeeSettingsFailed run for every kind of error. Only a
        // RetrofitException also goes to handleApiError, with the caretaker id in the Bundle, so a
        // token refresh can re-run fetchFeeSettings with the same argument.
        mvpView.hideLoading()
        mvpView.showToast(R.string.error_fetching_tax_settings)
        mvpView.onFeeSettingsFailed()
        val data = Bundle()
        data.putInt(BUNDLE_CARETAKER_TUTOR_ID, studentId)

        if (t is RetrofitException) handleApiError(t, data, API_FEE_SETTINGS)
    }

    //on instalment payment success
    private fun onCreateLeadSuccess(response: CreateLeadResponse) {
        if (!isViewAttached) {
            return
        }

        mvpView.hideLoading()
        mvpView.showCreateLeadResult(response)
    }

    //handle error
    private fun onCreateLeadError(t: Throwable) {
        if (!isViewAttached) {
            return
        }

        mvpView.hideLoading()
        // Only a RetrofitException's message reaches the view. Any other error just hides the
        // loader.
        if (t is RetrofitException) {
            mvpView.showError(t.errorMessage)
        }
    }

    //on org details fetched
    private fun onOrgDetailsSuccess(response: OrgDetailsResponse) {
        if (!isViewAttached) {
            return
        }

        // A successful org fetch resets the shared counter that handleRetrofitError raises on
        // 502/503/504 responses and timeouts, so that counter only counts failures since the last
        // success.
        if (ValmeraApplication.pendingCount > 0) {
            ValmeraApplication.pendingCount = 0
        }
        mvpView.hideLoading()
        // requireNonNull throws if orgDetailsData is missing. A null organizationDetails inside it
        // is skipped by saveOrganizationDetails.
        saveOrganizationDetails(Objects.requireNonNull(response.orgDetailsData)!!.organizationDetails)
        mvpView.showOrgDetails()
    }

    //handle error
    private fun onOrgDetailsError(t: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        // Only a RetrofitException reaches the retry UI. Its tag sends retryFailedApi back to
        // fetchOrganizationDetails.
        if (t is RetrofitException) handleRetrofitError(t, Bundle(), API_ORG_DETAILS)
    }

    //handle unauthorized request / error
    open fun handleUnauthorized(t: RetrofitException?, b: Bundle?, message: String?) {
        if (t == null) {
            return
        }

        if (t.kind == ErrorKind.HTTP && t.errorCode == 401) {
            if (t.isTokenExpired) refreshTokenAndRetry(b, message)
        }
    }

    /**
     * Sends the stored refresh token. On success the new token is saved and the tagged request is
     * re-run through retryFailedApi. Any failure logs the user out with forceSyncFirst true, which
     * shows the logged-out toast. This method and buildRefreshTokenParams use mvpView, so a view
     * must be attached.
     */
    open fun refreshTokenAndRetry(b: Bundle?, message: String?) {
        mvpView.showLoading()
        compositeDisposable.add(
                dataManager
                        .refreshToken(buildRefreshTokenParams())
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                { response: AuthTokenModel -> onRefreshTokenSuccess(b, message, response) },
                                { throwable: Throwable -> onRefreshTokenError(throwable) }
                        )
        )
    }

    /**
     * The org id comes from the attached view, not from the repository.
     */
    fun buildRefreshTokenParams(): JsonObject {
        val refreshToken = dataManager.getRefreshToken()
        val jsonObject = JsonObject()
        jsonObject.addProperty(PARAMS_REFRESH_TOKEN, refreshToken)
        jsonObject.addProperty(PARAM_ORG_ID, mvpView.orgId)
        return jsonObject
    }

    /**
     * With isForAndroid false the deviceType key is left out. A null token is added as a JSON null
     * value.
     */
    fun buildDeviceTokenParams(refreshedToken: String?, isForAndroid: Boolean): JsonObject {
        val jsonObject = JsonObject()
        if (isForAndroid) {
            jsonObject.addProperty(PARAM_DEVICE_TYPE, "android")
        }
        jsonObject.addProperty(PARAM_DEVICE_TOKEN, refreshedToken)
        return jsonObject
    }

    /**
     * The new token and its expiry are saved before the failed request is retried. The loader is
     * hidden after the retry has been started.
     */
    private fun onRefreshTokenSuccess(b: Bundle?, message: String?, response: AuthTokenModel) {
        dataManager.setAuthToken(response.authToken.token)
        dataManager.setTokenExpiryTime(response.authToken.tokenExpiryTime)
        retryFailedApi(b, message)
        mvpView.hideLoading()
    }

    /**
     * Any refresh failure ends the session, whatever the cause.
     */
    private fun onRefreshTokenError(error: Throwable?) {
        mvpView.hideLoading()
        logoutUser(true)
    }

    /**
     * The token is stored only after the server accepts it, which completes the clear-then-set
     * sequence started in fetchFcmToken.
     */
    private fun onPushTokenRegistered(refreshedToken: String?, response: BaseResponseModel?) {
        dataManager.setFcmToken(refreshedToken)
    }

    private fun onPushError(error: Throwable) {}

    // Event tracking is disabled.
    private fun trackEvent(jsonObject: JsonObject) {
    }

    /**
     * Linear scan of the stored students JSON for a matching studentId. saveParentDetails calls it
     * after setChildrenJson has written the new children list.
     */
    private fun hasStudentWithId(currentStudentId: Int): Boolean {
        val gson = Gson()
        val childrenJson = dataManager.getStudentsJson()
        val studentListTypeToken = StudentListTypeToken()
        val studentBaseModels: ArrayList<StudentBaseModel?> = gson.fromJson(childrenJson, studentListTypeToken.type)

        for (baseModel in studentBaseModels) {
            if (baseModel!!.studentId == currentStudentId) {
                return true
            }
        }
        return false
    }

    override fun setPushEnabled(pushEnabled: Boolean) {
        dataManager.setPushEnabled(pushEnabled)
    }

    /**
     * User-facing logout: always asks for the logout-complete callback by passing showSuccess
     * true.
     */
    override fun logoutUser(forceSyncFirst: Boolean) {
        logout2(forceSyncFirst, true)
    }

    /**
     * A student with a stored token expiry above 0 first has the student list fetched and saved.
     * Everyone else is cleared immediately.
     */
    open fun logout2(forceSyncFirst: Boolean, showSuccess: Boolean) {
        if (dataManager.getTokenExpiry() > 0L && isStudent()) {
            fetchStudentsThenLogout(forceSyncFirst, showSuccess)
        } else {
            clearSessionData(forceSyncFirst, showSuccess)
        }
    }

    /**
     * Both subscription and delivery use the io scheduler, so the callbacks run off the ui
     * scheduler. Success and error both go on to clear the session, so a failed fetch never stops
     * the logout.
     */
    fun fetchStudentsThenLogout(forceSyncFirst: Boolean, showSuccess: Boolean) {
        compositeDisposable.add(dataManager
                .students
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe(
                        { studentBaseModels: List<StudentBaseModel?>? -> onStudentsLoaded(forceSyncFirst, showSuccess, studentBaseModels) },
                        { throwable: Throwable? -> onStudentsLoadError(forceSyncFirst, showSuccess, throwable) }
                )
        )
    }

    /**
     * Students are saved through RoomManager only when the list is non-null. The logout step runs
     * through RoomMapper.executeAndWait in both cases.
     */
    private fun onStudentsLoaded(forceSyncFirst: Boolean, showSuccess: Boolean, studentBaseModels: List<StudentBaseModel?>?) {
        if (studentBaseModels != null) {
            RoomManager.saveStudents(dataManager, studentBaseModels)
        }
        RoomMapper.executeAndWait { logoutAfterSync(forceSyncFirst, showSuccess) }
    }

    private fun onStudentsLoadError(forceSyncFirst: Boolean, showSuccess: Boolean, t: Throwable?) {
        RoomMapper.executeAndWait { logoutAfterSyncError(forceSyncFirst, showSuccess) }
    }

    private fun logoutAfterSync(forceSyncFirst: Boolean, showSuccess: Boolean) {
        clearSessionData(forceSyncFirst, showSuccess)
    }

    private fun logoutAfterSyncError(forceSyncFirst: Boolean, showSuccess: Boolean) {
        clearSessionData(forceSyncFirst, showSuccess)
    }

    /**
     * Logout sequence: detach the chat user, unsubscribe push topics, mark the user logged out and
     * reset the app-wide flags, then read the sync flag, id, name, email and mobile before
     * clearSession and clearUserData wipe them. Name, mobile and email are kept through
     * saveLoggedOutState. The view is told the session was cleared, and the token reset thread
     * starts last.
     */
    private fun clearSessionData(forceSyncFirst: Boolean, showSuccess: Boolean) {

        // Only a forced logout, such as after a failed token refresh, shows the logged-out toast.
        if (forceSyncFirst) {
            mvpView.showToast(R.string.you_have_been_logged_out)
        }
        if (isViewAttached) {
            Freshchat.resetUser(mvpView.context)
        }
        val orgCode = ValmeraApplication.ORG_CODE
        unsubscribeFcmTopics(orgCode)
        dataManager.setLoginMode(AppConstants.LoginMode.MODE_LOGGED_OUT)
        ValmeraApplication.lastKnownSetting = null
        ValmeraApplication.isChatEnabled = false
        // Captured here because clearSession and clearUserData below may erase these values.
        val syncState: Int = dataManager.getSyncFlag()
        val userId: Int = dataManager.getUserId()

        val userName: String? = dataManager.getUserName()
        val email: String? = dataManager.getUserEmail()
        val mobile: String? = dataManager.getUserMobile()
        // Only identified users are logged out of WebEngage: guests and an unset type (-1) are
        // skipped.
        if (dataManager.getUserType() != AppConstants.UserType2.GUEST.value &&
                dataManager.getUserType() != -1) {

            // log the user out of WebEngage
            WebEngage.get().user().logout()
        }
        // Name, mobile and email read above are written back through saveLoggedOutState between
        // the two wipes.
        dataManager.clearSession()
        dataManager.saveLoggedOutState(userName, mobile, email)
        dataManager.clearUserData()

        if (showSuccess) mvpView.onLogoutComplete()
        mvpView.onSessionCleared()
        // When the sync flag is YES, the cache is cleared and the view goes to login. Otherwise
        // the stored user id is written through setCurrentTabIndex.
        if (syncState == AppConstants.YesNo.YES.value) {
            dataManager.clearAllCache()
            mvpView.navigateToLogin()
        } else {
            dataManager.setCurrentTabIndex(userId)
        }
        FirebaseTokenResetThread().start()
    }

    /**
     * Drops the org, global and role topics for all three roles, whatever the current role. The
     * white-label topics are dropped unless orgCode is "clp". For example, orgCode "abc"
     * unsubscribes 12 topics, including abc, abc_tutors, abc_students and abc_parents, while "clp"
     * unsubscribes 8.
     */
    private fun unsubscribeFcmTopics(orgCode: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(orgCode)
        FirebaseMessaging.getInstance().unsubscribeFromTopic("valmera_all")
        if (orgCode != "clp") {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("wl_all")
            FirebaseMessaging.getInstance().unsubscribeFromTopic("wl_tutors")
            FirebaseMessaging.getInstance().unsubscribeFromTopic("wl_students")
            FirebaseMessaging.getInstance().unsubscribeFromTopic("wl_parents")
        }
        FirebaseMessaging.getInstance().unsubscribeFromTopic("tutors")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("students")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("parents")
        FirebaseMessaging.getInstance().unsubscribeFromTopic(orgCode + "_tutors")
        FirebaseMessaging.getInstance().unsubscribeFromTopic(orgCode + "_students")
        FirebaseMessaging.getInstance().unsubscribeFromTopic(orgCode + "_parents")
    }

    //subscribe to the org and user type topics and send the token to the server
    private fun registerFcmToken(orgCode: String?, token: String?) {
        if (!ViewUtils.isValidString(token)) {
            return
        }
        FirebaseMessaging.getInstance().unsubscribeFromTopic(orgCode + "_unregistered_user")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("unregistered_user")
        if (orgCode != null) {
            FirebaseMessaging.getInstance().subscribeToTopic(orgCode)
        }
        FirebaseMessaging.getInstance().subscribeToTopic("valmera_all")
        if (orgCode != "clp") {
            FirebaseMessaging.getInstance().subscribeToTopic("wl_all")
        }
        // Example: a premium tutor with orgCode "abc" joins tutors, abc_tutors, pro_tutors and
        // abc_pro_tutors, plus wl_tutors and wl_pro_tutors because "abc" is not "clp".
        if (dataManager.getUserType() == AppConstants.UserType2.TUTOR.value) {
            FirebaseMessaging.getInstance().subscribeToTopic("tutors")
            FirebaseMessaging.getInstance().subscribeToTopic(orgCode + "_tutors")
            if (isPremium()) {
                FirebaseMessaging.getInstance().subscribeToTopic("pro_tutors")
                FirebaseMessaging.getInstance().subscribeToTopic(orgCode + "_pro_tutors")
            } else {
                FirebaseMessaging.getInstance().subscribeToTopic("non_pro_tutors")
                FirebaseMessaging.getInstance().subscribeToTopic(orgCode + "_non_pro_tutors")
            }
            if (orgCode != "clp") {
                FirebaseMessaging.getInstance().subscribeToTopic("wl_tutors")
                if (isPremium()) {
                    FirebaseMessaging.getInstance().subscribeToTopic("wl_pro_tutors")
                } else {
                    FirebaseMessaging.getInstance().subscribeToTopic("wl_non_pro_tutors")
                }
            }
        } else if (dataManager.getUserType() == AppConstants.UserType2.STUDENT.value) {
            FirebaseMessaging.getInstance().subscribeToTopic("students")
            FirebaseMessaging.getInstance().subscribeToTopic(orgCode + "_students")
            if (orgCode != "clp") {
                FirebaseMessaging.getInstance().subscribeToTopic("wl_students")
            }
        } else if (dataManager.getUserType() == AppConstants.UserType2.PARENT.value) {
            FirebaseMessaging.getInstance().subscribeToTopic("parents")
            FirebaseMessaging.getInstance().subscribeToTopic(orgCode + "_parents")
            if (orgCode != "clp") {
                FirebaseMessaging.getInstance().subscribeToTopic("wl_parents")
            }
        }
        // The chat SDK gets the token only while a view with a non-null context is attached. The
        // topic subscriptions above happen either way.
        if (isViewAttached && token != null) {
            val context = mvpView.context
            if (context != null) {
                Freshchat.getInstance(context).setPushRegistrationToken(token)
            }
        }
        // Registers the token with deviceType android. Success stores it through
        // onPushTokenRegistered, and failures are handled by onPushError.
        compositeDisposable.add(
                dataManager
                        .registerDeviceToken(dataManager.getOrgId(), buildDeviceTokenParams(token, true))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                { response: BaseResponseModel -> onPushTokenRegistered(token, response) },
                                { throwable: Throwable -> onPushError(throwable) }
                        )
        )
    }

    /**
     * Dispatches on the tag set by the failing caller. API_FEE_SETTINGS with a Bundle holding 5
     * re-runs fetchFeeSettings(5); a missing key reads as 0 through Bundle.getInt. API_ORG_DETAILS
     * re-runs the org fetch. Any other tag with a non-null Bundle and tag goes to the
     * handleUnknownError hook and then to a generic retry prompt.
     */
    override fun retryFailedApi(b: Bundle?, message: String?) {
        if (message == API_FEE_SETTINGS) {
            if (b != null) {
                fetchFeeSettings(b.getInt(BUNDLE_CARETAKER_TUTOR_ID))
            }
        } else if (message == API_ORG_DETAILS) {
            fetchOrganizationDetails()
        } else {
            if (b != null && message != null) {
                handleUnknownError(b, message)
                mvpView.showRetryError(b, message, AppConstants.ErrorMessage.SOMETHING_WENT_WRONG.value)
            }
        }
    }

    /**
     * Shows one message per error. Null gives the default error. An HTTP 401 with an expired token
     * refreshes and retries instead of showing anything. Other HTTP errors show the server
     * message, or a generic one if there is none. NETWORK errors show the connection error, and
     * any other kind shows the generic error.
     */
    override fun handleApiError(error: RetrofitException?, b: Bundle?, message: String?) {
        if (error == null) {
            mvpView.showErrorMessage(R.string.api_default_error)
            return
        }
        if (error.kind == ErrorKind.HTTP) {
            if (error.errorCode == 401 && error.isTokenExpired) { //Unauthorized
                refreshTokenAndRetry(b, message)
            } else if (error.errorMessage != null) {
                mvpView.showErrorMessage(error.errorMessage)
            } else {
                mvpView.showErrorMessage(R.string.some_error)
            }
        } else if (error.kind == ErrorKind.NETWORK) {
            if (error.cause is SocketTimeoutException) {
                mvpView.showErrorMessage(R.string.connection_error)
            } else {
                mvpView.showErrorMessage(R.string.connection_error)
            }
        } else {
            mvpView.showErrorMessage(R.string.some_error)
        }
    }

    /**
     * 502/503/504 responses and socket timeouts share the app-wide pendingCount. With the counter
     * at 0, 1 or 2, the generic retry prompt is shown and the counter rises to 1, 2 or 3. At 3,
     * INTERRUPTION is shown and the counter stays there until onOrgDetailsSuccess resets it. 510
     * asks for UPDATE_MODE. A 401 without an expired token shows nothing.
     */
    open fun handleRetrofitError(t: RetrofitException?, b: Bundle?, message: String?) {
        // All three arguments must be non-null, or nothing is shown at all. onOrgDetailsError
        // passes an empty bundle, since its retry needs no extras.
        if (t != null && b != null && message != null) {
            if (t.kind == ErrorKind.HTTP) {
                when (t.errorCode) {
                    401 -> {
                        if (t.isTokenExpired) {
                            refreshTokenAndRetry(b, message)
                        }
                    }
                    502, 503, 504 -> if (ValmeraApplication.pendingCount < 3) {
                        ValmeraApplication.pendingCount = ValmeraApplication.pendingCount + 1
                        mvpView.showRetryError(b, message, AppConstants.ErrorMessage.SOMETHING_WENT_WRONG.value)
                    } else {
                        mvpView.showRetryError(b, message, AppConstants.ErrorMessage.INTERRUPTION.value)
                    }
                    510 -> mvpView.showRetryError(b, message, AppConstants.ErrorMessage.UPDATE_MODE.value)
                    else -> mvpView.showRetryError(b, message, AppConstants.ErrorMessage.SOMETHING_WENT_WRONG.value)
                }
            } else {
                if (t.kind == ErrorKind.NETWORK) {
                    if (t.cause is SocketTimeoutException) {
                        if (ValmeraApplication.pendingCount < 3) {
                            ValmeraApplication.pendingCount = ValmeraApplication.pendingCount + 1
                            mvpView.showRetryError(b, message, AppConstants.ErrorMessage.SOMETHING_WENT_WRONG.value)
                        } else {
                            mvpView.showRetryError(b, message, AppConstants.ErrorMessage.INTERRUPTION.value)
                        }
                    } else {
                        mvpView.showRetryError(b, message, AppConstants.ErrorMessage.SOMETHING_WENT_WRONG.value)
                    }
                } else {
                    mvpView.showRetryError(b, message, AppConstants.ErrorMessage.SOMETHING_WENT_WRONG.value)
                }
            }
        }
    }

    /**
     * Empty hook that retryFailedApi calls for tags this class does not know, before it shows the
     * generic retry prompt.
     */
    override fun handleUnknownError(b: Bundle?, message: String?) {}

    /**
     * A null argument stores null for all three values: token, refresh token and expiry.
     */
    open fun saveAuthTokens(userLoginDetails: UserLoginDetails?) {
        dataManager.setAuthToken(userLoginDetails?.token)
        dataManager.setRefreshToken(userLoginDetails?.refreshToken)
        dataManager.setTokenExpiryTime(userLoginDetails?.tokenExpiryTime)
    }

    /**
     * Does nothing unless both the details and their user are present. The mobile number is stored
     * with a "+" prefix, so 123 becomes "+123". The organization-derived settings are written only
     * when userSettings is non-null.
     */
    open fun saveUserDetails(userLoginDetails: UserLoginDetails?) {
        if (userLoginDetails == null || userLoginDetails.user == null) {
            return
        }

        dataManager.setLoginMode(AppConstants.LoginMode.MODE_LOGGED_IN)
        dataManager.setUserId(userLoginDetails.user.id)
        dataManager.setUserName(userLoginDetails.user.name)
        dataManager.setUserEmail(userLoginDetails.user.email)
        if (userLoginDetails.user != null && userLoginDetails.user.mobile != null) {
            dataManager.setUserMobile("+" + userLoginDetails.user.mobile)
        }
        dataManager.setUserImageUrl(userLoginDetails.user.imageUrl)
        dataManager.setUserDob(userLoginDetails.user.dob)
        dataManager.setUserBio(userLoginDetails.user.bio)
        dataManager.setUserType(userLoginDetails.user.type)
        dataManager.setRenewalPending(userLoginDetails.user.isRenewalPending)
        dataManager.setUserCreatedDate(userLoginDetails.userCreatedDate)
        dataManager.setSubAdmin(userLoginDetails.user.isSubAdmin)
        if (userLoginDetails.userSettings != null) {
            dataManager.setSmsEnabled(userLoginDetails.userSettings.sms)
            dataManager.setEmailsEnabled(userLoginDetails.userSettings.emails)
            dataManager.setNotificationsEnabled(userLoginDetails.userSettings.notifications)
            dataManager.setStoreEnabled(userLoginDetails.organizationDetails.isStoreEnabled)
            dataManager.setGenericShareEnabled(userLoginDetails.organizationDetails.isGenericShare)
            dataManager.setGroupStudyEnabled(userLoginDetails.organizationDetails.isGroupStudyEnabled)
            dataManager.setOrganizationDetailsJson(Gson().toJson(userLoginDetails.organizationDetails))
            dataManager.setYoutubeKey(userLoginDetails.organizationDetails.youtubeKey)
            dataManager.setShowWatermark(userLoginDetails.organizationDetails.isWatermarkActive)
            dataManager.setFacebookAppId(userLoginDetails.organizationDetails.facebookAppId)
            dataManager.setFacebookClientToken(userLoginDetails.organizationDetails.facebookClientToken)
        }
    }

    /**
     * A null argument leaves every stored value unchanged. The whole object is also kept as JSON
     * so loadOrganizationDetailsFromPrefs can rebuild it. buildType is reduced to a boolean that
     * is true only when it equals 6.
     */
    open fun saveOrganizationDetails(organizationDetails: OrganizationDetails?) {
        if (organizationDetails == null) {
            return
        }

        dataManager.setStoreEnabled(organizationDetails.isStoreEnabled)
        dataManager.setGroupStudyEnabled(organizationDetails.isGroupStudyEnabled)
        dataManager.setOrganizationDetailsJson(Gson().toJson(organizationDetails))
        dataManager.setHelpVideos(organizationDetails.helpVideos)
        dataManager.setYoutubeKey(organizationDetails.youtubeKey)
        dataManager.setShowWatermark(organizationDetails.isWatermarkActive)
        dataManager.setTotalStudents(organizationDetails.totalStudents)
        dataManager.setOrgCreatedDate(organizationDetails.orgCreatedDate)
        dataManager.setTotalSignedUp(organizationDetails.totalSignedUp)
        dataManager.setTotalStudyMaterial(organizationDetails.totalStudyMaterial)
        dataManager.setAppUsageStartDate(organizationDetails.appUsageStartDate)
        dataManager.setYoutubeHtml(organizationDetails.youtubeHtml)
        dataManager.setWebSocketEnabled(organizationDetails.isWebSocketEnabled)
        dataManager.setFacebookAppId(organizationDetails.facebookAppId)
        dataManager.setFacebookClientToken(organizationDetails.facebookClientToken)
        dataManager.setRestrictScreenCast(organizationDetails.restrictScreenCast)
        dataManager.setCurrencySymbol(organizationDetails.currencySymbol)
        dataManager.setInternationalFormat(organizationDetails.isInternationalFormat)
        dataManager.setPostfix(organizationDetails.isPostfix)
        dataManager.setAppIconUrl(organizationDetails.appIconUrl)
        dataManager.setOrgName(organizationDetails.orgName)
        dataManager.setContactUsJson(Gson().toJson(organizationDetails.contactUs))
        dataManager.setSendSmsEnabled(organizationDetails.sendSmsEnabled)
        dataManager.setNewStoreUi(organizationDetails.isNewStoreUI)
        dataManager.setNewLoader(organizationDetails.newLoader)
        dataManager.setWebStoreEnabled(organizationDetails.isWebStoreEnabled)
        dataManager.setWebStoreUrl(organizationDetails.webStoreUrl)
        dataManager.setOrgAppColor(organizationDetails.orgAppColor)
        dataManager.setImgMarketing(organizationDetails.imgMarketing)
        dataManager.setDiy(organizationDetails.isDiy)
        dataManager.setBuildType6(organizationDetails.buildType == 6)
        dataManager.setActiveSubscriber(organizationDetails.isActiveSubscriber)
        dataManager.setOfflineDeletionOnLogout(organizationDetails.offlineDeletionOnLogout)
        dataManager.setOfflineCheckMaxHours(organizationDetails.offlineCheckMaxHours)
        dataManager.setCanAssignLiveClass(organizationDetails.canAssignLiveClass)
        dataManager.setCourseMultipleValidity(organizationDetails.isCourseMultipleValidityEnabled)
    }

    /**
     * The guest id is always stored. Help videos and YouTube key are stored only when organization
     * details came with the login.
     */
    open fun saveGuestDetails(guestLoginDetails: GuestLoginDetails?) {
        if (guestLoginDetails == null) {
            return
        }

        dataManager.setGuestId(guestLoginDetails.guestId)
        if (guestLoginDetails.organizationDetails != null) {
            dataManager.setHelpVideos(guestLoginDetails.organizationDetails.helpVideos)
            dataManager.setYoutubeKey(guestLoginDetails.organizationDetails.youtubeKey)
        }
    }

    /**
     * A null argument stores parentId -1, children JSON "null" (Gson's output for null) and
     * current student -1. With children, the current student is kept if it is still in the new
     * list, or else the first child is chosen. For example, current 12 with children [7, 12] keeps
     * 12; current 30 switches to 7.
     */
    open fun saveParentDetails(parentLoginDetails: ParentLoginDetails?) {
        dataManager.setParentId(if (parentLoginDetails?.parentId != null) parentLoginDetails.parentId else  -1)
        dataManager.setChildrenJson(Gson().toJson(parentLoginDetails?.children))

        if (parentLoginDetails?.children != null && ViewUtils.isGreaterThan(parentLoginDetails.children?.size, 0)) {
            if (dataManager.getCurrentStudentId() != -1 && hasStudentWithId(dataManager.getCurrentStudentId())) {
                dataManager.setCurrentStudentId(dataManager.getCurrentStudentId())
            } else {
                dataManager.setCurrentStudentId(parentLoginDetails.children[0]!!.studentId)
            }
        } else {
            dataManager.setCurrentStudentId(-1)
        }
    }

    /**
     * A null argument or a missing id stores -1, and the parents list is stored as Gson JSON,
     * which is "null" when absent.
     */
    open fun saveStudentDetails(studentLoginDetails: StudentLoginDetails?) {
        dataManager.setStudentId(if (studentLoginDetails?.studentId != null) studentLoginDetails.studentId else -1)
        dataManager.setParentsJson(Gson().toJson(studentLoginDetails?.parents))
    }

    /**
     * A null argument leaves everything unchanged. The upgrade model is stored as JSON, and help
     * videos and YouTube key are stored only when organization details are present.
     */
    open fun saveTutorDetails(tutorLoginDetails: TutorLoginDetails?) {
        if (tutorLoginDetails == null) {
            return
        }

        dataManager.setTutorId(tutorLoginDetails.tutorId)
        dataManager.setPremiumExpiry(tutorLoginDetails.premiumExpiry)
        dataManager.setPremiumStatus(tutorLoginDetails.premiumStatus)
        dataManager.setPremiumType(tutorLoginDetails.premiumType)
        dataManager.setUpgradeToProJson(Gson().toJson(tutorLoginDetails.upgradeToProModel))
        if (tutorLoginDetails.organizationDetails != null) {
            dataManager.setHelpVideos(tutorLoginDetails.organizationDetails.helpVideos)
            dataManager.setYoutubeKey(tutorLoginDetails.organizationDetails.youtubeKey)
        }
    }

    override val primaryOrgId: Int
        get() = dataManager.getPrimaryOrgId()
    /**
     * Not cached: each read parses the stored JSON again, so it reflects the latest
     * saveOrganizationDetails or saveUserDetails.
     */
    override val organizationDetails: OrganizationDetails?
        get() = loadOrganizationDetailsFromPrefs()

    /**
     * A null or empty stored string yields null. Anything else is parsed with Gson into
     * OrganizationDetails.
     */
    override fun loadOrganizationDetailsFromPrefs(): OrganizationDetails? {
        val gson = Gson()
        val organizationDetailsJson = dataManager.getOrganizationDetailsJson()
        val organizationDetails: OrganizationDetails?
        if (organizationDetailsJson == null || organizationDetailsJson == "") {
            organizationDetails = null
        } else {
            val organizationDetailsTypeToken = OrganizationDetailsTypeToken()
            organizationDetails = gson.fromJson(organizationDetailsJson, organizationDetailsTypeToken.type)
        }
        return organizationDetails
    }

    override fun getSelectedYear(): Int {
        return dataManager.getSelectedYear()
    }

    /**
     * API_* values are the retry tags that retryFailedApi compares against.
     * BUNDLE_CARETAKER_TUTOR_ID is the Bundle key that carries the fee-settings argument.
     */
    companion object {
        private const val PARAMS_REFRESH_TOKEN = "refreshToken"
        private const val PARAM_DEVICE_TYPE = "deviceType"
        private const val PARAM_DEVICE_TOKEN = "deviceToken"
        private const val PARAM_ORG_ID = "orgId"
        private const val API_FEE_SETTINGS = "API_FEE_SETTINGS"
        private const val BUNDLE_CARETAKER_TUTOR_ID = "CARETAKER_TUTOR_ID"
        private const val API_ORG_DETAILS = "API_ORG_DETAILS"
    }

    /* Constructor */
    init {
        // The two fields are declared mid-class without initializers, so they must be assigned
        // here. The scope is created here too, and onDetach later cancels it.
        this.compositeDisposable = compositeDisposable
        coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        this.schedulerProvider = schedulerProvider
    }
}
