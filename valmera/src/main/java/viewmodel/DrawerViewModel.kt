/*
 * Serves the role home screens and their drawer from one repository. Most fetches go through load,
 * which posts loading and then a mapped success or a wrapped error to the LiveData a screen
 * observes. fire sends calls whose reply is ignored and only logs their failures. Login details
 * are parsed from a JSON object kept in memory, or else from the copy saved in the repository, and
 * read as whichever role's model is asked for. Many getters are extra names for the same LiveData
 * or the same repository call. onCleared disposes every request together.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.antmedia.TrialClassDeeplinkData
import co.valmera.app.data.model.antmedia.TrialLiveClassData
import co.valmera.app.data.model.base.ActiveSurveyData
import co.valmera.app.data.model.base.ForceUpdateModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.ToolbarItem
import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadData
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.dynamiccards.revampModels.DynamicCardCommonResponseModel
import co.valmera.app.data.model.videostore.overview.CourseCouponApplyModel
import co.valmera.app.ui.base.ResourceStatus
import livedata.Event
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.login_signup_otp.GuestLoginDetails
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.tabs.BottomTabsResponse
import co.valmera.app.data.model.utm.UtmModel
import co.valmera.app.ui.common.offline.manager.OfflineDownloadManager
import co.valmera.app.utils.AppConstants
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import lg.Logger
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository
import s5.ResourceError
import state.Resource
import javax.inject.Inject

/**
 * The role homes' and their drawer's work: the logged-in user's details, the org's details, the
 * home's tabs and toolbar, and the checks the homes run when they open (force update, declaration,
 * trial class, survey).
 */
