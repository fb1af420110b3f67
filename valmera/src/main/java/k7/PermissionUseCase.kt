/*
 * Holds the folder screen's inputs, set one by one through the setters, and turns them into create
 * or update requests. Every request goes through send, which posts loading and then success or
 * error on the LiveData the calling method names. The screen learns each outcome by observing that
 * LiveData. Set the fields before calling a request method, because the request bodies read them
 * at the moment of the call.
 */
package k7

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.utils.StringUtils
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import s5.Resource
import s5.ResourceError
import javax.inject.Inject

/**
 * The new/edit folder screen's state (under the name its screen imports): which folder, of which
 * kind ([type]: 1 free-resource, 2 test, 3 batch folder to create; 4, 5, 6, 8 the same to edit),
 * its name and tags, and the requests that save it.
 */
class PermissionUseCase @Inject constructor(private val repository: ApiRepository) : ViewModel() {
    /**
     * Every request is added here and disposed in onCleared, so results that arrive after the
     * model is cleared are dropped.
     */
    private val disposables = CompositeDisposable()

    var type = -1
        private set
    var folderName: String? = null
        private set
    var folderTags: ArrayList<NameId> = ArrayList()
        private set
    /** The tag list fetched for the picker, with the user's choices. */
    var tags: ArrayList<NameId> = ArrayList()
        private set
    var isFilterVisible = true
        private set
    private var folderId = -1
    private var testFolderId: String? = null
    private var testParentFolderId: String? = null
    /**
     * -1 means not set. body sends parentFolderId even at -1, while batchResourceId counts only
     * when it is above 0.
     */
    private var parentFolderId = -1
    private var batchResource: String? = null
    private var batchResourceId = -1

    /**
     * Declared as LiveData but created as MutableLiveData, which send relies on when it casts.
     */
    val createFolderState: LiveData<Resource<*>> = MutableLiveData()
    val updateFolderState: LiveData<Resource<*>> = MutableLiveData()
    val saveFolderState: LiveData<Resource<*>> = MutableLiveData()
    val folderSaveResultState: LiveData<Resource<*>> = MutableLiveData()
    val tagsState: LiveData<Resource<*>> = MutableLiveData()
    val deleteFolderState: LiveData<Resource<*>> = MutableLiveData()

    /** The chosen tags' names, joined for the tag row. */
    val tagsText: String get() = StringUtils.joinNames(tags.filter { it.isSelected })

    fun setType(type: Int) { this.type = type }
    fun setFolderName(name: String?) { folderName = name }
    fun setFolderId(id: Int) { folderId = id }
    fun setFolderTags(tags: ArrayList<NameId>) { folderTags = tags }
    fun setTestFolderId(id: String?) { testFolderId = id }
    fun setTestParentFolderId(id: String?) { testParentFolderId = id }
    fun setParentFolderId(id: Int) { parentFolderId = id }
    fun setBatchResource(resource: String?) { batchResource = resource }
    fun setFilterVisible(visible: Boolean) { isFilterVisible = visible }
    fun setBatchResourceId(id: Int) { batchResourceId = id }
    fun setTagsList(list: ArrayList<NameId>) { tags = list }

    /**
     * A missing data or list becomes an empty list, so success never carries null.
     */
    fun fetchTags() = send(repository.fetchStudyMaterialTags("").map { it.data?.list ?: ArrayList() }, tagsState)

    /** A free-resource folder; a batch's folder when the caller named its batch. */
    fun addFolder() = send(repository.createStudyMaterialFolder(body(withTags = true)),
        if (batchResourceId > 0) createFolderState else saveFolderState)

    fun addTestFolder() = send(repository.createTestFolder(JsonObject().apply {
        addProperty("name", folderName)
        addProperty("parentFolderId", testParentFolderId)
    }), saveFolderState)

    fun addBatchFolder() = send(repository.createStudyMaterialFolder(body(withTags = true)), createFolderState)

    /**
     * updateFolder, updateBatchFolder and updateBatchResourceFolder send the same request. Only
     * the LiveData that hears back differs, and updateBatchFolder alone reports to
     * updateFolderState.
     */
    fun updateFolder(withTags: Boolean) = send(repository.updateStudyMaterialFolder(folderId, body(withTags)), folderSaveResultState)

    fun updateTestFolder(withTags: Boolean) = send(repository.updateTestFolder(testFolderId, JsonObject().apply {
        addProperty("name", folderName)
    }), folderSaveResultState)

    fun updateBatchFolder(withTags: Boolean) = send(repository.updateStudyMaterialFolder(folderId, body(withTags)), updateFolderState)

    fun updateBatchResourceFolder(withTags: Boolean) =
        send(repository.updateStudyMaterialFolder(folderId, body(withTags)), folderSaveResultState)

    /**
     * Example: name "Notes", parentFolderId 3, batchResourceId -1, batchResource null and withTags
     * false give {"name":"Notes","parentFolderId":3}.
     */
    private fun body(withTags: Boolean) = JsonObject().apply {
        addProperty("name", folderName)
        addProperty("parentFolderId", parentFolderId)
        if (batchResourceId > 0) addProperty("batchId", batchResourceId)
        batchResource?.let { addProperty("batchResource", it) }
        // The tags value is whatever StringUtils.getSelectedIds makes of the whole tag list.
        if (withTags) addProperty("tags", StringUtils.getSelectedIds(tags))
    }

    private fun send(call: Observable<*>, result: LiveData<Resource<*>>) {
        val live = result as MutableLiveData<Resource<*>>
        // setValue must run on the main thread, so send must be called from it. The loading state
        // is posted before the request starts.
        live.value = Resource.loading<Any>()
        // The work runs on the io scheduler and the result is posted back on the main thread. An
        // error is wrapped in ResourceError.
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ live.value = Resource.success(it) }, { live.value = Resource.error<Any>(ResourceError(it)) }))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
