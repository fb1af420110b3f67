/*
 * Posts the tutor's contact, name, email and the view's app version code through the repository,
 * off the main thread. On success it hides progress and asks the view to launch onboarding. Any
 * failure hides progress and goes to the base presenter's API error handler.
 */
package signuptype

import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Signs a new tutor up (the verified contact, a name and an email); once done the view goes on to onboarding. */
class SignUpPresenter<V : SignUpView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun signUpTutor(mobileOrEmail: String, name: String, email: String) {
        mvpView.showProgress()
        // The version code is read from the view when the call is built, so the view must be
        // attached first.
        compositeDisposable.add(
            getDataManager().signUpTutor(mobileOrEmail, name, email, mvpView.getAppVersionCode())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    mvpView.hideProgress()
                    mvpView.launchOnboarding()
                }, {
                    mvpView.hideProgress()
                    handleApiError(it as? RetrofitException, null, null)
                })
        )
    }
}
