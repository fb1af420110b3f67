/*
 * Fetches the notification recipients for an attached view, shows progress while the request runs,
 * and passes back either the model or the error message. The view is held in a nullable field
 * between attachView and detachView. detachView clears the pending subscriptions first, so a late
 * result reaches no view.
 */
package t7

import co.valmera.app.data.model.notifications.NotificationRecipientsModel
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Loads the app's downloaders, batches and courses a notification can be sent to. */
class NotificationRecipientsPresenter<V : NotificationRecipientsView> @Inject constructor(
    private val dataManager: ApiRepository,
    private val schedulerProvider: PreferenceHelper,
    private val disposables: AppExecutors
) : BasePresenter2<V> {
    private var view: V? = null

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachView() {
        disposables.clear()
        view = null
    }

    override fun loadRecipients() {
        view?.showProgress()
        disposables.add(dataManager.fetchNotificationRecipients()
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ model: NotificationRecipientsModel ->
                view?.hideProgress()
                // Progress is hidden on success and on error alike, before the result is passed
                // on.
                view?.onNotificationRecipientsLoaded(model)
            }, {
                view?.hideProgress()
                view?.showError(it.message)
            }))
    }
}
