/*
 * Uploads a single file to the multimedia server's attachments endpoint on a new background thread
 * and reports the outcome on the main thread. Callers build the task, set a listener with
 * setListener or setUploadListener, then call execute. execute reads the saved access token, sends
 * a multipart form holding the file and the user's id, and parses the reply's "data" object into
 * an Attachment. Every listener call is posted to the main looper and checks the cancelled flag
 * when it runs, so cancel also silences results that were already posted but not yet delivered.
 */
package lg

import android.content.Context
import android.os.Handler
import android.os.Looper
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.notices.history.Attachment
import com.google.gson.Gson
import com.google.gson.JsonObject
import config.AppConfig
import h9.UploadListener
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Uploads one file as the [user]'s attachment (multipart "file" to the multimedia server, with the
 * session's access token) off the main thread, and tells the listener on the main thread.
 */
class AttachmentUploadTask(private val file: File, private val user: UserBaseModel?) {
    /** The signed-in user's upload. */
    constructor(file: File, dataManager: repository.ApiRepository) : this(file, dataManager.getCurrentUser())

    /** The signed-in user's upload; the sign-up form's photo passes its profile flag, which the upload does not change. */
    constructor(file: File, dataManager: repository.ApiRepository, isProfilePic: Boolean) : this(file, dataManager)

    @Volatile
    private var cancelled = false

    private var listener: UploadListener? = null
    /**
     * Tied to the main looper, so every listener callback runs on the UI thread whatever thread
     * execute was called from.
     */
    private val main = Handler(Looper.getMainLooper())

    fun setListener(listener: UploadListener?) {
        this.listener = listener
    }

    /** A listener of the [upload.UploadListener] form (the sign-up form's). */
    fun setUploadListener(listener: upload.UploadListener) = setListener(object : UploadListener {
        // Adapts the sign-up form's listener: onProgressChanged maps to onProgress and onError to
        // onFailure, with onSuccess passed straight through.
        override fun onProgressChanged(progress: Long) = listener.onProgress(progress)
        override fun onSuccess(attachment: Attachment) = listener.onSuccess(attachment)
        override fun onError(e: Exception) = listener.onFailure(e)
    })

    /** Drops the result: the listener hears nothing more. */
    fun cancel(mayInterrupt: Boolean) {
        // Only raises the flag, so the HTTP call keeps running to the end and only the listener
        // calls are dropped.
        cancelled = true
    }

    fun execute(vararg params: Void?) {
        // Each call starts its own thread, so calling execute twice sends the file twice.
        Thread {
            try {
                // A missing token reads as null and goes out as an empty access-token header, so
                // the server, not this code, rejects an unsigned request.
                val token = ValmeraApplication.getInstance().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
                    .getString("PREF_KEY_ACCESS_TOKEN", null)
                // The part's name is the file's own name, and the content type is always
                // application/octet-stream whatever the file holds; a null user is sent as userId
                // -1.
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
                    .addFormDataPart("userId", (user?.id ?: -1).toString())
                    .build()
                val request = Request.Builder().url(AppConfig.multimediaUrl + "v1/attachments").post(body)
                    .header("access-token", token.orEmpty()).build()
                // use closes the response on every path, including the throw on a non-2xx status.
                OkHttpClient().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw java.io.IOException("Upload failed: HTTP " + response.code)
                    // A missing body or a reply with no "data" key fails inside these two lines,
                    // and the catch reports that as onError as well.
                    val data = Gson().fromJson(response.body?.string(), JsonObject::class.java).get("data")
                    val attachment = Gson().fromJson(data, Attachment::class.java)
                    // Progress is reported once, as the file's full length, just before success;
                    // there is no progress while the upload is in flight.
                    main.post { if (!cancelled) { listener?.onProgressChanged(file.length()); listener?.onSuccess(attachment) } }
                }
            } catch (e: Exception) {
                // Catches every Exception from token lookup, body building, the network and
                // parsing, so the listener hears exactly one of onSuccess or onError unless the
                // task is cancelled.
                main.post { if (!cancelled) listener?.onError(e) }
            }
        }.start()
    }
}
