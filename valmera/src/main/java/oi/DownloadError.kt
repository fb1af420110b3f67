package oi

/** Why a download failed: [a] the kind of failure, [b] its detail (the server's status or the I/O message). */
class DownloadError(private val kind: String, private val detail: String?) {
    fun a(): String = kind

    fun b(): String? = detail
}
