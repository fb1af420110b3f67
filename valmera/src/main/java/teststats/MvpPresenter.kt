/*
 * Presenter for a student's view of one batch test. It loads the student's stats and the test's
 * attempt link from the repository and hands them to the view, showing progress around each
 * request. Results that arrive after the view detaches are dropped before progress is touched. The
 * organisation details and a time formatter are offered for the screen to use directly.
 */
package teststats

import co.valmera.app.R
import co.valmera.app.data.model.base.TestBaseModel
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.ui.base.BasePresenter
import helpers.DateUtils2
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** The student's test performance: the student's stats of a batch test, and the link to attempt it. */
class MvpPresenter<V : MvpView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    /** The organisation the user is in (its name and app icon go on the shared score card). */
    fun getCurrentOrganization(): OrganizationDetails? = organizationDetails

    /** A test time as the screens show it (e.g. "14 Dec, 10:30 AM"). */
    fun formatTestTime(time: String?): String? =
        DateUtils2.convertTimestampWithZone(time, DateUtils2.getDefaultZone(), "dd MMM, hh:mm a")

    /** The student's attempts at the batch test. */
    fun fetchTestStats(batchTestId: Int, batchCode: String?) {
        // Progress is shown before the request starts; every outcome below hides it unless the
        // view has gone by then.
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchStudentTestStats(batchTestId, batchCode)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                val stats = it.data
                // A response without data shows the empty state with false rather than an error.
                if (stats == null) mvpView.showEmptyStats(false) else mvpView.onStudentTestStatsFetched(stats)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showToastRes(R.string.error_showing_stats_exclamation_try_again)
            }))
    }

    /** Where [test] is attempted (again). */
    fun fetchTestLink(test: TestBaseModel?) {
        // A null test returns before progress is shown, so nothing on screen changes.
        if (test == null) return
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchTestLink(test.batchTestId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                val link = it.data
                // A successful response that carries no link is treated like a failure and shows
                // the same generic toast.
                if (link == null) mvpView.showToastRes(R.string.something_went_wrong) else mvpView.onTestLinkFetched(link, test)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showToastRes(R.string.something_went_wrong)
            }))
    }
}
