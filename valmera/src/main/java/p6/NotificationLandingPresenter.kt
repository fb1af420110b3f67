/*
 * Every answer comes straight from ApiRepository's session state: the login flag, the stored user
 * type and the current user. The role checks require a login first, so a stored type alone never
 * counts as logged in. Only onNotificationOpened goes to the network.
 */
package p6

import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.utils.AppConstants
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/** What the notification landing asks of the session: who is logged in, and the report that a push was opened. */
class NotificationLandingPresenter<V> @Inject constructor(private val dataManager: ApiRepository) {
    private var view: V? = null
    private val disposables = CompositeDisposable()

    fun onAttach(view: V) {
        this.view = view
    }

    /** Tells the server that the push with this payload was opened. */
    fun onNotificationOpened(pushData: String) {
        if (!dataManager.isLoggedIn()) return
        // Runs on io and nothing observes the result: success is ignored, and a failure only
        // prints its stack trace.
        disposables.add(dataManager.reportNotificationOpened(pushData).subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() }))
    }

    fun getLoggedInUser(): UserBaseModel = dataManager.getCurrentUser()

    fun isTutorLoggedIn() = dataManager.isLoggedIn() && dataManager.getUserType() == AppConstants.UserType.TUTOR.value

    fun isStudentLoggedIn() = dataManager.isLoggedIn() && dataManager.getUserType() == AppConstants.UserType.STUDENT.value

    /** No one, or a guest, is logged in: the push leads to the login. */
    fun shouldOpenLogin() = !dataManager.isLoggedIn() || dataManager.getUserType() == AppConstants.UserType.GUEST.value
}
