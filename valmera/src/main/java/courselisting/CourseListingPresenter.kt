/*
 * Runs the store's course listing without a base presenter. It makes one paged request for courses
 * and two independent ones for the tab category's sub-categories and filter groups, all on the io
 * scheduler with replies on the main thread. loaded counts the courses received and total is the
 * server's count, so hasMore is loaded < total; loading marks a page in flight. onDetach disposes
 * pending calls and drops the view, and every reply reaches the view through a null-safe
 * reference.
 */
package courselisting

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/**
 * Loads the store's courses page by page (search text, query and filter parameters), and the
 * sub-categories and filters of the listing's tab category.
 */
open class CourseListingPresenter<V : CourseListingView> @Inject constructor(private val dataManager: ApiRepository) {
    private val disposables = CompositeDisposable()
    private var view: V? = null
    private var loading = false
    private var loaded = 0
    private var total = 0
    private var categoryIds: ArrayList<String>? = null
    private var filterEnabled = false

    fun onAttach(view: V) {
        this.view = view
    }

    fun onDetach() {
        disposables.clear()
        loading = false
        view = null
    }

    fun getDataManager(): ApiRepository = dataManager

    fun isLoggedIn(): Boolean = dataManager.isLoggedIn()

    /** The org's store shows its courses under tabs (the new store). */
    fun isTabListing(): Boolean = dataManager.isNewStoreUi()

    /** Whether the listing offers filters (known once they are loaded). */
    fun isFilterEnabled(): Boolean = filterEnabled

    fun isLoading(): Boolean = loading

    fun hasMore(): Boolean = loaded < total

    /** The category ids a link scoped the listing to. */
    fun setCategoryIds(categoryIds: ArrayList<String>) {
        this.categoryIds = categoryIds
    }

    /** Loads the sub-categories and the filters of the tab category (-1: none). */
    fun setCategoryId(categoryId: Int) {
        // For example, ids ["3","7"] go as "[3,7]"; with none set, null is passed.
        val ids = categoryIds?.joinToString(",", "[", "]")
        run(dataManager.fetchStoreSubCategories(categoryId, ids)) { view?.onCategoriesLoaded(it.data) }
        run(dataManager.fetchStoreFilters(categoryId)) {
            // True only when at least one group came back; null data or null groups give false.
            filterEnabled = !it.data?.groups.isNullOrEmpty()
            view?.onFiltersLoaded(it)
        }
    }

    /** A refresh loads the first page again; otherwise the next page is loaded. */
    fun loadCourses(refresh: Boolean, search: String?, queryParams: HashMap<String, String>, filterParams: HashMap<String, String>, sortBy: String?) {
        // A copy, so the caller's maps stay unchanged. On a shared key, filter values beat query
        // values, and search and sortBy beat both.
        val params = HashMap(queryParams)
        params.putAll(filterParams)
        if (!search.isNullOrEmpty()) params["search"] = search
        if (sortBy != null) params["sortBy"] = sortBy
        val offset = if (refresh) 0 else loaded
        loading = true
        view?.showProgress()
        disposables.add(dataManager.fetchStoreCourses(offset, PAGE_SIZE, params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading = false
                view?.hideProgress()
                // Set from this request's offset rather than added on, so a refresh returning 20
                // sets loaded to 20 whatever was loaded before.
                loaded = offset + it.courseList.courses.size
                total = it.courseList.totalCount
                view?.onCoursesLoaded(refresh, it)
            }, {
                loading = false
                view?.hideProgress()
                view?.showError(it.message)
            }))
    }

    private fun <T : Any> run(call: Observable<T>, onSuccess: (T) -> Unit) {
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { it.printStackTrace() }))
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
