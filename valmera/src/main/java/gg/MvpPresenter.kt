/*
 * Loads a test's per-student marks one page at a time for the stats screen. It keeps the next page
 * number, a flag for a request in flight and whether more pages remain, and isLoading and hasMore
 * expose those flags to the caller.
 */
package gg

import co.valmera.app.ui.base.BasePresenter
import helpers.DateUtils2
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** A test's stats screen: the students' marks a page at a time, in the order asked. */
class MvpPresenter<V : MvpView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    /**
     * Next page to request; it starts at 1 and advances only after a page arrives with data.
     */
    private var page = 1
    private var loading = false
    private var more = true

    fun attachView(view: V) = onAttach(view)

    fun detachView() = onDetach()

    fun isLoading(): Boolean = loading

    fun hasMore(): Boolean = more

    fun isLoggedIn(): Boolean = getDataManager().isLoggedIn()

    /** A test time as the screens show it (e.g. "14 Dec, 10:30 AM"). */
    fun formatTime(time: String?): String? =
        DateUtils2.convertTimestampWithZone(time, DateUtils2.getDefaultZone(), "dd MMM, hh:mm a")

    /** A page of the students' marks; [clear] starts again from the first page. */
    fun fetchStudentMarks(clear: Boolean, batchTestId: Int, sortKey: String?, ascending: Boolean?, onlineTestType: Int) {
        // A cleared fetch restarts at page 1, and the view is told through clear to replace its
        // list.
        if (clear) {
            page = 1
            more = true
        }
        loading = true
        compositeDisposable.add(getDataManager().fetchTestStudentMarks(batchTestId, sortKey, ascending, page, onlineTestType)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                loading = false
                // A response without data only resets loading, so page and more stay as they were.
                val stats = it.data ?: return@subscribe
                // A full page means there may be more: 20 students keep more true, while 13 set it
                // false.
                more = stats.students.size >= PAGE_SIZE
                page++
                if (isViewAttached) mvpView.onStudentsUpdated(stats, clear)
            }, {
                loading = false
                if (isViewAttached) mvpView.onStatsFetchFailed()
            }))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
