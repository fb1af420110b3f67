/*
 * Runs the paid fees tab's requests and reports to a PaidView: the batch list, the paid totals,
 * and the paid instalments page by page. The paging state is page (the next page number, from 1),
 * loading, moreItems and pagingGeneration. resetPaging starts a new list and makes any reply still
 * in flight be ignored. The search text set by setSearchQuery is sent with both the totals and the
 * instalments. Every request runs on the io scheduler, reports on the ui scheduler and is held in
 * compositeDisposable.
 */
package feepaid

import co.valmera.app.R
import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * The paid fees tab's requests: the batches for the filter, the paid totals (all, cash, card) and
 * the paid instalments a page at a time (with the dates, batches and search text).
 */
class PaidPresenter<V : PaidView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    private var page = 1
    private var loading = false
    private var moreItems = true
    private var searchQuery: String? = null
    /**
     * resetPaging increments this. A reply whose request saw an older value belongs to a list that
     * was since reset, so its results and errors are dropped.
     */
    private var pagingGeneration = 0

    fun attachView(view: V) = onAttach(view)

    fun detachView() = onDetach()

    fun getUserId(): Int = getDataManager().getUserId()

    fun isTutorLoggedIn(): Boolean = isTutor()

    fun isStudentLoggedIn(): Boolean = isStudent()

    fun isParentLoggedIn(): Boolean = isParent()

    fun getPermissions(vararg permissions: String): Array<String> = arrayOf(*permissions)

    fun isLoading(): Boolean = loading

    fun hasMoreItems(): Boolean = moreItems

    fun resetPaging() {
        page = 1
        moreItems = true
        loading = false
        pagingGeneration++
    }

    fun setSearchQuery(query: String?) {
        searchQuery = query
    }

    fun fetchBatches(userId: Int) {
        compositeDisposable.add(getDataManager().fetchFeeBatches(userId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // Errors here are only printed, so the view gets no callback on failure. A null
                // batch list reaches the view as an empty one.
                if (isViewAttached) mvpView.onBatchesLoaded(it.batches ?: ArrayList())
            }, { it.printStackTrace() }))
    }

    fun fetchPaidSummary(startDate: String?, endDate: String?, userId: Int, batchIds: Set<Int>) {
        // Batch ids are sent comma-joined, so a set of 3 and 8 becomes "3,8". An empty set is sent
        // as null rather than an empty string.
        compositeDisposable.add(getDataManager().fetchPaidSummary(userId, startDate, endDate, batchIds.joinToString(",").ifEmpty { null }, searchQuery)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // A reply without paidSummary is not passed on, so the view keeps whatever totals
                // it showed before.
                if (isViewAttached && it.paidSummary != null) mvpView.onPaidSummaryLoaded(it)
            }, { it.printStackTrace() }))
    }

    /** The next page of paid instalments; a page shorter than PAGE_SIZE is the last. */
    fun fetchPaidTransactions(startDate: String?, endDate: String?, userId: Int, batchIds: Set<Int>) {
        // While a page is in flight, or after a short page, further calls return at once with no
        // request and no refresh indicator.
        if (loading || !moreItems) return
        loading = true
        val requestGeneration = pagingGeneration
        mvpView.showRefreshing()
        compositeDisposable.add(getDataManager().fetchPaidTransactions(userId, startDate, endDate,
            batchIds.joinToString(",").ifEmpty { null }, searchQuery, page, PAGE_SIZE)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // Suppose page 2 is requested and then resetPaging runs before the reply. Page 2's
                // reply still carries the old generation and is dropped. It therefore does not end
                // paging, advance page, or clear the loading flag set by the newer request.
                if (requestGeneration != pagingGeneration) return@subscribe
                loading = false
                val transactions = it.transactions ?: ArrayList()
                // With PAGE_SIZE at 20, a reply of 20 keeps paging on and moves page from 1 to 2.
                // A reply of 12 ends paging. A null list counts as empty and ends it too.
                moreItems = transactions.size >= PAGE_SIZE
                page++
                if (!isViewAttached) return@subscribe
                mvpView.hideRefreshing()
                mvpView.onTransactionsLoaded(transactions)
            }, {
                if (requestGeneration != pagingGeneration) return@subscribe
                loading = false
                if (!isViewAttached) return@subscribe
                mvpView.hideRefreshing()
                mvpView.showToastRes(R.string.something_went_wrong)
            }))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
