/*
 * Requests one page from the repository: page 1 of the batch's CURRENT students, with the YES
 * active flag and no search. Only that first page is ever loaded. A response without studentsList
 * hides progress and does nothing more, and failures go to the base error handler.
 */
package studentselection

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

    fun fetchStudents(batchCode: String?) {
        mvpView.showProgress()
        compositeDisposable.add(getDataManager()
            .fetchBatchStudentList(batchCode, AppConstants.PermissionLevel.CURRENT.value, AppConstants.YesNo.YES.value, 1, null)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // isViewAttached is checked before mvpView is used, because the answer can arrive
                // after the screen is gone.
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                it.studentsList?.let { list -> mvpView.onStudentsLoaded(list) }
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                handleApiError(it as? RetrofitException, null, null)
            }))
    }
}