class DrawerViewModel @Inject constructor(private val dataManager: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val gson = Gson()
    /**
     * The in-memory login JSON. While it is null, currentLogin parses the saved string again on
     * every call.
     */
    private var loginDetails: JsonObject? = null
    /**
     * Kept only in this instance, so a new ViewModel starts again at false.
     */
    private var trialClassIntentHandled = false
    private var searchActive = false

    private val forceUpdate = MutableLiveData<Resource<ForceUpdateModel.ForceUpdate>>()
    private val userLoginDetails = MutableLiveData<Resource<UserLoginDetails>>()
    private val trialClassDeeplink = MutableLiveData<Resource<TrialClassDeeplinkData>>()
    private val sync = MutableLiveData<Resource<Any>>()
    private val refresh = MutableLiveData<Boolean>()
    private val orgDetailsData = MutableLiveData<Resource<OrgDetailsResponse>>()
    private val survey = MutableLiveData<Resource<ActiveSurveyData>>()
    private val tabs = MutableLiveData<Resource<BottomTabsResponse>>()
    private val toolbarItems = MutableLiveData<Resource<ArrayList<ToolbarItem>>>()
    private val showCategory = MutableLiveData<Boolean>()
    private val appSharing = MutableLiveData<Resource<co.valmera.app.ui.common.appSharability.data.AppSharingData>>()
    private val homeCount = MutableLiveData<Resource<Int>>()
    private val feedbackStatus = MutableLiveData<Resource<Any>>()
    private val batchCode = MutableLiveData<Resource<String>>()
    /**
     * Filled in loadHomeData together with toolbarItems, wrapped in an Event.
     */
    private val toolbarEvent = MutableLiveData<Event<ArrayList<ToolbarItem>>>()
    private val appSharingEvent = MutableLiveData<Event<co.valmera.app.ui.common.appSharability.data.AppSharingData>>()
    private val stickyCard = MutableLiveData<Resource<DynamicCardCommonResponseModel>>()
    private val stickyCardDismiss = MutableLiveData<Resource<BaseResponseModel>>()
    private val coupon = MutableLiveData<Resource<CourseCouponApplyModel>>()
    private val gateways = MutableLiveData<Resource<GatewaysPayloadData>>()
    private val paymentStatus = MutableLiveData<Resource<JsonObject>>()
    private val cart = MutableLiveData<Resource<DataCart>>()

    /**
     * All three return the same repository. getOrgStore returns this ViewModel itself.
     */
    fun getDataManager(): ApiRepository = dataManager
    fun getAPIRepository(): ApiRepository = dataManager
    fun getPreferenceHelper(): ApiRepository = dataManager
    fun getOrgStore(): DrawerViewModel = this

    fun isLoggedIn() = dataManager.isLoggedIn()
    fun getUserType() = dataManager.getUserType()
    fun isTutor() = getUserType() == AppConstants.UserType.TUTOR.value
    fun isGuestUser() = getUserType() == AppConstants.UserType.GUEST.value
    fun isPaymentParent() = getUserType() == AppConstants.UserType.PARENT.value
    /**
     * Uses the user inside the login details first. It falls back to the repository's current user
     * when the details are missing or unparseable, or hold no user.
     */
    fun getCurrentUser(): UserBaseModel = currentLogin(UserLoginDetails::class.java)?.user ?: dataManager.getCurrentUser()
    fun getLoggedInUser(): UserBaseModel = getCurrentUser()
    fun getProfileImageUrl(): String? = getCurrentUser().imageUrl

    // ---- the user's login details, saved as the server sent them
    private fun <T> currentLogin(type: Class<T>): T? {
        // Checks memory first, then the saved string. A saved string that fails to parse gives
        // null instead of throwing, and the parsed result is not kept in loginDetails.
        val json = loginDetails ?: dataManager.getUserLoginDetailsJson()?.let {
            try { gson.fromJson(it, JsonObject::class.java) } catch (e: Exception) { null }
        }
        // The same object is read into whichever role model is asked for, and Gson skips any keys
        // the model has no field for.
        return json?.let { gson.fromJson(it, type) }
    }

    /**
     * Each role getter falls back to an empty model, never null, when there are no login details.
     */
    fun getCurrentTutorDetails(): TutorLoginDetails = currentLogin(TutorLoginDetails::class.java) ?: TutorLoginDetails()
    fun getCurrentStudentDetails(): StudentLoginDetails = currentLogin(StudentLoginDetails::class.java) ?: StudentLoginDetails()
    fun getCurrentParentDetails(): ParentLoginDetails = currentLogin(ParentLoginDetails::class.java) ?: ParentLoginDetails()
    fun getCurrentGuestDetails(): GuestLoginDetails = currentLogin(GuestLoginDetails::class.java) ?: GuestLoginDetails()
    fun getTutorDetails() = getCurrentTutorDetails()
    fun getStudentDetails() = getCurrentStudentDetails()
    fun getParentDetails() = getCurrentParentDetails()
    fun getGuestDetails() = getCurrentGuestDetails()

    /** The login details of a "data" object (or of the object itself), or null when it holds no user. */
    fun parseUserDetails(json: JsonObject): JsonObject? {
        // {"data":{"user":{}}} returns the inner data object, and {"user":{}} returns itself.
        // {"data":"x"} falls back to the outer object, which then needs its own user key.
        val data = if (json.has("data") && json.get("data").isJsonObject) json.getAsJsonObject("data") else json
        return if (data.has("user")) data else null
    }

    /** Keeps the login details and the org details that the login screen handed over. */
    fun applyLoginDetails(details: JsonObject, orgDetails: OrgDetailsResponse?) {
        // Both memory and the saved copy are replaced, so later reads and a new ViewModel see the
        // same details.
        loginDetails = details
        dataManager.setUserLoginDetailsJson(details.toString())
        // The org details are saved only when the whole chain is present; otherwise the earlier
        // saved details stay.
        orgDetails?.orgDetailsData?.organizationDetails?.let { saveOrganizationDetails(it) }
    }

    /** Without handed-over details, the saved ones are used again. */
    fun resetSession() {
        // Only the memory copy is dropped. The saved string stays and is read on the next access.
        loginDetails = null
    }

    fun getSelectedStudentId(): Int = dataManager.getCurrentStudentId()
    fun setSelectedStudentId(id: Int) = dataManager.setCurrentStudentId(id)
    /**
     * A null or empty children list counts as no linked student.
     */
    fun hasLinkedStudent(): Boolean = !getCurrentParentDetails().children.isNullOrEmpty()

    // ---- org details
    fun getOrganizationDetails(): OrganizationDetails? = dataManager.getOrganizationDetails()
    fun getSavedOrganizationDetails() = getOrganizationDetails()
    fun getSavedOrgDetails() = getOrganizationDetails()
    fun getOrgDetails() = getOrganizationDetails()
    /**
     * Stored as Gson JSON through the repository, which is where getOrganizationDetails reads them
     * back.
     */
    fun saveOrganizationDetails(details: OrganizationDetails) = dataManager.setOrganizationDetailsJson(gson.toJson(details))
    fun setWebSocketEnabled(flag: Int) = dataManager.setWebSocketEnabled(flag)
    /**
     * Reads the offline mode from the repository, while the two checks below read fields of the
     * org details.
     */
    fun isOfflineDownloadEnabled(): Boolean = dataManager.getOfflineMode() == AppConstants.YesNo.YES.value
    fun isOnlineCourseEnabled(): Boolean = getOrganizationDetails()?.isStoreEnabled == AppConstants.YesNo.YES.value
    fun isGuestNotificationEnabled(): Boolean = getOrganizationDetails()?.isNotificationPanel == AppConstants.YesNo.YES.value
    fun getRevolveStatus(): Int = dataManager.getRevolveStatus()
    fun getFcmToken(): String? = dataManager.getFcmToken()

    fun orgDetails(): LiveData<Resource<OrgDetailsResponse>> = orgDetailsData

    /**
     * The reply is posted as it came and is not saved here.
     */
    fun fetchOrganizationDetails(orgCode: String) =
        load(dataManager.fetchOrgDetails(orgCode), orgDetailsData) { it }

    fun onOrgDetailsLoaded() {
        // Raises the same refresh signal as refreshUserData, so observers of refreshEvent react to
        // either.
        refresh.value = true
    }

    // ---- the checks on opening
    fun getForceUpdateLiveData(): LiveData<Resource<ForceUpdateModel.ForceUpdate>> = forceUpdate
    /**
     * Posts only the reply's data part, which may be null on success.
     */
    fun checkForceUpdate(orgCode: String?, versionName: String?) =
        load(dataManager.checkForceUpdate(orgCode, versionName), forceUpdate) { it.data }

    fun getUserLoginDetailsLiveData(): LiveData<Resource<UserLoginDetails>> = userLoginDetails
    /**
     * A reply without a user maps to a success with null, not to an error. Unlike refreshUserData,
     * the result is not kept.
     */
    fun fetchUserLoginDetails() = load(dataManager.fetchUserLoginDetails(), userLoginDetails) { json ->
        parseUserDetails(json)?.let { gson.fromJson(it, UserLoginDetails::class.java) }
    }

    /**
     * Keeps the fresh details in memory and storage, then signals refresh. A reply without a user
     * changes nothing, and errors are only logged, so observers get no failure.
     */
    fun refreshUserData() {
        disposables.add(dataManager.fetchUserLoginDetails()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ json ->
                parseUserDetails(json)?.let {
                    loginDetails = it
                    dataManager.setUserLoginDetailsJson(it.toString())
                    refresh.value = true
                }
            }, { Logger.w(it) }))
    }

    fun isDeclarationAccepted() = dataManager.isDeclarationAccepted()
    fun setDeclarationAccepted(accepted: Boolean) = dataManager.setDeclarationAccepted(accepted)
    fun isUtmSent() = dataManager.isUtmSent()
    /** Keeps the install's UTM data (with the referrer it came from) for the UTM service to send. */
    fun saveUtmData(utm: UtmModel, referrer: String?) =
        dataManager.saveUtm(gson.toJsonTree(utm).asJsonObject.apply { addProperty("referrer", referrer) }.toString())
    fun getUnreadNotificationCount() = dataManager.getUnreadNotificationCount()

    fun markNotificationsSeen() {
        // The local count is zeroed before the server call, so it stays 0 even if the call fails.
        dataManager.setUnreadNotificationCount(0)
        fire(dataManager.markNotificationsSeen())
    }

    fun sendUserEvent(event: String) = fire(dataManager.sendUserEvent(JsonObject().apply { addProperty("event", event) }))

    fun isTrialClassIntentHandled() = trialClassIntentHandled
    fun setTrialClassIntentHandled(handled: Boolean) {
        trialClassIntentHandled = handled
    }

    fun getTrialClassDeeplinkLiveData(): LiveData<Resource<TrialClassDeeplinkData>> = trialClassDeeplink
    /**
     * Only the reply's data field is parsed; a missing field gives a success with null.
     */
    fun fetchTrialClassDeeplink(data: TrialLiveClassData) =
        load(dataManager.fetchTrialClassDeeplink(data.sessionId, data.courseId), trialClassDeeplink) {
            gson.fromJson(it.get("data"), TrialClassDeeplinkData::class.java)
        }

    // ---- the drawer's sync and survey
    fun syncState(): LiveData<Resource<Any>> = sync
    fun refreshEvent(): LiveData<Boolean> = refresh
    fun isOfflineSyncPending(): Boolean = dataManager.getSyncFlag() == AppConstants.YesNo.YES.value
    fun syncOffline(manager: OfflineDownloadManager?) {
        // Posts the manager as a success, even when it is null. No request is made here.
        sync.value = Resource.success(manager)
    }

    fun activeSurvey(): LiveData<Resource<ActiveSurveyData>> = survey
    /**
     * Reads the saved org details at the moment of the call.
     */
    fun shouldFetchSurvey(): Boolean = getOrganizationDetails()?.surveyEnabled == AppConstants.YesNo.YES.value
    fun fetchActiveSurvey() = load(dataManager.fetchActiveSurvey(), survey) {
        gson.fromJson(it.get("data"), ActiveSurveyData::class.java)
    }

    /**
     * Another name for fetchActiveSurvey.
     */
    fun showSurvey() = fetchActiveSurvey()

    // ---- the home's tabs and toolbar
    fun getTabsResponse(): LiveData<Resource<BottomTabsResponse>> = tabs
    fun fetchBottomTabs() = load(dataManager.fetchBottomTabs(), tabs) { it }

    fun getToolbarItems(): LiveData<Resource<ArrayList<ToolbarItem>>> = toolbarItems
    fun getShowCategory(): LiveData<Boolean> = showCategory
    fun getAppSharingData(): LiveData<Resource<co.valmera.app.ui.common.appSharability.data.AppSharingData>> = appSharing
    fun getHomeCount(): LiveData<Resource<Int>> = homeCount
    fun getFeedbackStatus(): LiveData<Resource<Any>> = feedbackStatus

    // the student home's names for the same data, and its sticky card and checkout
    fun getBottomTabsLiveData() = getTabsResponse()
    fun getShowCategoryLiveData() = getShowCategory()
    fun getFeedbackLiveData() = getFeedbackStatus()
    /**
     * Returns the event-wrapped toolbar, not toolbarItems, although one load fills both.
     */
    fun getToolbarItemsLiveData(): LiveData<Event<ArrayList<ToolbarItem>>> = toolbarEvent
    fun getAppSharingLiveData(): LiveData<Event<co.valmera.app.ui.common.appSharability.data.AppSharingData>> = appSharingEvent
    /**
     * Only converts the strings to PermissionEnum values through toPermissionEnums. No permission
     * is checked here.
     */
    fun checkPermissions(vararg permissions: String) = toPermissionEnums(*permissions)

    fun getStickyCardLiveData(): LiveData<Resource<DynamicCardCommonResponseModel>> = stickyCard
    fun fetchStickyCard() = load(dataManager.fetchStickyCard(), stickyCard) { it }
    fun getStickyCardDismissLiveData(): LiveData<Resource<BaseResponseModel>> = stickyCardDismiss
    fun dismissStickyCard() = load(dataManager.dismissStickyCard(), stickyCardDismiss) { it }

    fun getCouponLiveData(): LiveData<Resource<CourseCouponApplyModel>> = coupon
    /**
     * A null code or course string is written into the body as a JSON null.
     */
    fun applyCoupon(couponCode: String?, courses: String?) = load(dataManager.applyCoupon(JsonObject().apply {
        addProperty("couponCode", couponCode)
        addProperty("courses", courses)
    }), coupon) { it }

    fun getGatewaysLiveData(): LiveData<Resource<GatewaysPayloadData>> = gateways
    /** The gateways for the courses of the checkout link (its third parameter). */
    fun fetchGateways(checkout: DeeplinkModel?) = load(dataManager.fetchGateways(checkout?.paramThree), gateways) {
        gson.fromJson(it.get("data"), GatewaysPayloadData::class.java)
    }

    fun getPaymentStatusLiveData(): LiveData<Resource<JsonObject>> = paymentStatus
    /**
     * The reply goes to paymentStatus, not to the coupon LiveData.
     */
    fun updateCoupon(coupon: String?) = load(dataManager.updateCoupon(JsonObject().apply { addProperty("coupon", coupon) }), paymentStatus) { it }

    fun getCartLiveData(): LiveData<Resource<DataCart>> = cart
    fun createCart(
        courses: String?, gatewayCode: String?, courseList: ArrayList<Int>?, redemptionId: String?, amount: Double?,
        couponCode: String?, isCouponApplied: Int?, deliveryAddressId: Int?, returnUrl: String?, installmentId: Int?,
        emiId: Int?, methodCode: String?, themeColor: String?
    ) {
        // Every argument is written even when it is null, as a JSON null. courseList becomes a
        // JSON array, or a JSON null.
        val body = JsonObject().apply {
            addProperty("courses", courses)
            addProperty("gatewayCode", gatewayCode)
            add("courseList", gson.toJsonTree(courseList))
            addProperty("redemptionId", redemptionId)
            addProperty("amount", amount)
            addProperty("couponCode", couponCode)
            addProperty("isCouponApplied", isCouponApplied)
            addProperty("deliveryAddressId", deliveryAddressId)
            addProperty("returnUrl", returnUrl)
            addProperty("installmentId", installmentId)
            addProperty("emiId", emiId)
            addProperty("methodCode", methodCode)
            addProperty("themeColor", themeColor)
        }
        // Only the reply's data object is read into DataCart.
        load(dataManager.createCart(body), cart) { gson.fromJson(it.get("data"), DataCart::class.java) }
    }

    /**
     * Fire and forget: the reply is dropped and failures are only logged.
     */
    fun logFunnelEvent(eventId: Int, courseId: String?, source: String?, extra: String?, action: String?) = fire(dataManager.logFunnelEvent(JsonObject().apply {
        addProperty("eventId", eventId)
        addProperty("courseId", courseId)
        addProperty("source", source)
        addProperty("extra", extra)
        addProperty("action", action)
    }))

    // the parent home's names for the same data
    fun getBottomTabsData() = getTabsResponse()
    fun getRenderedTabData() = getHomeCount()
    fun getShowCategoryData() = getShowCategory()
    fun getFeedbackData() = getFeedbackStatus()

    /** Once the declaration is accepted (or none is due), the home's tabs load. */
    fun handlePermissionAccepted() = fetchBottomTabs()

    /** The toolbar's items, and whether the category picker is due. */
    fun loadHomeData() {
        // toolbarEvent is posted only when the reply's data parses to a list. toolbarItems goes
        // from loading to success or error. showCategory below is set at once, without waiting for
        // this request.
        load(dataManager.fetchToolbarItems(), toolbarItems) { json ->
            gson.fromJson<ArrayList<ToolbarItem>>(json.get("data"), object : TypeToken<ArrayList<ToolbarItem>>() {}.type)
                ?.also { toolbarEvent.value = Event(it) }
        }
        // True only when the saved org says YES; missing org details give false.
        showCategory.value = getOrganizationDetails()?.toShowCategorySelection == AppConstants.YesNo.YES.value
    }

    /**
     * {"data":{"count":5}} posts 5. A missing data object or count posts a success with null.
     */
    fun fetchHomeData() = load(dataManager.fetchHomeCount(), homeCount) { it.getAsJsonObject("data")?.get("count")?.asInt }

    /**
     * The bundle and tag are ignored; every retry fetches the home count again.
     */
    fun retryApiCall(bundle: android.os.Bundle, apiTag: String) = fetchHomeData()

    /**
     * The tab is locked only when the repository's reviewer flag equals YES.
     */
    fun isTabLocked(): Boolean = dataManager.isReviewer() == AppConstants.YesNo.YES.value
    fun isSearchActive(): Boolean = searchActive

    fun getBatchCodeLiveData(): LiveData<Resource<String>> = batchCode

    /** The batch's status for this user; on failure the code is handed back (the student home offers it again). */
    fun checkBatchCode(code: String?) {
        // A null code does nothing, so batchCode keeps its last value.
        code ?: return
        loadBatchCode(dataManager.checkBatchCode(code), code)
    }

    /**
     * Its result is handled the same way as checkBatchCode's.
     */
    fun joinBatch(code: String) = loadBatchCode(dataManager.joinBatch(JsonObject().apply { addProperty("batchCode", code) }), code)

    private fun loadBatchCode(call: Observable<JsonObject>, code: String) {
        // Success carries the reply's data.status, which may be null. An error builds the Resource
        // by hand so that it carries the code, letting the screen offer it again.
        batchCode.value = Resource.loading()
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ batchCode.value = Resource.success(it.getAsJsonObject("data")?.get("status")?.asString) },
                { batchCode.value = Resource(ResourceStatus.ERROR, code, ResourceError(it)) }))
    }

    /**
     * Another name for checkBatchCode.
     */
    fun handleBatchCode(code: String?) = checkBatchCode(code)

    fun toPermissionEnums(vararg permissions: String): Array<PermissionEnum> = Logger.getPermissionEnums(*permissions)

    fun logout(clear: Boolean) {
        // With clear set to false, nothing happens.
        if (clear) dataManager.clearSession()
    }

    private fun fire(call: Observable<*>) {
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Logger.w(it) }))
    }

    /**
     * map runs on the main thread after observeOn, and a null result becomes a success with null
     * data. The loading value is set directly on the LiveData, so this method is called on the
     * main thread.
     */
    private fun <R, T> load(call: Observable<R>, target: MutableLiveData<Resource<T>>, map: (R) -> T?) {
        target.value = Resource.loading()
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ target.value = Resource.success(map(it)) }, { target.value = Resource.error(ResourceError(it)) }))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
