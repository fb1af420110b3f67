/*
 * Loads one store filter type's options a page at a time by offset and reports each page to a
 * FilterView. offset, moreItems and the last search text persist between calls, so repeated
 * fetchFilters calls with the same search continue the list. Callers read isLoading and
 * hasMoreItems to decide when to ask again.
 */
package filters

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/** Pages through the options of one store filter type, searched by name. */
class FilterPresenter<V : FilterView> @Inject constructor(private val dataManager: ApiRepository) {
    private val disposables = CompositeDisposable()
    private var view: V? = null
    private var loading = false
    private var moreItems = true
    private var offset = 0
    private var search: String? = null

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun isLoading() = loading

    fun hasMoreItems() = moreItems

    /** A refresh or a new search starts again from the first page; otherwise the next page is fetched. */
    fun fetchFilters(refresh: Boolean, search: String?, typeId: Int) {
        // A zero-length search becomes null, so it matches an earlier null search and continues
        // paging instead of restarting.
        val query = search?.takeIf { it.isNotEmpty() }
        if (refresh || query != this.search) {
            // Clearing disposes of a page still in flight, so a reply to an old search cannot be
            // appended to the new list.
            disposables.clear()
            offset = 0
            moreItems = true
        }
        this.search = query
        // Taken before the request. Offset 0 tells the view this page replaces the list; after 20
        // items the offset is 20, and the next page is appended.
        val first = offset == 0
        loading = true
        view?.showProgress()
        disposables.add(dataManager.fetchStoreFilterOptions(typeId, offset, PAGE_SIZE, query)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val items = it.data ?: ArrayList()
                loading = false
                moreItems = items.size >= PAGE_SIZE
                offset += items.size
                view?.hideProgress()
                view?.onItemsLoaded(first, items)
            }, {
                loading = false
                view?.hideProgress()
                view?.showError(it.message)
            }))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
