/*
 * Wraps three repository calls (batch details, tab order and a resource's status) in one load
 * helper. The helper shows progress and runs the call on the io scheduler. On the ui scheduler it
 * hides progress and passes the result to the matching view callback, or sends a failure to the
 * base error handler. The other methods answer session, role and org-setting questions from the
 * repository and the base presenter.
 */
package studentbatch

import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import d9.ViewUtils
import io.reactivex.Observable
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Loads a student's batch: its details, then its tabs' order, and a linked video's status. */
class MvpPresenter<V : StudentBatchDetailsView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun attachView(view: V) = onAttach(view)

    fun detachView() = onDetach()

    fun isSessionActive(): Boolean = getDataManager().isLoggedIn()

    /**
     * True for a student or a parent, false for any other role.
     */
    fun canFetchBatch(): Boolean = isStudent() || isParent()

    fun isResourcesEnabled(): Boolean =
        ViewUtils.isEnabled(getDataManager().getSavedOrgSettings()?.data?.isResourcesTabEnabled)

    /**
     * If the response's batch is null, progress is hidden but no view method is called.
     */
    fun fetchBatchDetails(batchCode: String) =
        load(getDataManager().fetchBatchDetails(batchCode, null)) { it.batch?.let { b -> mvpView.onBatchDetailLoaded(b) } }

    /**
     * A null batch code is sent as an empty string.
     */
    fun fetchBatchOverview(batchCode: String?) =
        load(getDataManager().fetchBatchTabsOrder(batchCode ?: "")) { mvpView.onTabsOrderLoaded(it) }

    fun handleDeeplink(videoId: String, batchCode: String) =
        load(getDataManager().fetchResourceStatus(batchCode, videoId)) { mvpView.onResourceStatusLoaded(it) }

    private fun <T : Any> load(call: Observable<T>, onSuccess: (T) -> Unit) {
        mvpView.showProgress()
        compositeDisposable.add(
            call.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    mvpView.hideProgress()
                    onSuccess(it)
                }, {
                    mvpView.hideProgress()
                    handleApiError(it as? RetrofitException, null, null)
                })
        )
    }
}
