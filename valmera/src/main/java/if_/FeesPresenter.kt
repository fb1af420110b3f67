/*
 * Drives the unpaid fees tab with Rx requests that run on schedulerProvider.io(), deliver on
 * schedulerProvider.ui() and are added to compositeDisposable. Batches and the summary are
 * one-shot loads. Unpaid instalments are paged: page, loading and moreItems decide whether another
 * page may start, and pagingGeneration lets resetPaging orphan replies to requests still in
 * flight. The search text is read when each request is built, so a new filter or search needs
 * setSearchQuery and resetPaging before the next fetch.
 */
package if_

import co.valmera.app.R
import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * The unpaid fees tab's requests: the user's batches for the filter, the unpaid total, the unpaid
 * instalments a page at a time (with the dates, batches and search text), and a fee reminder.
 */
class FeesPresenter<V : UnpaidFeesView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    /**
     * Page numbers start at 1 and go up by one after each page that arrives for the current
     * generation.
     */
    private var page = 1
    private var loading = false
    private var moreItems = true
    private var searchQuery: String? = null
    /**
     * Bumped by resetPaging; a reply whose captured generation differs is ignored, so a page from
     * an old filter is never appended to a fresh list.
     */
    private var pagingGeneration = 0

    fun attachView(view: V) = onAttach(view)

    fun detachView() = onDetach()

    fun getUserId(): Int = getDataManager().getUserId()

    fun isLoading(): Boolean = loading

    fun hasMoreItems(): Boolean = moreItems

    /**
     * Also clears loading, so a new fetch can start at once while an older request is still
     * running; that older reply is then discarded by the generation check.
     */
    fun resetPaging() {
        page = 1
        moreItems = true
        loading = false
        pagingGeneration++
    }

    /**
     * Only stored here; it takes effect on the next summary or page request, since both pass it to
     * the data manager.
     */
    fun setSearchQuery(query: String?) {
        searchQuery = query
    }

    fun fetchBatches(userId: Int) {
        compositeDisposable.add(getDataManager().fetchFeeBatches(userId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // A reply without a batches list still reaches the view, as an empty list.
                if (isViewAttached) mvpView.onBatchesLoaded(it.batches ?: ArrayList())
            }, { it.printStackTrace() }))
    }

    fun fetchUnpaidSummary(startDate: String?, endDate: String?, userId: Int, batchIds: Set<Int>) {
        // Batch ids are comma-joined, e.g. {3, 7} gives "3,7"; an empty set is sent as null.
        compositeDisposable.add(getDataManager().fetchUnpaidSummary(userId, startDate, endDate, batchIds.joinToString(",").ifEmpty { null }, searchQuery)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // A reply without unpaidSummary is not passed on, so the view is not told
                // anything.
                if (isViewAttached && it.unpaidSummary != null) mvpView.showSummary(it)
            }, { it.printStackTrace() }))
    }

    /** The next page of unpaid instalments; a page shorter than PAGE_SIZE is the last. */
    fun fetchUnpaidTransactions(startDate: String?, endDate: String?, userId: Int, batchIds: Set<Int>) {
        // Calling this repeatedly is harmless: a call while a page is in flight, or after the last
        // page, returns without a request.
        if (loading || !moreItems) return
        loading = true
        // Captured before the request so the reply can tell whether resetPaging ran in the
        // meantime.
        val generation = pagingGeneration
        mvpView.showLoading()
        compositeDisposable.add(getDataManager().fetchUnpaidTransactions(userId, startDate, endDate,
            batchIds.joinToString(",").ifEmpty { null }, searchQuery, page, PAGE_SIZE)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // A stale reply leaves loading, moreItems and page alone, because resetPaging has
                // already set them for the new generation.
                if (generation != pagingGeneration) return@subscribe
                loading = false
                val transactions = it.transactions ?: ArrayList()
                // With PAGE_SIZE 20, a page of 20 keeps paging on and a page of 13 ends it. A last
                // page of exactly 20 costs one more request, which returns an empty page and stops
                // paging.
                moreItems = transactions.size >= PAGE_SIZE
                page++
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.showTransactions(transactions)
            }, {
                if (generation != pagingGeneration) return@subscribe
                // On failure, page and moreItems stay as they were, so the next call asks for the
                // same page again.
                loading = false
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.showToastRes(R.string.something_went_wrong)
            }))
    }

    /**
     * Not paged and not generation-checked; each call sends its own reminder and reports the
     * outcome only as a toast.
     */
    fun sendReminder(userFeeId: Int, instalmentId: Int, userId: Int) {
        mvpView.showLoading()
        compositeDisposable.add(getDataManager().sendFeeReminder(userFeeId, instalmentId, userId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.showToastRes(R.string.reminder_sent)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.showToastRes(R.string.something_went_wrong)
            }))
    }

    companion object {
        /**
         * The page length sent with each request, and the threshold that decides whether more
         * pages remain.
         */
        const val PAGE_SIZE = 20
    }
}
