/*
 * The uploads start from show, not from construction. Each path becomes a multipart part sent
 * through the repository, one at a time in list order. The results are collected into one list and
 * handed to the listener once every upload has ended. A failed upload never stops the rest,
 * because its error is turned into a failed attachment. The cancel button disposes the running
 * chain and tells the listener.
 */
package y5

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import co.valmera.app.R
import co.valmera.app.data.model.notices.history.Attachment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import repository.ApiRepository
import java.io.File

/**
 * Uploads the local [files] one after another while it shows, then hands back one attachment per
 * file: its link when the upload worked, isUploaded 2 when it failed. Cancelling stops the uploads.
 */
class AttachmentUploadDialog(
    context: Context,
    private val files: ArrayList<String>,
    private val dataManager: ApiRepository,
    private val listener: AttachmentUploadListener
) : AlertDialog(context) {

    interface AttachmentUploadListener {
        /**
         * The dialog only calls onUploadCompleted. By default that falls through onUploadFinished
         * to onUploadComplete, so an implementer may override any one of the three.
         */
        fun onUploadCompleted(attachmentsArray: ArrayList<Attachment>) = onUploadFinished(attachmentsArray)

        /** The same call under the names the homework and test screens implement. */
        fun onUploadFinished(attachmentsArray: ArrayList<Attachment>) = onUploadComplete(attachmentsArray)

        fun onUploadComplete(attachmentsArray: ArrayList<Attachment>) {}

        fun onUploadCancelled()
    }

    private var uploads: Disposable? = null

    /** As above, [cancelable] saying whether a tap outside or back closes the dialog. */
    constructor(context: Context, files: ArrayList<String>, dataManager: ApiRepository, listener: AttachmentUploadListener, cancelable: Boolean) :
        this(context, files, dataManager, listener) {
        // Runs after the init block, so this choice replaces the init's setCancelable(false).
        setCancelable(cancelable)
    }

    init {
        setMessage(context.getString(R.string.uploading_files, files.size))
        setCancelable(false)
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel)) { _, _ ->
            uploads?.dispose()
            listener.onUploadCancelled()
        }
    }

    override fun show() {
        super.show()
        // concatMap waits for each upload to end before starting the next, which keeps the
        // attachments in file order. An empty file list completes at once with an empty list.
        uploads = Observable.fromIterable(files).concatMap { path -> upload(path) }.toList().toObservable()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { attachments ->
                dismiss()
                // The listener gets a new ArrayList built from the collected results.
                listener.onUploadCompleted(ArrayList(attachments))
            }
    }

    private fun upload(path: String): Observable<Attachment> {
        val file = File(path)
        val attachment = Attachment().apply {
            localPath = path
            fileName = file.name
            // url stays "" until a reply fills it.
            url = ""
        }
        // Every file is sent as application/octet-stream under the form field "file".
        val part = MultipartBody.Part.createFormData("file", file.name,
            file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
        return dataManager.uploadAttachment(part).map { response ->
            attachment.apply {
                url = response.getAsJsonObject("data")?.get("url")?.asString ?: ""
                // A reply without data.url counts as failed: {"data":{}} leaves url "" and
                // isUploaded 2, while a non-empty url gives 1.
                isUploaded = if (url.isEmpty()) 2 else 1
            }
        }.onErrorReturn { attachment.apply { isUploaded = 2 } }
    }
}
