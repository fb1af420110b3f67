/*
 * Presenter behind the tutor's dashboard. It reads the signed-in user's name, image, plan and org
 * settings from the data manager and runs the one dashboard request. fetchDashboard calls
 * showLoading on the view at once, so attachView must come first. The request runs on the io
 * scheduler and answers on the ui one. Success and failure both check that the view is still
 * attached before hiding the loader and passing on the model or the error.
 */
package dashboard

import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import d9.ViewUtils
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Loads the tutor's dashboard counts and tells who the tutor is and what the tutor may do. */
class DashboardPresenter<V : DashboardView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), base.BasePresenter2 {

    fun attachView(view: V) = onAttach(view)

    override fun detachView() = onDetach()

    fun getUserName(): String? = getDataManager().getUserName()

    fun getUserImageUrl(): String? = getDataManager().getTutorImageUrl()

    /** A tutor with a paid (Pro) plan. */
    fun isProTutor(): Boolean = isTutor() && getDataManager().getPremiumStatus() == 1

    /** A trial is not shown as Pro. */
    fun shouldHideProBadge(): Boolean = isTrialActive()

    /** Credits are bought in the app unless the org sends its users to help and support instead. */
    fun isRechargeAllowed(): Boolean = !ViewUtils.toBoolean(getDataManager().getSavedOrgSettings()?.data?.isHelpRedirect)

    fun fetchDashboard() {
        mvpView.showLoading()
        compositeDisposable.add(getDataManager().fetchTutorDashboard()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // The view may have detached while the request ran; its callbacks, hiding the
                // loader included, are then skipped altogether.
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.onDashboardFetched(it)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                // Only a RetrofitException is passed on as such; any other throwable reaches
                // handleApiError as null.
                handleApiError(it as? RetrofitException, null, null)
            }))
    }
}
