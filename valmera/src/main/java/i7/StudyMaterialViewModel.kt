/*
 * Holds the state of one study-material screen. The host sets the batch, resource type and folder
 * first, because every request reads them. fetchStudyMaterial pages by offset in steps of
 * PAGE_SIZE and publishes each page with a flag saying whether it replaces the list. The other
 * actions go through send, which posts loading, then either success with the mapped value or
 * error, to each action's own LiveData. All subscriptions share one CompositeDisposable, which is
 * disposed in onCleared.
 */
package i7

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.freeresources.MultilevelFolderResponse
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.utils.AppConstants
import com.google.gson.JsonArray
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
 * The study material of one folder (free resources, or a batch's material): its pages of folders
 * and attachments, and the tutor's actions on them (rename, delete, upload, the batch's link).
 */
class StudyMaterialViewModel @Inject constructor(
    private val context: Context,
    private val repository: ApiRepository
) : ViewModel() {

    /** A renamed attachment: its new name, its row, and the server's message. */
    class RenameModel(val updatedName: String, val renamedItemPosition: Int, val responseMessage: String?)

    private val disposables = CompositeDisposable()
    private val folderList = MutableLiveData<Resource<Pair<MultilevelFolderResponse.MultilevelFolder?, Boolean>>>()
    private val externalLink = MutableLiveData<Resource<Pair<String?, Boolean>>>()
    private val attachmentsUpload = MutableLiveData<Resource<*>>()
    private val deleteAttachment = MutableLiveData<Resource<*>>()
    private val deleteFolder = MutableLiveData<Resource<*>>()
    private val tags = MutableLiveData<Resource<*>>()
    private val rename = MutableLiveData<Resource<RenameModel>>()

    /**
     * All three start at zero. The fetch and the upload body both read them, so their setters must
     * run before the first call.
     */
    private var batchId = 0
    private var resourceType = 0
    private var folderId = 0
    private var filterEnabled = true
    /**
     * Guards paging: true from the start of a fetch until its reply or error arrives.
     */
    private var loading = false
    private var moreItems = true
    /**
     * The number of items already received, sent as the next request's offset. Folders and
     * attachments both add to it.
     */
    private var offset = 0

    fun getFolderListLiveData(): LiveData<Resource<Pair<MultilevelFolderResponse.MultilevelFolder?, Boolean>>> = folderList
    fun getExternalLinkLiveData(): LiveData<Resource<Pair<String?, Boolean>>> = externalLink
    fun getAttachmentsUploadLiveData(): LiveData<Resource<*>> = attachmentsUpload
    fun getDeleteAttachmentLiveData(): LiveData<Resource<*>> = deleteAttachment
    fun getDeleteFolderLiveData(): LiveData<Resource<*>> = deleteFolder
    fun getTagsLiveData(): LiveData<Resource<*>> = tags
    fun getRenameLiveData(): LiveData<Resource<RenameModel>> = rename

    fun setBatchId(batchId: Int) { this.batchId = batchId }
    fun setResourceType(resourceType: Int) { this.resourceType = resourceType }
    fun setFolderId(folderId: Int) { this.folderId = folderId }
    fun setFilterEnabled(filterEnabled: Boolean) { this.filterEnabled = filterEnabled }
    fun isFilterEnabled() = filterEnabled
    fun isLoading() = loading
    fun hasMoreItems() = moreItems

    fun getDataManager(): ApiRepository = repository
    fun getCurrentUser(): UserBaseModel = repository.getCurrentUser()
    fun isTutor() = repository.getUserType() == AppConstants.UserType2.TUTOR.value
    fun isParentLogin() = repository.getUserType() == AppConstants.UserType2.PARENT.value
    fun isGuest() = repository.getUserType() == AppConstants.UserType2.GUEST.value

    /** The organisation's own tutors manage free resources; sub-admins do not. */
    fun hasAdminPermission() = !repository.isSubAdmin()

    /** The batch's owner, or a co-owner allowed to manage its resources. */
    fun canEditBatch(batch: BatchList, coownerSettings: BatchCoownerSettings?): Boolean =
        batch.ownerUserId == repository.getUserId() ||
            (coownerSettings ?: batch.batchCoownerSettings)?.resourceManagementPermission == AppConstants.YesNo.YES.value

    /**
     * Returns the given permission names as an array, in the form a permission request takes.
     */
    fun getPermissions(vararg permissions: String): Array<String> = arrayOf(*permissions)

    /**
     * Reads the current WRITE_EXTERNAL_STORAGE grant for the app's context on every call, so the
     * result reflects grants made since the last check.
     */
    fun isStoragePermissionGranted() = ContextCompat.checkSelfPermission(
        context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /** A page of the folder; [resetPage] starts again from the first page. */
    fun fetchStudyMaterial(resetPage: Boolean, tags: String?, search: String?, sortBy: String?) {
        if (resetPage) {
            offset = 0
            moreItems = true
        }
        loading = true
        // Uses setValue, so fetchStudyMaterial has to be called on the main thread.
        folderList.value = Resource.loading()
        disposables.add(repository.fetchStudyMaterial(resourceType, batchId, folderId, offset, PAGE_SIZE, tags, search, sortBy)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading = false
                val folder = it.data
                // A page counts its folders and attachments together. E.g. 12 folders and 8 files
                // make 20, which equals PAGE_SIZE, so another page is expected; 15 in all ends
                // paging. A null folder counts as 0.
                val count = (folder?.folders?.size ?: 0) + (folder?.attachments?.size ?: 0)
                offset += count
                moreItems = count >= PAGE_SIZE
                // The reset flag travels with the data, so the observer knows whether to replace
                // the list or append to it.
                folderList.value = Resource.success(Pair(folder, resetPage))
            }, {
                loading = false
                // On failure, offset and moreItems keep their values, so the next call retries the
                // same offset.
                folderList.value = Resource.error(ResourceError(it))
            }))
    }

    /**
     * it.data!! turns a reply without data into an error posted to tags, not a success carrying
     * null.
     */
    fun fetchTags(batchCode: String?) = send(repository.fetchStudyMaterialTags(batchCode).map { it.data!! }, tags)

    /**
     * The new name and the row are known before the call, so a success carries them together with
     * the server's message.
     */
    fun renameAttachment(attachmentId: Int, fileName: String, position: Int) =
        send(repository.renameStudyMaterialAttachment(attachmentId, fileName)
            .map { RenameModel(fileName, position, it.message) }, rename)

    /** An empty [link] removes the batch's link. */
    fun saveExternalLink(batchCode: String?, link: String, isEdit: Boolean) =
        send(repository.saveStudyMaterialLink(batchCode, link).map { Pair<String?, Boolean>(link, isEdit) }, externalLink)

    /**
     * Only the attachment's id is sent; a success posts the repository's reply as it is.
     */
    fun deleteAttachment(attachment: Attachment) =
        send(repository.deleteStudyMaterialAttachment(attachment.id), deleteAttachment)

    fun deleteFolder(folderId: Int) = send(repository.deleteStudyMaterialFolder(folderId), deleteFolder)

    /** Adds the uploaded files to this folder. */
    fun uploadAttachments(attachments: ArrayList<Attachment>) {
        // The body carries the folder, batch and resource type last set on this view model, so
        // uploads go to that folder. Each file sends its name, url and format; Gson writes a null
        // value as JSON null.
        val body = JsonObject().apply {
            addProperty("folderId", folderId)
            addProperty("batchId", batchId)
            addProperty("resourceType", resourceType)
            add("attachments", JsonArray().apply {
                attachments.forEach { a ->
                    add(JsonObject().apply {
                        addProperty("fileName", a.fileName)
                        addProperty("url", a.url)
                        addProperty("format", a.format)
                    })
                }
            })
        }
        send(repository.addStudyMaterialAttachments(body), attachmentsUpload)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> send(call: Observable<T>, result: MutableLiveData<out Resource<*>>) {
        // The cast lets one helper post to LiveData holding any Resource type. It is correct only
        // because each caller pairs its Observable with a LiveData of the matching item type, e.g.
        // rename with RenameModel.
        val live = result as MutableLiveData<Resource<T>>
        // Loading is posted before the subscription starts, so observers see it before any result.
        live.value = Resource.loading()
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ live.value = Resource.success(it) }, { live.value = Resource.error(ResourceError(it)) }))
    }

    override fun onCleared() {
        // Dispose rather than clear: the view model is finished, and RxJava disposes at once
        // anything added to a disposed container.
        disposables.dispose()
    }

    companion object {
        /**
         * Both the request's limit and the page-is-full test in fetchStudyMaterial use this value.
         */
        private const val PAGE_SIZE = 20
    }
}
