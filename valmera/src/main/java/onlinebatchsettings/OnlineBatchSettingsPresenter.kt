/*
 * Calls deleteBatch on ApiRepository off the main thread and reports back on it, wrapping the call
 * in showProgress and hideProgress. onDetach disposes a pending call and drops the view.
 */
package onlinebatchsettings

import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/** Deletes an online batch for its settings screen. */
open class OnlineBatchSettingsPresenter<V : OnlineBatchSettingsView> @Inject constructor(private val dataManager: ApiRepository) {
    private val disposables = CompositeDisposable()
    private var view: V? = null

    fun onAttach(view: V) {
        this.view = view
    }

    fun onDetach() {
        disposables.clear()
        view = null
    }

    fun deleteBatch(batchCode: String) {
        view?.showProgress()
        disposables.add(dataManager.deleteBatch(batchCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.hideProgress(); view?.onDeleteBatchResponse(null) }, {
                view?.hideProgress()
                // A RetrofitException's errorMessage is used when non-empty; otherwise, or for any
                // other error, the throwable's own message is sent.
                view?.onDeleteBatchResponse((it as? RetrofitException)?.errorMessage?.takeIf { m -> m.isNotEmpty() } ?: it.message)
            }))
    }
}
