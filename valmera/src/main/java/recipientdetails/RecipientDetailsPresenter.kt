/*
 * Every request goes through run: progress is shown, the call runs on the io scheduler, and the
 * result arrives on the main thread. Progress is then hidden, and either the success callback runs
 * or the error's message goes to showError. onDetach clears pending requests and the view, so late
 * results are dropped.
 */
package recipientdetails

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/** Loads the batches or courses a notification can go to, and a video template's form for the picked one. */
class RecipientDetailsPresenter<V : RecipientDetailsView> @Inject constructor(private val dataManager: ApiRepository) {
    private val disposables = CompositeDisposable()
    private var view: V? = null

    fun onAttach(view: V) {
        this.view = view
    }

    fun onDetach() {
        disposables.clear()
        view = null
    }

    /**
     * type is not sent. It only travels back with the result, so the view knows which list it
     * asked for.
     */
    fun fetchRecipients(type: String) =
        run(dataManager.fetchNotificationRecipients()) { view?.onRecipientsReceived(it, type) }

    fun fetchTemplateForm(templateId: String, courseId: String?, batchId: String?) =
        run(dataManager.fetchVideoTemplateForm(templateId, courseId, batchId)) { view?.onTemplateFormReceived(it.videoTemplateFormModel) }

    private fun <T : Any> run(call: Observable<T>, onSuccess: (T) -> Unit) {
        view?.showProgress()
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.hideProgress(); onSuccess(it) }, { view?.hideProgress(); view?.showError(it.message) }))
    }
}
