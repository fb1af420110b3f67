package h9

/** Told how an attachment download of the store page goes (on the main thread): progress, saved, or failed. */
abstract class DownloadListener {
    open fun onProgress(id: Int, url: String, downloadedBytes: Long, totalBytes: Long, percent: Int) {}
    open fun onSuccess(id: Int, url: String, filePath: String?) {}
    open fun onFailed(id: Int, url: String, errorMsg: String?) {}
    open fun onError(id: Int, url: String, errorMsg: String?) {}
}
