/*
 * Sends the appointment with the contact, name, date string and the view's version code, on the io
 * scheduler with results on the ui scheduler. Success shows a toast and offers exit; failure goes
 * to handleApiError.
 */
package signup

import co.valmera.app.R
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/** Books a new tutor's appointment with the team; once booked, the view offers to leave. */
class SignUpPresenter<V : SignUpView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun scheduleAppointment(contact: String, name: String, date: String) {
        mvpView.showLoading()
        compositeDisposable.add(
            getDataManager().scheduleAppointment(contact, name, date, mvpView.getVersionCode())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    mvpView.hideLoading()
                    mvpView.showToastRes(R.string.appointment_booked)
                    mvpView.showExitDialog()
                }, {
                    mvpView.hideLoading()
                    // Errors that are not RetrofitException reach handleApiError as null; loading
                    // is hidden either way.
                    handleApiError(it as? RetrofitException, null, null)
                })
        )
    }

    /**
     * Formats with the device locale, so month and day names in the pattern follow the user's
     * language.
     */
    fun formatDate(calendar: Calendar, format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).format(calendar.time)
}
