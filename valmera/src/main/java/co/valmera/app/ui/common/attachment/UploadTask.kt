/*
 * Runs one job on an AsyncTask worker thread. doInBackground reads the job id and fields from the
 * Message, uploads each file synchronously, then passes the finished body and a relative URL to
 * the Callback. setCallback must be called before execute: with no callback the job ends at once
 * and reports nothing. The Callback owns the notification for the job id and decides how the final
 * request is sent.
 */
package co.valmera.app.ui.common.attachment

import android.content.Context
import android.os.AsyncTask
import android.os.Message
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import repository.ApiRepository
import java.io.File

/**
 * One upload job of AttachmentUploadService: uploads the job's local files ("PARAM_PHOTOS"), puts
 * the first one's link into the request body ("PARAM_JSON_OBJECT") as imageUrl, then hands the
 * request for "PARAM_API_TAG" to the callback, reporting progress in the service's notification.
 */
@Suppress("DEPRECATION")
class UploadTask(private val dataManager: ApiRepository) : AsyncTask<Message, Void, Unit>() {

    /** The service side of an upload job. */
    interface Callback {
        /** [type] 1: in progress, 2: done, 3: failed; [id] is the job's notification. */
        fun updateNotification(type: Int, id: Int, message: String?, title: String?)

        /**
         * Receives the job id, the finished body, the API tag in the method parameter, the
         * relative URL from urlFor and the content type.
         */
        fun dispatchRequest(what: Int, httpObject: JsonObject, method: String, url: String, contentType: String)

        fun onTaskComplete(serviceId: Int)

        fun getContext(): Context

        fun resolveFile(file: File): File
    }

    /**
     * Stays null until setCallback is called; doInBackground reads it once at its start.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun doInBackground(vararg params: Message) {
        val message = params[0]
        // Without a callback the job stops here, before any notification or onTaskComplete.
        val callback = callback ?: return
        // arg1 is the job id, used both as the notification id and as the id handed to
        // onTaskComplete.
        val what = message.arg1
        val bundle = message.data
        val title = bundle.getString("PARAM_NOTIF_TITLE")
        // With no API tag the job completes at once, without showing a notification.
        val apiTag = bundle.getString("PARAM_API_TAG") ?: return callback.onTaskComplete(what)
        // A missing body becomes an empty object, so imageUrl can still be added to it.
        val body = Gson().fromJson(bundle.getString("PARAM_JSON_OBJECT") ?: "{}", JsonObject::class.java)
        callback.updateNotification(1, what, null, title)
        try {
            val photos = bundle.getStringArrayList("PARAM_PHOTOS") ?: ArrayList()
            // map is eager, so every file is uploaded in order before firstOrNull runs. Three
            // photos mean three uploads, but only the first link becomes imageUrl; no photos
            // leaves the body without imageUrl.
            photos.map { upload(callback.resolveFile(File(it))) }.firstOrNull()?.let { body.addProperty("imageUrl", it) }
        } catch (e: Exception) {
            // Any failure, whether a thrown upload error or a missing link, marks the job failed
            // and ends it without dispatching the request.
            callback.updateNotification(3, what, e.message, title)
            callback.onTaskComplete(what)
            return
        }
        // This is reached only when every upload succeeded. Here the task calls dispatchRequest
        // and not onTaskComplete.
        callback.dispatchRequest(what, body, apiTag, urlFor(apiTag, bundle.getString("PARAM_ID")), "application/json")
    }

    /** The uploaded file's link. */
    private fun upload(file: File): String {
        // The form part is always named "file" and sent as an octet stream, whatever the file's
        // real type.
        val part = MultipartBody.Part.createFormData("file", file.name,
            file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
        // blockingFirst holds the worker thread until the first response arrives, and its error is
        // thrown into the caller's catch.
        val response = dataManager.uploadAttachment(part).blockingFirst()
        // The link is read from data.url; without it the exception sends the job down the failure
        // path.
        return response.getAsJsonObject("data")?.get("url")?.asString
            ?: throw IllegalStateException("The upload returned no link")
    }

    /**
     * An unknown tag maps to an empty path. Editing a notification with no id falls back to the
     * create path.
     */
    private fun urlFor(apiTag: String, id: String?) = when (apiTag) {
        "API_CREATE_NEW_NOTIFICATION" -> "v1/notifications"
        "API_CREATE_EDIT_NEW_NOTIFICATION" -> if (id == null) "v1/notifications" else "v1/notifications/$id"
        "API_UPDATE_HW" -> "v1/homework/$id"
        "API_CREATE_TUTOR_HW" -> "v1/homework"
        "API_CREATE_FREE_RES_FOLDER" -> "v1/study-material/folders"
        else -> ""
    }
}
