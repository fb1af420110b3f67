/*
 * Both requests go through run. It shows progress, runs the repository call on the io scheduler
 * and delivers on the main thread, hiding progress before the success or error callback. The view
 * is held between onAttach and onDetach, and every view call is null-safe. onDetach clears pending
 * subscriptions, so no reply reaches a detached view.
 */
package batchtabs

import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/** Loads a batch's tabs (order, labels, shown or not) and saves the tutor's changes. */
open class BatchTabsPresenter<V : BatchTabsView> @Inject constructor(private val dataManager: ApiRepository) {
    private val disposables = CompositeDisposable()
    private var view: V? = null

    fun onAttach(view: V) {
        this.view = view
    }

    fun onDetach() {
        // Clears rather than disposes the composite, so the same presenter can be attached and
        // send requests again.
        disposables.clear()
        view = null
    }

    fun fetchBatchTabsSettings(batchCode: String) =
        run(dataManager.fetchBatchTabsOrder(batchCode)) { view?.onBatchTabsSettingsLoaded(it) }

    fun saveBatchTabsSettings(config: JsonObject, batchCode: String) =
        run(dataManager.saveBatchTabsOrder(batchCode, config)) { view?.onSaveSuccess() }

    private fun <T : Any> run(call: Observable<T>, onSuccess: (T) -> Unit) {
        view?.showProgress()
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.hideProgress(); onSuccess(it) }, { view?.hideProgress(); view?.showError(it.message) }))
    }
}
