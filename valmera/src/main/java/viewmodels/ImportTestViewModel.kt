/*
 * Collects a test's timeline and attempts through setters and sends them to the server as one JSON
 * body. The same body goes to either the import call or the edit call, which also puts the item's
 * id in its request. send posts loading, then the result or an error message, to the matching
 * LiveData. The chosen values stay set across calls until a setter replaces them.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.freeresources.TestFolderListItem
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.Resource
import repository.ApiRepository
import javax.inject.Inject

/**
 * The timeline (start and end, epoch milliseconds) and attempts chosen for a test or folder, and
 * its import into the free resources (or, in edit mode, the saving of the new values).
 */
class ImportTestViewModel @Inject constructor(private val repository: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Import and edit report to separate streams, so a screen can observe only the one it started.
     */
    private val importResult = MutableLiveData<Resource<*>>()
    private val editResult = MutableLiveData<Resource<*>>()
    private var editMode = false
    private var parentFolderId: String? = null
    private var epochStartTime: Long? = null
    private var epochEndTime: Long? = null
    /**
     * Holds the raw text from the screen; it is parsed only when a body is built.
     */
    private var attempts: String = ""

    fun importTestResult(): LiveData<Resource<*>> = importResult

    fun editTestResult(): LiveData<Resource<*>> = editResult

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    fun isEditMode() = editMode

    fun setParentFolderId(parentFolderId: String?) {
        this.parentFolderId = parentFolderId
    }

    fun selectedStartTime(): Long? = epochStartTime

    fun selectedEndTime(): Long? = epochEndTime

    fun selectedAttempts(): String = attempts

    fun setAttempts(attemptsText: String) {
        attempts = attemptsText
    }

    fun setEpochStartTime(epochStartTime: Long) {
        this.epochStartTime = epochStartTime
    }

    fun setEpochEndTime(epochEndTime: Long) {
        this.epochEndTime = epochEndTime
    }

    fun importTest(item: TestFolderListItem) = send(repository.importFreeTest(body(item)), importResult)

    fun editTest(item: TestFolderListItem) = send(repository.editFreeTest(item.id, body(item)), editResult)

    /** Attempts not chosen, or not a number (the unlimited label), are sent as -1. */
    private fun body(item: TestFolderListItem) = JsonObject().apply {
        // The id and type come from the item; the other fields come from this view model's state.
        addProperty("id", item.id)
        addProperty("type", item.type)
        addProperty("parentFolderId", parentFolderId)
        // For example, "3" sends 3, while "" or any non-numeric label sends -1.
        addProperty("noOfAttempts", attempts.toIntOrNull() ?: -1)
        // A time that was never set is added as JSON null by Gson.
        addProperty("epochStartTime", epochStartTime)
        addProperty("epochEndTime", epochEndTime)
    }

    private fun send(call: Observable<*>, result: MutableLiveData<Resource<*>>) {
        result.value = Resource.loading<Any>()
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result.value = Resource.success(it) }, {
                // Prefers the server's error text from a RetrofitException when it is non-empty.
                // Otherwise, and for any other throwable, it uses the throwable's own message,
                // which may be null.
                result.value = Resource.error<Any>((it as? RetrofitException)?.errorMessage?.takeIf { m -> m.isNotEmpty() } ?: it.message)
            }))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
