/*
 * Loads the batch filter through fetchBatches and the students in pages of PAGE_SIZE through
 * fetchStudents, both from the repository on the io scheduler. The paging state lives here: page,
 * a loading flag the view can also set, and more, which goes false after a short page. Results
 * reach the view only while it is attached, but the paging state advances either way.
 */
package studentlist

import co.valmera.app.R
import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * The fee record's student picker: the tutor's batches for the filter, and the students a page at
 * a time (of the chosen batches, matching the search).
 */
class StudentListPresenter<V : StudentListView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    private var page = 1
    private var loading = false
    private var more = true
    private var searchQuery: String? = null

    fun attachView(view: V) = onAttach(view)

    fun detachView() = onDetach()

    fun isLoading(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun hasMore(): Boolean = more

    /**
     * Puts paging back to page 1 with more pages expected. The search is set separately.
     */
    fun resetPaging() {
        page = 1
        more = true
    }

    fun setSearchQuery(query: String?) {
        searchQuery = query
    }

    fun fetchBatches() {
        // A failed batch load is only printed, and the view gets no callback.
        compositeDisposable.add(getDataManager().fetchAllBatches()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (isViewAttached) mvpView.onBatchesFetched(it)
            }, { it.printStackTrace() }))
    }

    /** The next page of students of [batchIds] ("[1,2]", or null for all); a page shorter than PAGE_SIZE is the last. */
    fun fetchStudents(batchIds: String?) {
        loading = true
        compositeDisposable.add(getDataManager().fetchFeeStudents(batchIds, searchQuery, page, PAGE_SIZE)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                loading = false
                val students = ArrayList(it.data ?: emptyList())
                // Example: with PAGE_SIZE 20, a page of 20 students keeps more true and a page of
                // 7 sets it false. Null data counts as an empty page and also ends paging.
                more = students.size >= PAGE_SIZE
                page++
                if (isViewAttached) mvpView.onStudentsFetched(students)
            }, {
                loading = false
                // A failed page leaves page unchanged, so the next call fetches that page again.
                if (isViewAttached) mvpView.showToastRes(R.string.something_went_wrong)
            }))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
