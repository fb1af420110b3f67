/*
 * Drives the upcoming fees tab. Paging state (page, loading, moreData) is shared by
 * loadTransactions and resetPaging. When the dates, batches or search change, callers reset paging
 * and then load again. Summary and transactions send the same filters: the batch ids joined by
 * commas, or null when none are picked. Each request runs on the io scheduler and reports on the
 * ui scheduler.
 */
package mvp

import co.valmera.app.R
import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * The upcoming fees tab's requests: the batches for the filter, the upcoming total, the upcoming
 * instalments a page at a time (with the dates, batches and search text), and a fee reminder.
 * Students and parents see their own dues, without the batch filter or the name search.
 */
class UpcomingPresenter<V : UpcomingView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    private var page = 1
    private var loading = false
    private var moreData = true
    private var searchQuery: String? = null
    /**
     * Bumped by every reset. A transactions response carries the value it started with and is
     * dropped if the two differ.
     */
    private var pagingGeneration = 0

    fun attachView(view: V) = onAttach(view)

    fun detachView() = onDetach()

    fun getInstituteId(): Int = getDataManager().getUserId()

    fun getTaxRate(): Double = getTaxValue()

    fun isLoading(): Boolean = loading

    fun hasMoreData(): Boolean = moreData

    fun isBatchFilterLocked(): Boolean = isStudent()

    fun isBatchFilterDisabled(): Boolean = isParent()

    fun isNameSearchEnabled(): Boolean = isTutor()

    /**
     * Clearing loading lets a new first page start at once, even while an old request is in
     * flight; that request's response is then ignored through pagingGeneration.
     */
    fun resetPaging() {
        page = 1
        moreData = true
        loading = false
        pagingGeneration++
    }

    /**
     * Read by the next summary and transactions requests; setting it sends nothing by itself.
     */
    fun setSearchQuery(query: String?) {
        searchQuery = query
    }

    /** The batches of the filter sheet. */
    fun loadInitialData(userId: Int) {
        compositeDisposable.add(getDataManager().fetchFeeBatches(userId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (isViewAttached) mvpView.showBatches(it.batches ?: ArrayList())
            }, { it.printStackTrace() }))
    }

    fun loadSummary(startDate: String?, endDate: String?, userId: Int, batchIds: Set<Int>) {
        // Batch ids {3, 5} go as "3,5"; an empty set goes as null.
        compositeDisposable.add(getDataManager().fetchUpcomingSummary(userId, startDate, endDate, batchIds.joinToString(",").ifEmpty { null }, searchQuery)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // A response without upcomingSummary is ignored, leaving the shown summary
                // unchanged.
                if (isViewAttached && it.upcomingSummary != null) mvpView.showSummary(it)
            }, { it.printStackTrace() }))
    }

    /** The next page of upcoming instalments; a page shorter than PAGE_SIZE is the last. */
    fun loadTransactions(startDate: String?, endDate: String?, userId: Int, batchIds: Set<Int>) {
        // Stops a second request while one is out, and any request after the last page.
        if (loading || !moreData) return
        loading = true
        val requestGeneration = pagingGeneration
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchUpcomingTransactions(userId, startDate, endDate,
            batchIds.joinToString(",").ifEmpty { null }, searchQuery, page, PAGE_SIZE)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // A stale response returns before touching loading, because resetPaging already
                // cleared it and a newer request may own it now.
                if (requestGeneration != pagingGeneration) return@subscribe
                loading = false
                val transactions = it.transactions ?: ArrayList()
                // With PAGE_SIZE 20, a page of 20 keeps moreData true and moves on to page 2; a
                // page of 7 ends paging.
                moreData = transactions.size >= PAGE_SIZE
                // Paging state advances even when the view has gone, so it stays in step with what
                // the server has sent.
                page++
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showTransactions(transactions)
            }, {
                if (requestGeneration != pagingGeneration) return@subscribe
                loading = false
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showToastRes(R.string.something_went_wrong)
            }))
    }

    fun sendReminder(userFeeId: Int, instalmentId: Int, userId: Int) {
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().sendFeeReminder(userFeeId, instalmentId, userId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showToastRes(R.string.reminder_sent)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showToastRes(R.string.something_went_wrong)
            }))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
