/*
 * Presenter for picking a chat category. It loads the top-level categories, opens the
 * sub-categories of a pick that has them, and otherwise submits the pick and shows the result with
 * its link. It holds the view only between attachView and detachView, and results reach the view
 * through safe calls, so any that arrive after detach are dropped. The last picked category is
 * kept for currentCategory.
 */
package h6

import co.valmera.app.data.model.chatV2.Category
import co.valmera.app.utils.AppConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/**
 * The chat categories: loads the categories offered (or the sub-categories of the one picked) and
 * sends the user's pick, after which the view shows the community the user is added to.
 */
class ChatPresenter<V : ChatView> @Inject constructor(private val dataManager: ApiRepository) {
    private val disposables = CompositeDisposable()
    private var view: V? = null
    /**
     * Stays empty until a pick is made through applySelection or submitSelection.
     */
    private var category = Category()

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    /** The category last picked; its type is the user type the result's link opens for. */
    fun currentCategory(): Category = category

    /**
     * A null parent asks for the top-level categories.
     */
    fun fetchCategories() = fetchCategories(null)

    private fun fetchCategories(parentId: Int?) {
        view?.showProgress()
        disposables.add(dataManager.fetchChatCategories(parentId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view?.hideProgress()
                view?.onCategoryResponse(response.categoryResponse)
            }, { view?.hideProgress() }))
    }

    /** A category with sub-categories opens them; otherwise the pick is sent. */
    fun applySelection(selectedItems: HashSet<Category>) {
        // An empty set does nothing; with several items, only the first in the set's iteration
        // order is checked.
        val picked = selectedItems.firstOrNull() ?: return
        remember(picked)
        if (picked.hasSubCategory == AppConstants.YesNo.YES.value) fetchCategories(picked.id)
        else submitSelection(selectedItems)
    }

    fun submitSelection(selectedItems: HashSet<Category>) {
        selectedItems.firstOrNull()?.let { remember(it) }
        view?.showProgress()
        // All picked ids are sent, though only the first item is remembered.
        disposables.add(dataManager.submitChatCategories(selectedItems.map { it.id })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view?.hideProgress()
                view?.showSuccessDialog(response.message, response.categoryResponse?.deeplink)
            }, { view?.hideProgress() }))
    }

    private fun remember(picked: Category) {
        category = picked
        // A category without a type takes getUserType() from the data manager, and this writes
        // into the picked Category object itself, since category refers to it.
        if (category.type == null) category.type = dataManager.getUserType()
    }
}
