/*
 * Publishes the state of the students request through one LiveData. loadStudents sets LOADING,
 * subscribes to the repository's students stream on Schedulers.io, and sets SUCCESS or ERROR from
 * the main thread. The subscription is disposed when the ViewModel is cleared, so an answer that
 * arrives after that is never set.
 */
package t5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import s5.Resource
import javax.inject.Inject

/** The view-model test screen's data: the logged-in user's students, loaded through the repository. */
class MViewModel @Inject constructor(private val dataManager: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val state = MutableLiveData<Resource<*>>()

    /** Starts the load: LOADING, then SUCCESS with the list or ERROR with the failure. */
    fun loadStudents() {
        // LiveData's setValue requires the main thread, so loadStudents must be called from it.
        state.value = Resource.loading<List<*>>()
        disposables.add(dataManager.students
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state.value = Resource.success(it) }, { state.value = Resource.error<List<*>>(it) }))
    }

    fun getStudentsLiveData(): LiveData<Resource<*>> = state

    override fun onCleared() {
        disposables.dispose()
    }
}
