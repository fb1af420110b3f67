/*
 * The abstract members are the session, role and request operations a presenter provides; the
 * three default methods at the end derive the fee tax and the notification answers from
 * taxPercentage and organizationDetails alone, so a presenter supplies those two properties and
 * gets the rest.
 */
package s5

import android.os.Bundle
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.utils.AppConstants
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository

/** What every screen's presenter offers: the session, the user's role and the shared requests. */
interface BasePresenter2<V : MvpView> {
    /**
     * onAttach hands the presenter its view; UserProfilePresenter forwards attachView here and
     * drops request results once its view is no longer attached.
     */
    fun onAttach(mvpView: V)
    fun onDetach()
    fun getDataManager(): ApiRepository

    val currentTabIndex: Int
    val isGuestUser: Boolean
    val isOfflineModeEnabled: Boolean
    fun isPremium(): Boolean
    fun isFaculty(): Boolean
    fun isStudent(): Boolean
    fun isParent(): Boolean
    fun isTutor(): Boolean
    val currentStudentIndex: Int
    val pendingCount: Int
    val help_videos: ArrayList<HelpVideoData?>
    val mobile: String?
    val email: String?
    val userModel: UserBaseModel
    /**
     * A Float that getTaxValue widens, so 18f becomes 18.0.
     */
    val taxPercentage: Float
    val isInternationalPaymentEnabled: Boolean
    val primaryOrgId: Int
    /**
     * Null makes canSendNotifications false and getCreateNotificationPermission NO, since a null
     * flag never equals YES.
     */
    val organizationDetails: OrganizationDetails?

    fun getPermissionEnums(vararg permissions: String): Array<PermissionEnum>
    fun getPermissionEnumsList(vararg permissions: String): List<PermissionEnum>
    fun sendDetailedEvent(eventType: Int?, eventId: Int?, contentId: Int?, videoId: Int?, quizId: Int?,
                          batchId: Int?, eventTime: String?, url: String?)
    fun sendEventLog(eventType: Int?, lectureContentId: String?, videoId: String?, eventTime: String?, url: String?)
    fun selectDefaultChild(): Boolean
    fun fetchFcmToken(orgCode: String?)
    fun fetchFeeSettings(caretakerTutorId: Int)
    fun payInstalment(instalmentId: Int?)
    fun fetchOrganizationDetails()
    fun isEmailVerified(): Boolean
    fun isTrialActive(): Boolean
    fun setPushEnabled(pushEnabled: Boolean)
    fun logoutUser(forceSyncFirst: Boolean)
    fun retryFailedApi(b: Bundle?, message: String?)
    /**
     * UserProfilePresenter passes null for both bundle and message, and a null error whenever the
     * failure is not a RetrofitException.
     */
    fun handleApiError(error: RetrofitException?, b: Bundle?, message: String?)
    fun handleUnknownError(b: Bundle?, message: String?)
    fun loadOrganizationDetailsFromPrefs(): OrganizationDetails?
    fun getSelectedYear(): Int

    /** The tax percentage that the fee screens add to an instalment's amount. */
    fun getTaxValue(): Double = taxPercentage.toDouble()

    /** The organization has the notification panel on (its isNotificationPanel flag). */
    fun canSendNotifications(): Boolean =
        organizationDetails?.isNotificationPanel == AppConstants.YesNo.YES.value

    /** YES when the organization may create (promotional) notifications, else NO. */
    fun getCreateNotificationPermission(): Int =
        if (organizationDetails?.isPromotionalNotificationsOn == AppConstants.YesNo.YES.value)
            /**
             * Only a flag equal to YES gives YES; NO, any other value or a missing flag all give
             * NO.
             */
            AppConstants.YesNo.YES.value else AppConstants.YesNo.NO.value
}
