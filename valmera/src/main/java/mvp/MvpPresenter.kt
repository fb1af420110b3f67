/*
 * Fetches the landing screens a notification can open and hands them to the picker.
 * fetchLandingScreens shows loading and runs the request on the io scheduler. On the ui scheduler
 * it then hides loading and either passes the response's data to the view or gives the error to
 * handleApiError.
 */
package mvp

import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Loads the screens a notification can open, for the landing-screen picker. */
class MvpPresenter<V : MvpView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun fetchLandingScreens() {
        mvpView.showLoading()
        compositeDisposable.add(
            getDataManager().fetchLandingScreens()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    mvpView.hideLoading()
                    mvpView.onLandingScreenResponse(it.data)
                }, {
                    mvpView.hideLoading()
                    // A failure that is not a RetrofitException reaches handleApiError as null.
                    handleApiError(it as? RetrofitException, null, null)
                })
        )
    }
}
