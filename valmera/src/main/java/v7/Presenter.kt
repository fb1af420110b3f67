/*
 * Runs a notification delete request off the UI thread and reports the result to the view. The
 * progress shown before the call is hidden on both success and error. Both only happen while a
 * view is still attached.
 */
package v7

import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Deletes the notification whose details are shown; the server may refuse. */
class Presenter<V : NotificationDetailView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun deleteNotification(id: String) {
        // mvpView is read here before any isViewAttached check, so this method is called while the
        // view is attached.
        mvpView.showProgress()
        // The subscription joins the presenter's other subscriptions in compositeDisposable. The
        // request runs on the io scheduler and its result is handled on the ui scheduler.
        compositeDisposable.add(getDataManager().deleteNotification(id)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                // The attach check skips every view call when the screen went away before the
                // reply; the error branch does the same.
                if (isViewAttached) {
                    mvpView.hideProgress()
                    mvpView.onNotificationDeleted()
                }
            }, {
                if (isViewAttached) {
                    mvpView.hideProgress()
                    mvpView.showCantDeleteMessage()
                }
            }))
    }
}
