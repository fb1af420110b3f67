/*
 * Runs a blocking OkHttp call on a new thread, streams a successful body into the target file, and
 * turns a failure into a DownloadError value. The outcome is posted back through a main-looper
 * Handler, so listeners never run on the download thread.
 */
package oi

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads one URL into dirPath/fileName on a background thread and reports the end on the main
 * thread. Built with create(url, dir, name).build(), started with start(listener).
 */
class DownloadRequest2 private constructor(private val url: String?, private val dirPath: String, private val fileName: String) {

    class Builder internal constructor(private val url: String?, private val dirPath: String, private val fileName: String) {
        fun build(): DownloadRequest2 = DownloadRequest2(url, dirPath, fileName)
    }

    fun start(listener: DownloadListener) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            // A null result means the file was written; any other value is the failure to report.
            val error = try {
                // A null URL becomes empty text, which OkHttp rejects with an
                // IllegalArgumentException, caught below as a connection error.
                client.newCall(Request.Builder().url(url ?: "").build()).execute().use { response ->
                    if (!response.isSuccessful) DownloadError("Server error", response.code.toString())
                    else {
                        // Creates or overwrites the file. A missing directory throws an I/O error,
                        // which is then reported as a connection error.
                        File(dirPath, fileName).outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                        null
                    }
                }
            } catch (e: IOException) {
                DownloadError("Connection error", e.message)
            } catch (e: IllegalArgumentException) {
                DownloadError("Connection error", e.message)
            }
            main.post { if (error == null) listener.onComplete() else listener.onError(error) }
        }.start()
    }

    companion object {
        /**
         * One client is shared by every request and built on first use.
         */
        private val client by lazy { OkHttpClient() }

        @JvmStatic
        fun create(url: String?, dirPath: String, fileName: String): Builder = Builder(url, dirPath, fileName)
    }
}
