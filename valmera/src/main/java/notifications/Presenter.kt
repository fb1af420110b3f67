/*
 * Handles the notification composer's server calls through BasePresenter's data manager.
 * fetchSmsCount reports the count to the view. Create and edit both go through save, which shows
 * progress, subscribes on io, observes on ui, and ends with success or an error message. Results
 * reach the view only while it is attached.
 */
package notifications

import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.sms.SmsCountModel
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import java.util.Calendar
import javax.inject.Inject

/** The notification composer's requests: the SMS length of its text, and creating or editing it. */
class Presenter<V : SmsCountView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun isUserLoggedIn() = getDataManager().isLoggedIn()

    fun getCurrentUser(): UserBaseModel = getDataManager().getCurrentUser()

    fun getPermissions(vararg permissions: String): Array<PermissionEnum> = getPermissionEnums(*permissions)

    /** True when [calendar] is already past. */
    fun isBeforeCurrentTime(calendar: Calendar) = calendar.before(Calendar.getInstance())

    /** How many SMS units [text] takes, for the message [type]. */
    fun fetchSmsCount(text: String, type: String) {
        // Failures are only printed; the view gets no callback, so its count stays as it was.
        compositeDisposable.add(getDataManager().fetchSmsCount(text, type)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ response: SmsCountModel -> if (isViewAttached) mvpView.onSmsCountLoaded(response.smsCountDetailModel) },
                { it.printStackTrace() }))
    }

    fun createNotification(json: String) = save(getDataManager().createNotification(body(json)))

    fun editNotification(json: String, notificationId: String?) =
        save(getDataManager().editNotification(notificationId, body(json)))

    /**
     * Turns the composer's JSON text into the request body. Text that is not a JSON object throws
     * here, before any progress is shown.
     */
    private fun body(json: String): JsonObject = JsonParser.parseString(json).asJsonObject

    private fun save(call: io.reactivex.Observable<co.valmera.app.data.model.base.BaseResponseModel>) {
        // Progress shows before subscribing, and both callbacks hide it again.
        mvpView.showProgress()
        compositeDisposable.add(call.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                // Checked on both paths, so a response that arrives after the view detaches
                // changes nothing.
                if (isViewAttached) {
                    mvpView.hideProgress()
                    mvpView.onSuccess()
                }
            }, {
                if (isViewAttached) {
                    mvpView.hideProgress()
                    mvpView.showError(it.message)
                }
            }))
    }
}
