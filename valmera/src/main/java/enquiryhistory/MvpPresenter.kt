/*
 * Pages through an enquiry's history for an attached view. Each request runs on an IO thread and
 * its page reaches the view on the main thread. Between requests the presenter keeps the loading
 * flag, the more-data flag and the page counter, all exposed through getters.
 */
package enquiryhistory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/** Pages through one enquiry's history; an empty page ends the paging. */
open class MvpPresenter<V : EnquiryHistoryMvpView> @Inject constructor(private val dataManager: ApiRepository) {
    private val disposables = CompositeDisposable()
    private var view: V? = null
    private var loading = false
    private var moreData = true
    private var currentPage = DEFAULT_PAGE

    fun onAttach(view: V) {
        this.view = view
    }

    /**
     * clear(), unlike dispose(), leaves the container usable, so after a detach and a new attach
     * fetchHistory can subscribe again; any reply still pending is dropped.
     */
    fun onDetach() {
        disposables.clear()
        view = null
    }

    fun getCurrentPage(): Int = currentPage

    fun getDefaultPage(): Int = DEFAULT_PAGE

    fun isLoading(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun hasMoreData(): Boolean = moreData

    fun fetchHistory(enquiryId: Int, page: Int) {
        loading = true
        disposables.add(dataManager.fetchEnquiryHistory(enquiryId, page)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val items = response.data
                if (items.isNullOrEmpty()) moreData = false
                // Counts every successful reply, empty ones too: starting from page 1, two replies
                // leave currentPage at 3.
                currentPage++
                view?.onHistoryFetched(items)
            }, { loading = false }))
    }

    companion object {
        const val DEFAULT_PAGE = 1
    }
}
