/*
 * Declares the two end callbacks a download reports on the main thread.
 */
package oi

/** Told when a [DownloadRequest2] ends: [onComplete] when the file is complete, [onError] with the failure. */
interface DownloadListener {
    fun onComplete()

    fun onError(error: DownloadError)
}
