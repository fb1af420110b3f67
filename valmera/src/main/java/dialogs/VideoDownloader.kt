/*
 * Streams a URL's body into a file on a worker thread behind a cancelable progress dialog, and
 * reports the outcome on the main thread. The caller must show the returned dialog, because the
 * download only starts in its show listener. Cancelling marks the run and reports onCancel at
 * once. The thread still runs to its end, but its result is then dropped without any callback.
 */
package dialogs

import android.app.Activity
import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import lg.AttachmentDownloader
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/** Downloads a grow video into the app's downloads under a file name, showing a progress dialog while it runs. */
object VideoDownloader {
    interface DownloadCallback {
        fun onSuccess(file: File)
        fun onCancel()
        fun onError(e: String?, code: Int)
    }

    /** Error code of a download whose file could not be written (the caller retries it under another name). */
    const val ERROR_FILE = 1001

    fun download(activity: Activity, fileName: String, url: String, callback: DownloadCallback): ProgressDialog {
        val dialog = ProgressDialog(activity)
        dialog.setMessage(fileName)
        dialog.setCancelable(true)
        var cancelled = false
        dialog.setOnCancelListener { cancelled = true; callback.onCancel() }
        dialog.setOnShowListener {
            val main = Handler(Looper.getMainLooper())
            val file = AttachmentDownloader.getFile(activity, fileName)
            Thread {
                var error: Exception? = null
                var code = 0
                try {
                    // A non-2xx reply throws before the inner try, so the code stays 0: a 404 ends
                    // as onError("HTTP 404", 0).
                    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code)
                        try {
                            response.body!!.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                        } catch (e: java.io.IOException) {
                            // Only a failed copy removes the partial file and reports ERROR_FILE.
                            file.delete()
                            code = ERROR_FILE
                            throw e
                        }
                    }
                } catch (e: Exception) {
                    error = e
                }
                // Posting to the main looper keeps the dialog and the callback on the UI thread,
                // where cancelled is also set.
                main.post {
                    if (!cancelled) {
                        dialog.dismiss()
                        if (error == null) callback.onSuccess(file) else callback.onError(error?.message, code)
                    }
                }
            }.start()
        }
        return dialog
    }
}
