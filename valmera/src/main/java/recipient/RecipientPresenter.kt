/*
 * Pages through recommendation recipients by offset. Each fetch asks for PAGE_SIZE users from the
 * current offset and moves the offset on by the number that came back. A refresh cancels the last
 * users request and restarts at offset 0. The view polls the loading and moreItems flags before
 * asking for another page, and setLoading lets the view set loading itself.
 */
package recipient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/** Pages through the users a course can be recommended to, searched and filtered. */
class RecipientPresenter<V : RecipientView> @Inject constructor(private val dataManager: ApiRepository) : Presenter<V> {
    private val disposables = CompositeDisposable()
    private var view: V? = null
    private var loading = false
    private var moreItems = true
    private var offset = 0
    /**
     * Only the latest users request, so a refresh can cancel the one in flight without disposing
     * the filters request.
     */
    private var usersRequest: Disposable? = null

    override fun onAttach(view: V) {
        this.view = view
    }

    override fun onDetach() {
        disposables.clear()
        loading = false
        view = null
    }

    override fun fetchRecipients(refresh: Boolean, courseId: Int, search: String, filters: HashMap<String, String>) {
        if (refresh) {
            usersRequest?.dispose()
            offset = 0
            moreItems = true
        }
        loading = true
        view?.showProgress()
        disposables.add(dataManager.fetchRecommendUsers(courseId, offset, PAGE_SIZE, search, filters)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val page = it.data?.list.orEmpty()
                // A short page ends the list. For example, 20 of 20 keeps paging while 13 sets
                // moreItems to false, and the offset goes 0, 20, 33.
                moreItems = page.size >= PAGE_SIZE
                offset += page.size
                view?.hideProgress()
                view?.onRecipientsFetched(refresh, it.data)
            }, {
                loading = false
                view?.hideProgress()
                // A null message reaches the view as an empty string.
                view?.onFetchError(it.message ?: "")
            }).also { usersRequest = it })
    }

    override fun fetchFilters() {
        // Filter errors are only printed; the view gets no callback for them.
        disposables.add(dataManager.fetchRecommendFilters()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onFiltersFetched(it) }, { it.printStackTrace() }))
    }

    override fun isLoading() = loading

    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun hasMoreItems() = moreItems

    companion object {
        const val PAGE_SIZE = 20
    }
}
