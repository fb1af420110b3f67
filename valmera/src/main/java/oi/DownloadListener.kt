package oi

/** Told when a [DownloadRequest2] ends: [a] when the file is complete, [b] with the failure. */
interface DownloadListener {
    fun a() = onComplete()

    fun b(error: DownloadError) = onError(error)

    /** The same two calls under the names the profile editor implements. */
    fun onComplete() {}
    fun onError(error: DownloadError) {}
}
