/*
 * Progress arrives as a nullable Long; the end of the upload comes as an Attachment or an
 * Exception.
 */
package upload

import co.valmera.app.data.model.notices.history.Attachment

/** Hears how an upload goes (the sign-up form's photo). */
interface UploadListener {
    fun onProgress(progress: Long?)
    fun onSuccess(attachment: Attachment)
    fun onFailure(e: Exception)
}
