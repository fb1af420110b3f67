/*
 * Holds a nullable view between attachView and detachView and runs two repository calls on
 * Schedulers.io, delivering on the Android main thread. Every callback goes through view?., so
 * answers that arrive after detach are ignored. A load passes the response's data straight to the
 * view, and an add hands back a one-item list.
 */
package subcategories

import co.valmera.app.data.model.base.NameId
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/** Loads a store category's sub-categories and creates new ones. */
class Presenter<V : MultiItemView> @Inject constructor(private val dataManager: ApiRepository) {
    private val disposables = CompositeDisposable()
    private var view: V? = null

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        // clear keeps the composite usable, so the presenter can be attached again.
        disposables.clear()
        view = null
    }

    fun fetchSubCategories(categoryId: Int) {
        view?.showProgress()
        disposables.add(dataManager.fetchStoreCategorySubCategories(categoryId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideProgress()
                view?.onCategoriesLoaded(it.data)
            }, {
                view?.hideProgress()
                view?.onError(it.message ?: "")
            }))
    }

    fun addSubCategory(categoryId: Int, name: String) {
        view?.showProgress()
        disposables.add(dataManager.addStoreSubCategory(categoryId, name)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideProgress()
                // If the response has no data, the view gets NameId(name, 0) built from the typed
                // name. Either way the list holds exactly one item.
                view?.onItemsSet(arrayListOf(it.data ?: NameId(name, 0)))
            }, {
                view?.hideProgress()
                view?.onError(it.message ?: "")
            }))
    }
}
