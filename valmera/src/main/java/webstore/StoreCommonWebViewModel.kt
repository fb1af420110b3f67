/*
 * Keeps, per content id, the download state and the saved file path the app has learned, and
 * answers the store page's questions from them through LiveData the screen forwards to the page.
 * The page's last list request is remembered, so a later content change or a reload can answer it
 * again without the page asking. The access token and organization details are read from the
 * repository on each access.
 */
package webstore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.AppConfig
import repository.ApiRepository
import javax.inject.Inject

/**
 * The store web view's state: the page's link, whether the page asked for the back key, the access token it
 * asks for, and the download state of the contents the page hands over (-1 none, 1 started, 3 downloaded).
 */
open class StoreCommonWebViewModel @Inject constructor(val apiRepository: ApiRepository) : ViewModel() {
    val downloadProgressData = MutableLiveData<JsonObject?>()
    val offlineDownloadListData = MutableLiveData<JsonArray?>()
    val accessTokenData = MutableLiveData<String?>()

    private var backEvent = false
    private var selectedCourseId: String? = null
    /**
     * Kept in order of first save, which fixes the id order of a forced list in fetchContent.
     */
    private val contents = LinkedHashMap<String, ContentBaseModel>()
    /**
     * Keys are ids as strings, the same form fetchOfflineDownloadList reads from the page.
     */
    private val statuses = HashMap<String, Int>()
    private val files = HashMap<String, String>()
    private var lastListRequest: String? = null

    val organizationDetails: OrganizationDetails?
        get() = apiRepository.getOrganizationDetails()

    val accessToken: String?
        get() = apiRepository.getAccessToken()

    /** The page's link: an absolute link as it is, a relative one on the app's server; "" for none. */
    fun resolveUrl(url: String?): String {
        if (url.isNullOrBlank()) return ""
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        // Example: a base ending in "/" joined with "/store" has its slashes trimmed on both
        // sides, so the result holds a single slash between them.
        return AppConfig.getBaseUrl().trimEnd('/') + "/" + url.trimStart('/')
    }

    /** The page said it handles the back key itself. */
    fun addBackEvent() {
        backEvent = true
    }

    fun hasBackEvent(): Boolean = backEvent

    /** The page asked for the access token: it gets the one the app holds. */
    fun refreshAccessToken() {
        accessTokenData.value = accessToken
    }

    /**
     * True only while the repository holds a non-empty access token.
     */
    fun getCanDownload(): Boolean = !accessToken.isNullOrEmpty()

    fun selectCourse(courseId: String) {
        selectedCourseId = courseId
    }

    fun getDownloadStatus(id: String): Int = statuses[id] ?: -1

    fun markDownloadStarted(id: String) {
        statuses[id] = 1
    }

    fun saveContent(content: ContentBaseModel) {
        // A content with a null id is ignored. Otherwise its state replaces any earlier one,
        // including a started mark.
        val id = content.id?.toString() ?: return
        contents[id] = content
        statuses[id] = content.status
    }

    fun saveDownloadedFile(content: ContentBaseModel, filePath: String) {
        saveContent(content)
        content.id?.let { files[it.toString()] = filePath }
    }

    /** A content of the course changed state on this device: the page hears the offline list again. */
    fun updateCourseContent(courseId: Int?, id: Int?, type: Int?) {
        // The arguments are not read, and nothing is sent before the page has asked for a list.
        lastListRequest?.let { fetchOfflineDownloadList(it) }
    }

    /**
     * The page asks which of its contents (a JSON array of ids, or of objects with an id) are on this device:
     * it hears back those with a download state, each with its id, state and saved file.
     */
    fun fetchOfflineDownloadList(list: String) {
        // The request is stored before parsing, so even a list that fails to parse is the one
        // replayed later.
        lastListRequest = list
        val ids = try {
            // A number id reads as its string, so [5, {"id": 7}] gives the ids "5" and "7".
            JsonParser.parseString(list).asJsonArray.map { if (it.isJsonObject) it.asJsonObject.get("id").asString else it.asString }
        } catch (e: Exception) {
            return
        }
        val result = JsonArray()
        for (id in ids) {
            // Ids with no known state are left out. With states {"5": 1}, the list above yields
            // only [{"id":"5","status":1}], plus a filePath if one was saved.
            val status = statuses[id] ?: continue
            result.add(JsonObject().apply {
                addProperty("id", id)
                addProperty("status", status)
                files[id]?.let { addProperty("filePath", it) }
            })
        }
        offlineDownloadListData.value = result
    }

    /** Sends the page the contents' states again (forced: even when it has not asked for a list yet). */
    fun fetchContent(force: Boolean) {
        // With no stored request and no force, nothing is sent.
        val request = lastListRequest ?: if (force) JsonArray().apply { contents.keys.forEach { add(it) } }.toString() else return
        fetchOfflineDownloadList(request)
    }

    fun reloadData() = fetchContent(true)

    /**
     * A null id or url is written as JSON null.
     */
    fun buildDownloadProgress(id: Int?, url: String?, state: Int, progress: Int): JsonObject = JsonObject().apply {
        addProperty("id", id)
        addProperty("url", url)
        addProperty("state", state)
        addProperty("progress", progress)
    }
}
