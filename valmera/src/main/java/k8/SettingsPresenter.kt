/*
 * Connects the settings screen to ApiRepository. Device-side switches are read and written
 * directly. Server-side ones go through update, which saves locally only after the server accepts.
 * Every request runs through call, whose callbacks fire only while a view is attached, so
 * attachView must come before any request, and a result arriving after detachView is ignored.
 */
package k8

import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.utils.AppConstants
import com.google.gson.JsonObject
import io.reactivex.Observable
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * The settings: the user's notification choices (SMS and email kept on the server, sound, vibration
 * and picture-in-picture on the device), group study, and signing out.
 */
class SettingsPresenter<V : SettingsView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun attachView(view: V) = onAttach(view)

    fun detachView() = onDetach()

    fun isGuest(): Boolean = isGuestUser
    fun isSignedIn(): Boolean = getDataManager().isLoggedIn()
    fun hasOrganization(): Boolean = organizationDetails != null
    fun getDeeplinkSource(): Int = getDataManager().getUserType()
    fun getGroupStudyStatus(): Int = getDataManager().getGroupStudyStatus()
    fun getCustomGradingStatus(): Int = getDataManager().getCustomGradingStatus()
    fun isSmsNotificationEnabled(): Boolean = getDataManager().isSmsEnabled()
    fun isEmailNotificationEnabled(): Boolean = getDataManager().isEmailsEnabled()
    fun isPipEnabled(): Boolean = getDataManager().isPipEnabled()
    fun setPipEnabled(enabled: Boolean) = getDataManager().setPipEnabled(enabled)
    fun isSoundEnabled(): Boolean = getDataManager().isNotificationSoundEnabled()
    fun setSoundEnabled(enabled: Boolean) = getDataManager().setNotificationSoundEnabled(enabled)
    fun isVibrateEnabled(): Boolean = getDataManager().isNotificationVibrationEnabled()
    fun setVibrateEnabled(enabled: Boolean) = getDataManager().setNotificationVibrationEnabled(enabled)

    /**
     * Reads mvpView directly, so it needs an attached view.
     */
    fun setLoading(loading: Boolean) = if (loading) mvpView.showProgress() else mvpView.hideProgress()

    /** The screen is built once the saved settings are at hand. */
    fun loadSettings() = mvpView.onRetryRequired()

    /** The server keeps the choice; when it refuses, the switch goes back to the saved choice. */
    fun setSmsNotificationEnabled(enabled: Boolean) =
        update("sms", enabled, { getDataManager().setSmsEnabled(it) }) { mvpView.updateSmsNotificationSwitch() }

    fun setEmailNotificationEnabled(enabled: Boolean) =
        update("emails", enabled, { getDataManager().setEmailsEnabled(it) }) { mvpView.updateEmailNotificationSwitch() }

    fun setGroupStudyEnabled(enabled: Boolean) =
        update("groupStudy", enabled, { getDataManager().setGroupStudyEnabled(it) }) { mvpView.updateGroupStudySwitch() }

    /**
     * Example: setSmsNotificationEnabled(true) sends {"sms": YES's value}. Success stores that
     * same Int through save. Failure shows the message and runs revert, so the switch matches the
     * stored value again.
     */
    private fun update(key: String, enabled: Boolean, save: (Int) -> Unit, revert: () -> Unit) {
        val flag = if (enabled) AppConstants.YesNo.YES.value else AppConstants.YesNo.NO.value
        // The local setting is written only on the success path. If the view is detached, neither
        // path runs and the local value stays unchanged.
        call(getDataManager().updateUserSettings(JsonObject().apply { addProperty(key, flag) }), { save(flag) }) {
            mvpView.showError(it.message)
            revert()
        }
    }

    /** Signs the user out on the server, then forgets the session here and goes back to the login. */
    fun logout() {
        setLoading(true)
        // Success and failure both end in signOut, so the local session is cleared even when the
        // server call fails, as long as the view is still attached.
        call(getDataManager().logout(), { signOut() }) { signOut() }
    }

    private fun signOut() {
        getDataManager().clearSession()
        mvpView.onSignedOut()
        mvpView.navigateToLogin()
    }

    private fun <T : Any> call(request: Observable<T>, onDone: (T) -> Unit, onError: (Throwable) -> Unit) {
        // Each subscription joins compositeDisposable, subscribes on schedulerProvider's io
        // scheduler and observes on its ui scheduler.
        compositeDisposable.add(request
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ if (isViewAttached) onDone(it) }, { if (isViewAttached) onError(it) }))
    }
}
