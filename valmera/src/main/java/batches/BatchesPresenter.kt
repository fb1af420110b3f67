/*
 * Keeps the paging state for BatchesFragment: page is the last page received, loading guards
 * against overlapping requests, and moreItems turns false once a page comes back empty. Each fetch
 * shows progress, asks the repository for page + 1, and reports the result to the view as a fresh
 * list or an append.
 */
package batches

import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Loads the tutor's batches a page at a time, filtered by search text, sorted and of one type. */
class BatchesPresenter<V : BatchesView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    private var page = 0
    private var loading = false
    private var moreItems = true

    fun isLoading(): Boolean = loading

    fun hasMoreItems(): Boolean = moreItems

    /** reset starts again from the first page; otherwise the next page is appended. */
    fun fetchBatches(reset: Boolean, search: String, sortBy: String, type: Int) {
        if (reset) {
            // Example: after pages 1 to 3 have loaded, a reset sets page to 0, so the next request
            // is for page 1.
            page = 0
            moreItems = true
        }
        val nextPage = page + 1
        loading = true
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchBatchesListing(nextPage, search, sortBy, type)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                loading = false
                // Once the view is gone nothing else is updated, not even page.
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // page advances only on success, so a failed load-more asks for the same page next
                // time.
                page = nextPage
                // With no totalBatches the page still counts as received, but the view is not told
                // and moreItems is left unchanged.
                val data = it.totalBatches ?: return@subscribe
                moreItems = !data.batchList.isNullOrEmpty()
                mvpView.showBatches(data, !reset)
            }, {
                loading = false
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                handleApiError(it as? RetrofitException, null, null)
            }))
    }
}
