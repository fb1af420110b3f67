/*
 * Pages by page number: each success moves to the next page and sets morePages from whether the
 * page had items. loading marks a request in flight and is cleared on success and on failure
 * alike. A clear load disposes every pending request, resets to page 1 and tells the view to empty
 * itself before fetching.
 */
package recipients

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/**
 * Loads the chat filters of one type ("1" batches, else courses) page by page, optionally
 * narrowed by a search text. A clear load starts again from the first page.
 */
class RecipientPresenter<V : RecipientView> @Inject constructor(private val dataManager: ApiRepository) {
    private val disposables = CompositeDisposable()
    private var view: V? = null
    private var loading = false
    private var page = 1
    private var morePages = true

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun isLoading(): Boolean = loading

    fun hasMorePages(): Boolean = morePages

    fun loadUsers(clear: Boolean, type: String?, search: String?) {
        if (clear) {
            disposables.clear()
            page = 1
            morePages = true
            view?.onDataCleared()
        }
        loading = true
        disposables.add(dataManager.fetchChatFilters(type, search, page)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                loading = false
                // Which list decides the end check depends on the type; a missing list counts as
                // empty.
                val items = if (type == "1") data.data.batchData?.batchesList else data.data.courseData?.coursesList
                // An empty page means the list has ended.
                morePages = !items.isNullOrEmpty()
                // Advanced only on success, so a failed page is asked for again on the next load.
                page++
                view?.onFiltersLoaded(clear, data)
            }, { loading = false }))
    }
}
