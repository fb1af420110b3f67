/*
 * Fetches a batch's students for a test through ApiRepository on the io scheduler and hands them
 * to the attached view on the main thread. onDetach clears the pending calls and drops the view,
 * so a late result reaches no view.
 */
package assigntest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/** Loads a batch's students for the test-assignment screen; the roster size is the list's size. */
open class Presenter<V : AssignTestView> @Inject constructor(private val dataManager: ApiRepository) {
    private val disposables = CompositeDisposable()
    private var view: V? = null

    fun onAttach(view: V) {
        this.view = view
    }

    fun onDetach() {
        disposables.clear()
        view = null
    }

    fun getStudents(batchCode: String?, batchTestId: Int?) {
        disposables.add(dataManager.getBatchStudents(batchCode, batchTestId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val students = response.data ?: emptyList()
                // The count is set before the list is shown.
                view?.setTotalStudents(students.size)
                view?.showStudents(students)
            }, { error -> view?.showToast(error.message) }))
    }
}
