/*
 * Builds on BasePresenter's data manager, schedulers, disposable holder and attached view.
 * Requests run on the io scheduler and answer on the ui scheduler. The instalment and reminder
 * answers first check isViewAttached, so a closed screen gets nothing. Reminder results appear
 * only as a message or an error string.
 */
package paymentsmvp

import co.valmera.app.R
import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

class PaymentsListingPresenter<V : PaymentsListingMvpView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), PaymentsListingMvpPresenter<V> {

    /** No instalment in any bucket is the empty state. */
    override fun fetchInstalments(userId: Int, categoryId: Int) {
        mvpView.showLoading()
        compositeDisposable.add(getDataManager().fetchUserInstalments(userId, categoryId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // A detached view gets neither hideLoading nor the result.
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                val data = it.data?.responseData
                // Null buckets drop out before flattening: due empty, paid null and one upcoming
                // item flatten to one item, which loads. A null data or instalmentData leaves all
                // null, which is the empty state.
                val all = data?.instalmentData?.let { d -> listOfNotNull(d.dueInstalments, d.paidInstalments, d.upcomingInstalments).flatten() }
                // The view still receives the whole responseData, not the flattened list.
                if (all.isNullOrEmpty()) mvpView.onInstalmentsEmpty() else mvpView.onInstalmentsLoaded(data)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.showErrorRes(R.string.something_went_wrong)
            }))
    }

    override fun sendReminder(userFeeId: Int, instalmentId: Int, userId: Int) {
        compositeDisposable.add(getDataManager().sendFeeReminder(userFeeId, instalmentId, userId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (isViewAttached) mvpView.showMessageRes(R.string.reminder_sent)
            }, {
                if (isViewAttached) mvpView.showErrorRes(R.string.something_went_wrong)
            }))
    }

    /**
     * Returns the stored user id from the data manager.
     */
    override fun getReminderSource(): Int = getDataManager().getUserId()

    override fun payWithEzCred(instalmentId: Int) = payInstalment(instalmentId)

    /**
     * Copies the vararg names into a new array unchanged.
     */
    override fun getPermissions(vararg permissions: String): Array<String> = arrayOf(*permissions)
}
