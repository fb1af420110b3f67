/*
 * One LiveData carries every load, so a sub-category fetch replaces the top-level list in the same
 * observer. Each fetchCategories sets LOADING, then SUCCESS or ERROR from the main thread. A new
 * fetch does not cancel an earlier one, so the observer keeps whichever answer arrives last.
 */
package t6

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.chatV2.CategoryResponseModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import s5.Resource
import javax.inject.Inject

/** The categories sheet's data: the chat categories, or the sub-categories of one. */
class CategoriesViewModel @Inject constructor(private val dataManager: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val categories = MutableLiveData<Resource<CategoryResponseModel>>()

    fun categories(): LiveData<Resource<CategoryResponseModel>> = categories

    fun fetchCategories(parentId: Int?) {
        categories.value = Resource.loading()
        disposables.add(dataManager.fetchChatCategories(parentId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ categories.value = Resource.success(it) }, { categories.value = Resource.error(it) }))
    }

    /**
     * Pending loads are dropped when the view model is cleared.
     */
    override fun onCleared() = disposables.clear()
}
