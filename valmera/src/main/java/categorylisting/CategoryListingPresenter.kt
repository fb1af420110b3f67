/*
 * Requests one category's sub-categories from ApiRepository on the io scheduler and passes the
 * result to the attached view on the main thread, with showProgress and hideProgress around the
 * request. The view is held nullably between onAttach and onDetach. onDetach clears pending
 * requests and drops the view, so results that arrive later reach nobody.
 */
package categorylisting

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/** Loads the sub-categories of one store category. */
open class CategoryListingPresenter<V : CategoryListingView> @Inject constructor(private val dataManager: ApiRepository) {
    private val disposables = CompositeDisposable()
    private var view: V? = null

    fun onAttach(view: V) {
        this.view = view
    }

    fun onDetach() {
        disposables.clear()
        view = null
    }

    /** Sets the category whose sub-categories the screen lists, and loads them. */
    fun setCategoryId(categoryId: Int) {
        view?.showProgress()
        disposables.add(dataManager.fetchCategoryListing(categoryId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideProgress()
                view?.onCategoriesFetched(it.data)
                // The empty-state count is the list's size, or 0 when data or its list is null. An
                // error also reports 0.
                view?.updateNoDataView(it.data?.categoryList?.size ?: 0)
            }, { view?.hideProgress(); view?.showError(it.message); view?.updateNoDataView(0) }))
    }
}
