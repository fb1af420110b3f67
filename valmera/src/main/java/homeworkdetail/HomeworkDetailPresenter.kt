/*
 * Drives the homework detail screen. Each call runs on the io scheduler, delivers on the ui one,
 * and is kept in the shared disposables. The detail call closes the view when the record is
 * missing or the call fails. The student call keeps page, moreItems and loading, so the screen
 * asks for the next page only when nothing is in flight and pages remain. Replies that arrive
 * after the view has detached are not shown, but the paging state is still updated.
 */
package homeworkdetail

import co.valmera.app.R
import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * Loads a homework and its students a page at a time (a page that comes back empty ends the
 * paging), and deletes it. A homework that cannot be loaded closes the screen.
 */
class HomeworkDetailPresenter<V : HomeworkDetailView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    /**
     * Set before each student request and cleared on both outcomes, so a scroll listener that
     * polls isLoading() does not send a second request for the same page.
     */
    private var loading = false
    private var moreItems = true
    /**
     * The next page to ask for, starting at 1. It advances only after a non-empty page, so a
     * failed request retries the same page.
     */
    private var page = 1

    fun isLoading() = loading

    fun hasMoreItems() = moreItems

    fun fetchAssignmentDetail(homeworkId: Int, batchCode: String?) {
        compositeDisposable.add(getDataManager().fetchAssignmentDetail(homeworkId, batchCode)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                val detail = it.data
                // A successful reply with no data is handled like a failure: the error is shown,
                // then the screen closes.
                if (detail == null) {
                    mvpView.showErrorRes(R.string.error_loading_homework_try_again)
                    mvpView.closeScreen()
                } else mvpView.onAssignmentDetailFetched(detail)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.showErrorRes(R.string.error_loading_homework_try_again)
                mvpView.closeScreen()
            }))
    }

    fun fetchAssignmentStudents(resetList: Boolean, homeworkId: Int, search: String?, status: String?) {
        if (resetList) {
            page = 1
            moreItems = true
        }
        loading = true
        compositeDisposable.add(getDataManager().fetchAssignmentStudents(homeworkId, page, search, status)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                loading = false
                // A reply without data changes neither page nor moreItems, so the next request
                // asks for the same page again.
                val data = it.data ?: return@subscribe
                // E.g. page 3 returns students, so page becomes 4. Page 4 returns none, so
                // moreItems turns false and page stays 4.
                if (data.students.isNullOrEmpty()) moreItems = false else page++
                if (isViewAttached) mvpView.showAssignmentDetails(resetList, data)
            }, {
                loading = false
                if (isViewAttached) mvpView.showErrorRes(R.string.something_went_wrong)
            }))
    }

    fun deleteAssignment(homeworkId: Int) {
        // Called before the request with no attach check, so the view must be attached when a
        // delete starts.
        mvpView.showLoading()
        compositeDisposable.add(getDataManager().deleteAssignment(homeworkId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.onAssignmentDeleted()
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.showErrorRes(R.string.something_went_wrong)
            }))
    }
}
