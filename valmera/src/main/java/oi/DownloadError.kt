package oi

/** Why a download failed: [kind] the kind of failure, [detail] its detail (the server's status or the I/O message). */
class DownloadError(val kind: String, val detail: String?)
