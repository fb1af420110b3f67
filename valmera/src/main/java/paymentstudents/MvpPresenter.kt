/*
 * The paging state lives here: page (starting at 1), loading, moreItems and the search text, with
 * pagingGeneration tagging each request. fetchStudents loads one page at a time, and resetPaging
 * starts over while making any answer still in flight stale. fetchBatches is independent and shows
 * batches only to an attached view.
 */
package paymentstudents

import co.valmera.app.R
import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * The fee screen's students tab: the tutor's batches for the filter, and the students a page at a
 * time (with the chosen batches and the search text). A student opens their profile's payments.
 */
class MvpPresenter<V : PaymentStudentsView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    private var page = 1
    private var loading = false
    private var moreItems = true
    private var searchQuery: String? = null
    /**
     * resetPaging bumps this value; a response whose captured value differs is dropped without
     * touching the paging state.
     */
    private var pagingGeneration = 0

    fun attachView(view: V) = onAttach(view)

    fun detachView() = onDetach()

    /** The user type the profile link opens with. */
    fun getDeeplinkExtra(): Int = getDataManager().getUserType()

    fun isLoading(): Boolean = loading

    fun hasMoreItems(): Boolean = moreItems

    fun resetPaging() {
        page = 1
        moreItems = true
        loading = false
        pagingGeneration++
    }

    /**
     * Only stores the text; it applies from the next fetchStudents, at the current page unless
     * resetPaging is called first.
     */
    fun setSearchQuery(query: String?) {
        searchQuery = query
    }

    fun fetchBatches() {
        compositeDisposable.add(getDataManager().fetchAllBatches()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (isViewAttached) mvpView.showBatches(it)
            }, { it.printStackTrace() }))
    }

    /** The next page of students of [batchIds] ("[1,2]", or null for all); a page shorter than PAGE_SIZE is the last. */
    fun fetchStudents(batchIds: String?) {
        // One request at a time, and none after the last page.
        if (loading || !moreItems) return
        loading = true
        val requestGeneration = pagingGeneration
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchFeeStudents(batchIds, searchQuery, page, PAGE_SIZE)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // A stale answer from before a reset belongs to the old paging, so it is ignored
                // and leaves loading as the reset set it.
                if (requestGeneration != pagingGeneration) return@subscribe
                loading = false
                val students = ArrayList(it.data ?: emptyList())
                // With PAGE_SIZE 20, a page of 20 rows keeps paging on and a page of 7 ends it;
                // page advances even for a detached view, so the state stays in step.
                moreItems = students.size >= PAGE_SIZE
                page++
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showStudents(students)
            }, {
                if (requestGeneration != pagingGeneration) return@subscribe
                // page does not advance on failure, so the next call retries the same page.
                loading = false
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showToastRes(R.string.something_went_wrong)
            }))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
