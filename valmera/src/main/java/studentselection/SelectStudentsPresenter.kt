/*
 * Loads a batch's current students and hands the combined list to the view. Each page that comes
 * back with students triggers the request for the next page. The first page's list object becomes
 * the accumulator that later pages are added to.
 */
package studentselection

import co.valmera.app.data.model.studentlist.StudentListModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.utils.AppConstants
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Loads the current students of a batch, for picking those a duplicated batch keeps. */
class SelectStudentsPresenter<V : SelectStudentsView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun attachView(view: V) = onAttach(view)

    /** Loads them page by page (a page that comes back empty ends the paging) and shows them all at once. */
    @JvmOverloads
    fun fetchStudents(batchCode: String?, page: Int = 1, loaded: StudentListModel.StudentList? = null) {
        // Only the first page shows progress, so the spinner stays up across the whole chain.
        if (page == 1) mvpView.showProgress()
        compositeDisposable.add(getDataManager()
            .fetchBatchStudentList(batchCode, AppConstants.PermissionLevel.CURRENT.value, AppConstants.YesNo.YES.value, page, null)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                val list = it.studentsList
                if (!list?.students.isNullOrEmpty()) {
                    loaded?.students?.addAll(list!!.students!!)
                    // Example: pages of 20 and 10 students, then an empty page 3, give one list of
                    // 30, shown once.
                    fetchStudents(batchCode, page + 1, loaded ?: list)
                    return@subscribe
                }
                mvpView.hideProgress()
                (loaded ?: list)?.let { all -> mvpView.onStudentsLoaded(all) }
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // A failure on any page shows none of the pages gathered before it.
                handleApiError(it as? RetrofitException, null, null)
            }))
    }
}
