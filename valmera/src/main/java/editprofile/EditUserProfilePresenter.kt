/*
 * Wraps three server calls for the profile section editor. Each is subscribed on the io scheduler,
 * answered on the ui scheduler, and drops its result once the view has detached. Failures of
 * verifyEmail and updateProfile end in a generic toast, not in handleApiError. updateProfile hides
 * a progress indicator that it never shows itself.
 */
package editprofile

import co.valmera.app.R
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.studentprofile.info.InfoItemModel
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** The profile section editor: the org's settings, the email check and the section's update. */
class EditUserProfilePresenter<V : EditUserProfileView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    /**
     * The organization settings held by BasePresenter.
     */
    fun getOrgDetails(): OrganizationDetails? = organizationDetails

    fun getMobileNumber(): String? = getDataManager().getMobileNumber()

    fun getPermissions(vararg permissions: String): Array<PermissionEnum> = getPermissionEnums(*permissions)

    /** Whether another user already has [email]; the answer goes to onVerifyEmailResponse. */
    fun verifyEmail(email: String?) {
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().verifyProfileEmail(email)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.onVerifyEmailResponse(email, it)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showToastRes(R.string.something_went_wrong)
            }))
    }

    /** Sends the section's fields (the user's own when [userId] is -1); the answer goes to onProfileUpdated. */
    fun updateProfile(userId: Int, items: List<InfoItemModel>) {
        // Each field becomes {key, value, paymentMethodKey}; Gson's addProperty writes a null
        // value as JSON null.
        val fields = JsonArray()
        items.forEach {
            fields.add(JsonObject().apply {
                addProperty("key", it.key)
                addProperty("value", it.value)
                addProperty("paymentMethodKey", it.paymentMethodKey)
            })
        }
        val body = JsonObject().apply {
            // With userId 42 the body is {"userId":42,"fields":[...]}; with -1 the userId key is
            // left out.
            if (userId != -1) addProperty("userId", userId)
            add("fields", fields)
        }
        // The whole section is sent in one request, unchanged fields included.
        compositeDisposable.add(getDataManager().updateProfileSection(body)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.onProfileUpdated(it)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showToastRes(R.string.something_went_wrong)
            }))
    }
}
