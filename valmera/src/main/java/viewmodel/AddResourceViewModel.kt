/*
 * Drives the screen that adds a YouTube video as a resource. A video id is looked up for a
 * preview, tags are loaded for batch resources, and the previewed item is saved with the selected
 * tags to one of two endpoints. Each request posts loading, then success or error, to its own
 * LiveData on the main thread. submitLink has to finish successfully before saveResource does
 * anything, because saving uses the item it stores. isFreeResource, batchDetails and
 * parentFolderId are set beforehand to choose the endpoint and folder. onCleared disposes all
 * requests together.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.resources.YoutubeItem
import co.valmera.app.ui.common.appSharability.data.AppSharingData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import s5.Resource
import javax.inject.Inject

/**
 * Adding a YouTube video as a resource, of a batch or of the free resources: the video's details
 * for a link, the tags it can carry, and saving it (the reply may hold a sharing card).
 */
class AddResourceViewModel @Inject constructor(private val repository: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    var isFreeResource = false
    var batchDetails: BatchBaseModel? = null
    /**
     * The folder the video is saved under. It is sent as it stands and is 0 when never set.
     */
    var parentFolderId = 0
    var isFilterVisible = true
    /**
     * Each tag's isSelected flag decides what appears in selectedTagsText and what goes into the
     * saved body.
     */
    var tags: ArrayList<NameId> = ArrayList()
    var youtubeItem: YoutubeItem? = null
    /**
     * Set when a lookup starts and sent as videoId on save.
     */
    private var videoId: String? = null

    /** Only a batch's videos carry tags. */
    val isBatchResource: Boolean get() = !isFreeResource

    val youtubeItemLiveData = MutableLiveData<Resource<YoutubeItem>>()
    val sharingLiveData = MutableLiveData<Resource<AppSharingData>>()
    val tagsLiveData = MutableLiveData<Resource<ArrayList<NameId>>>()

    fun loadTags() {
        tagsLiveData.value = Resource.loading()
        // A null batchDetails passes a null batch code to the repository. A reply with no data or
        // no list becomes a success with an empty list, not an error.
        disposables.add(repository.fetchStudyMaterialTags(batchDetails?.batchCode)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tagsLiveData.value = Resource.success(it.data?.list ?: ArrayList()) },
                { tagsLiveData.value = Resource.error(it) }))
    }

    /** The picked tags' names, comma separated. */
    fun selectedTagsText(): String = tags.filter { it.isSelected }.joinToString(", ") { it.itemName.orEmpty() }

    /** Looks up the video [videoId] for the preview. */
    fun submitLink(videoId: String) {
        // Stored before the request, so the id sent on save is always the last one submitted.
        this.videoId = videoId
        youtubeItemLiveData.value = Resource.loading()
        // On success youtubeItem is replaced. On error it keeps whatever an earlier lookup set.
        disposables.add(repository.fetchYoutubeVideo(videoId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ youtubeItem = it; youtubeItemLiveData.value = Resource.success(it) },
                { youtubeItemLiveData.value = Resource.error(it) }))
    }

    fun getYoutubeFolderItem(): YoutubeItem? = youtubeItem

    /** Saves the previewed video, under the title the user left, with the link [link]. */
    fun saveResource(link: String) {
        // Without a previewed item nothing is sent, and sharingLiveData keeps its last value.
        val item = youtubeItem ?: return
        val body = JsonObject().apply {
            addProperty("url", link)
            addProperty("videoId", videoId)
            // The title is read from youtubeItem's snippet at save time.
            addProperty("title", item.snippet.title)
            addProperty("parentFolderId", parentFolderId)
            // Only selected tags go in, as their item ids.
            add("tags", JsonArray().apply { tags.filter { it.isSelected }.forEach { add(it.itemId) } })
        }
        // Free resources go to the study-material endpoint. Batch resources go under the batch
        // code, which appears as null in the path when batchDetails is unset.
        val url = if (isFreeResource) "v1/study-material/videos" else "v1/batches/${batchDetails?.batchCode}/resources"
        sharingLiveData.value = Resource.loading()
        // The success value is the reply's shareability data and may be null.
        disposables.add(repository.addResource(url, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sharingLiveData.value = Resource.success(it.addResourceResponseData?.shareabilityData) },
                { sharingLiveData.value = Resource.error(it) }))
    }

    /** An ISO 8601 duration (PT1H2M3S) as 1:02:03, or 2:03 under an hour. */
    fun formatDuration(duration: String?): String {
        // matchEntire needs the whole string to match. A null duration or any other form, such as
        // P1D, returns an empty string, while PT alone matches and becomes 0:00.
        val match = Regex("PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?").matchEntire(duration ?: "") ?: return ""
        // A group that did not match comes back empty and becomes 0.
        val (h, m, s) = match.destructured.toList().map { it.toIntOrNull() ?: 0 }
        // PT1H2M3S gives 1:02:03 and PT4M5S gives 4:05. Under an hour the minutes are not padded,
        // so PT12M gives 12:00.
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
    }

    fun getBatchModel(): BatchBaseModel? = batchDetails

    /**
     * Gives the same answer as isBatchResource.
     */
    fun shouldTrackBatch() = !isFreeResource

    fun getUser(): UserBaseModel = repository.getCurrentUser()

    override fun onCleared() {
        disposables.dispose()
    }
}
