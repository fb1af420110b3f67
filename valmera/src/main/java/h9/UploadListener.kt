package h9

import co.valmera.app.data.model.notices.history.Attachment

/** Told how an attachment upload goes. */
interface UploadListener {
    fun onProgressChanged(progress: Long)
    fun onSuccess(attachment: Attachment)
    fun onError(e: Exception)
}
