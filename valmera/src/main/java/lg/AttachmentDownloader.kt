/*
 * Maps attachments to files in app storage and downloads them with OkHttp, each call on a new
 * thread, posting results back through a main-looper Handler. getLocalFile places files under an
 * Attachments folder chosen by a download path, while getFile puts them flat in the app's
 * Downloads folder. A failed download deletes the partial file before reporting.
 */
package lg

import android.content.Context
import android.os.Handler
import android.os.Looper
import co.valmera.app.data.model.notices.history.Attachment
import config.AppConfig
import h9.DownloadCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/** Saves attachments in the download folder, finds them there, and makes the files voice notes are recorded into. */
object AttachmentDownloader {
    /**
     * Callbacks posted through this handler run on the main thread.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * Where [attachment] is (or would be) saved in [downloadPath]: a folder, or a key (a content
     * id) naming a folder under the app's downloads.
     */
    fun getLocalFile(context: Context, attachment: Attachment, downloadPath: String?): File? {
        // Takes the first non-empty value of modifiedFileName, fileName and the link's last path
        // part without its query, so a url "docs/report.pdf?v=2" gives "report.pdf". When none of
        // them is present, the result is null.
        val name = attachment.modifiedFileName?.takeIf { it.isNotEmpty() }
            ?: attachment.fileName?.takeIf { it.isNotEmpty() }
            ?: attachment.url?.substringBefore('?')?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }
            ?: return null
        // A null path gives null, and an absolute path is the folder itself. Any other path goes
        // under Attachments in external app storage, or in internal files when that is
        // unavailable, so CHAT_FOLDER gives Attachments/Chat.
        val dir = File(downloadPath ?: return null)
        return File(if (dir.isAbsolute) dir else File(context.getExternalFilesDir(null) ?: context.filesDir, "Attachments/$downloadPath"), name)
    }

    /** Where a chat message's [attachment] is (or would be) saved: the app's chat downloads. */
    fun getLocalFile(context: Context, attachment: Attachment): File? = getLocalFile(context, attachment, CHAT_FOLDER)

    /** The folder, under the app's downloads, of chat attachments. */
    const val CHAT_FOLDER = "Chat"

    /**
     * Also false when no file can be named; an empty file counts as downloaded.
     */
    fun isDownloaded(context: Context, attachment: Attachment, downloadPath: String?) =
        getLocalFile(context, attachment, downloadPath)?.exists() == true

    /** The copy of [attachment] kept for one source ([sourceKey] and [suffix]) of a content. */
    fun getSourceLocalFile(context: Context, attachment: Attachment, contentId: String?, sourceKey: String?, suffix: String?) =
        getLocalFile(context, attachment, "$contentId/$sourceKey$suffix")

    fun isSourceDownloaded(context: Context, attachment: Attachment, contentId: String?, sourceKey: String?, suffix: String?) =
        isDownloaded(context, attachment, "$contentId/$sourceKey$suffix")

    fun downloadFromSource(context: Context, attachment: Attachment, contentId: String?, sourceKey: String?, suffix: String?,
                           callback: DownloadCallback) = download(context, attachment, "$contentId/$sourceKey$suffix", callback)

    /** Downloads [attachment] off the main thread; the callback hears on the main thread. */
    fun download(context: Context, attachment: Attachment, downloadPath: String?, callback: DownloadCallback) {
        val file = getLocalFile(context, attachment, downloadPath)
        val link = attachment.url
        // These failures reach onError at once on the caller's thread, while later failures go
        // through onFailure on the main thread.
        if (file == null || link.isNullOrEmpty()) {
            callback.onError("no link")
            return
        }
        // A relative link is joined to the base with exactly one slash: base ".../media/" and link
        // "/a.pdf" give ".../media/a.pdf". Links starting with http, https included, are used as
        // they are.
        val url = if (link.startsWith("http")) link else AppConfig.multimediaUrl.trimEnd('/') + "/" + link.trimStart('/')
        Thread {
            try {
                file.parentFile?.mkdirs()
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code)
                    response.body!!.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                }
                main.post { callback.onSuccess(file.absolutePath) }
            } catch (e: Exception) {
                file.delete()
                main.post { callback.onFailure(e.message.orEmpty()) }
            }
        }.start()
    }

    /** The file that [path] (a name, or a link whose last part names it) is saved as in the app's downloads (receipts). */
    fun getFile(context: Context, path: String): File {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the internal
        // fallback. The file name is the part after the last slash, with any query dropped.
        val dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "downloads")
        dir.mkdirs()
        return File(dir, path.substringBefore('?').substringAfterLast('/'))
    }

    /** The folder the app saves its downloads in (null when it cannot be made). */
    fun getDownloadDirectory(context: Context): String? = getFile(context, "x").parentFile?.absolutePath

    /** Where a download named [fileName] is saved. */
    fun getDownloadedFile(context: Context, fileName: String): File? = getFile(context, fileName)

    /** The folder downloads are saved in (the worker's zip files). */
    fun getDownloadDirPath(context: Context): String = getFile(context, "x").parentFile!!.absolutePath

    /** The file a store page attachment is saved as in the app's downloads. */
    fun getDownloadedFile(context: Context, attachment: Attachment): File =
        getFile(context, attachment.fileName?.takeIf { it.isNotEmpty() } ?: attachment.url.orEmpty())

    fun isAlreadyDownloaded(context: Context, attachment: Attachment): Boolean =
        getDownloadedFile(context, attachment).let { it.exists() && it.length() > 0 }

    /**
     * Downloads a store page attachment into the app's downloads off the main thread, telling [listener]
     * on the main thread of its progress (percent of the size the server gives) and of the saved file.
     */
    fun download(context: Context, attachment: Attachment, allowOutsideApp: Int?, listener: h9.DownloadListener) {
        // An empty or null link fails at once through onFailed on the caller's thread.
        val link = attachment.url.orEmpty()
        val id = attachment.id
        if (link.isEmpty()) {
            listener.onFailed(id, link, "no link")
            return
        }
        val file = getDownloadedFile(context, attachment)
        val url = if (link.startsWith("http")) link else AppConfig.multimediaUrl.trimEnd('/') + "/" + link.trimStart('/')
        Thread {
            try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code)
                    val body = response.body!!
                    // contentLength is -1 when the server sends no length, and percent then stays
                    // 0.
                    val total = body.contentLength()
                    var done = 0L
                    var lastPercent = -1
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                // Progress is posted only when the whole percent changes. A
                                // 1,000,000-byte body takes at least 123 reads of up to 8192 bytes
                                // but posts at most 101 updates, one per value from 0 to 100.
                                val percent = if (total > 0) (done * 100 / total).toInt() else 0
                                if (percent != lastPercent) {
                                    lastPercent = percent
                                    // done keeps changing on this thread, so its value is copied
                                    // before the posted lambda captures it.
                                    val bytes = done
                                    main.post { listener.onProgress(id, link, bytes, total, percent) }
                                }
                            }
                        }
                    }
                }
                main.post { listener.onSuccess(id, link, file.absolutePath) }
            } catch (e: Exception) {
                file.delete()
                main.post { listener.onFailed(id, link, e.message) }
            }
        }.start()
    }

    /** A new file to record a voice note into, or null when none can be made. */
    fun createAudioFile(context: Context): File? = try {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "Audio").apply { mkdirs() }
        // The name carries the current time in milliseconds. createNewFile returns false without
        // throwing when that name already exists, so the File is returned either way; any
        // exception gives null.
        File(dir, "AUD_" + System.currentTimeMillis() + ".m4a").apply { createNewFile() }
    } catch (e: Exception) {
        null
    }
}
