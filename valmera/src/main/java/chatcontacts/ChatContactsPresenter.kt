/*
 * Fetches the chat contacts from ApiRepository on the io scheduler and shows them on the main
 * thread, with progress shown around the request. The view lives between onAttach and onDetach.
 * onDetach clears the request set, which stops pending results from arriving.
 */
package chatcontacts

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import lg.Logger
import repository.ApiRepository
import javax.inject.Inject

/** Loads the user's chat contacts from the chat server. */
class ChatContactsPresenter<V : ChatContactsView> @Inject constructor(private val dataManager: ApiRepository) : MvpPresenter<V> {
    private val disposables = CompositeDisposable()
    private var view: V? = null

    override fun onAttach(view: V) {
        this.view = view
    }

    override fun onDetach() {
        disposables.clear()
        view = null
    }

    override fun loadContacts() {
        view?.showProgress()
        disposables.add(dataManager.fetchChatContacts()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideProgress()
                // The contacts are passed on as they came, including null.
                view?.showContacts(it.contacts)
            }, {
                view?.hideProgress()
                view?.showError(it.message)
            }))
    }

    override fun getPermissionRequests(vararg permissions: String) = Logger.getPermissionEnums(*permissions)
}
