package oi

/** Told when a [DownloadRequest2] ends: [a] when the file is complete, [b] with the failure. */
interface DownloadListener {
    fun a()

    fun b(error: DownloadError)
}
