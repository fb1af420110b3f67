/*
 * Sends the visitor's contact number, name and a time value to the server and exposes the result
 * as LiveData. The result is loading first, then success(true) or an error carrying the
 * exception's message, set on the main thread. onCleared disposes any pending request.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.Resource
import repository.ApiRepository
import javax.inject.Inject

/** The sign-up sheet's work: sending the contact the visitor leaves. */
class BottomSheetActivityViewModel @Inject constructor(private val dataManager: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val _contactResult = MutableLiveData<Resource<Boolean>>()
    /**
     * Exposed as read-only LiveData, so only this class posts to it.
     */
    val contactResult: LiveData<Resource<Boolean>> get() = _contactResult

    fun submitContact(contactNo: String, name: String?, time: Long) {
        _contactResult.value = Resource.loading()
        // Each call adds a new request and does not cancel earlier ones, so an older reply can
        // still arrive and overwrite contactResult.
        disposables.add(dataManager.submitSignUpContact(contactNo, name, time)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _contactResult.value = Resource.success(true) },
                { _contactResult.value = Resource.error(it.message) }))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
