/*
 * Runs one notice send on a background thread. doInBackground reads the Message's Bundle, copies
 * each attached file through the listener and uploads it, collecting the links per kind. It then
 * picks the listener call that posts the notice. The listener must be set with setListener before
 * execute, since a null listener ends the task at once without stopping the service. Progress goes
 * to showNotification at the start and after each upload, and any failure ends the send through
 * stopService.
 */
package co.valmera.app.ui.tutor.batchdetails.announcements.sendservice

import android.os.AsyncTask
import android.os.Message
import attendance.AttendanceIdList
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.notices.history.Attachment
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import repository.ApiRepository
import java.io.File

/**
 * One send of SendNewNoticeService: uploads the notice's photos, documents and audios one by one
 * (showing "uploading n/total"), then hands the notice with the uploaded links to the listener,
 * by where it goes: several batches, an online course, one batch, or an edit of a sent notice.
 * Each listener call's first argument is the send's start id, which keys its notification.
 */
@Suppress("DEPRECATION")
class SendNoticeTask(private val noticeApi: ApiRepository) : AsyncTask<Message, Void, Unit>() {

    /** The service side of a send. */
    interface Listener {
        fun startSendingNotice(type: Int, batchIdList: ArrayList<BatchBaseModel>, photoIds: ArrayList<String>, documentIds: ArrayList<String>,
                               audioIds: ArrayList<String>, description: String, idList: AttendanceIdList, attachment: Boolean)

        fun sendNoticeToBatch(type: Int, id: Int, photoIds: ArrayList<String>, documentIds: ArrayList<String>, audioIds: ArrayList<String>,
                              description: String, attendanceIds: AttendanceIdList, attachment: Boolean)

        fun sendNoticeWithAttachments(type: Int, id: String, photoIds: ArrayList<String>, documentIds: ArrayList<String>, audioIds: ArrayList<String>,
                                      attachments: ArrayList<Attachment>, description: String, attendanceIds: AttendanceIdList,
                                      attachment: Boolean, startId: Int)

        fun copyAttachmentFile(src: File): File

        fun uploadNotice(type: Int, f: String, photoIds: ArrayList<String>, documentIds: ArrayList<String>, audioIds: ArrayList<String>,
                         description: String, idList: AttendanceIdList, isUploadingAttachment: Boolean)

        fun stopService(startId: Int)

        fun showNotification(categoryEnabled: Boolean, type: Int, startId: Int, batchIdList: ArrayList<BatchBaseModel>?,
                             photoIds: ArrayList<String>, documentIds: ArrayList<String>, audioIds: ArrayList<String>,
                             description: String, idList: AttendanceIdList)
    }

    /**
     * Read once into a local at the start of doInBackground, so a later setListener does not
     * change a running send.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun doInBackground(vararg params: Message) {
        val listener = listener ?: return
        // arg1 carries the start id, and the Bundle carries the notice.
        val startId = params[0].arg1
        // Without a Bundle there is nothing to send, so the service is told to stop for this start
        // id.
        val args = params[0].data ?: return listener.stopService(startId)
        val description = args.getString("param_message").orEmpty()
        // Missing lists read as empty, so a notice without attachments skips the upload loop.
        val photos = args.getStringArrayList("param_photos") ?: ArrayList()
        val docs = args.getStringArrayList("param_docs") ?: ArrayList()
        val audios = args.getStringArrayList("param_audios") ?: ArrayList()
        // May be null, and that null moves the choice below past the several-batches branch.
        val batches = args.getParcelableArrayList<BatchBaseModel>("param_batches")
        // For example, one photo and two documents give 3 > 0, so true; this value is passed on as
        // categoryEnabled and as attachment.
        val hasFiles = photos.size + docs.size + audios.size > 0
        // Gets every uploaded link of any kind, alongside the per-kind lists.
        val uploaded = AttendanceIdList()
        val photoIds = ArrayList<String>()
        val documentIds = ArrayList<String>()
        val audioIds = ArrayList<String>()
        // The first notification goes out with status 1 before any upload, with nothing uploaded
        // yet.
        listener.showNotification(hasFiles, 1, startId, batches, photos, docs, audios, description, uploaded)
        try {
            // Photos first, then documents, then audios; each link is added to its own kind's
            // list.
            for ((paths, ids) in listOf(photos to photoIds, docs to documentIds, audios to audioIds)) {
                for (path in paths) {
                    // The file is copied through the listener and the copy is uploaded. A failed
                    // copy or upload lands in the catch.
                    val url = upload(listener.copyAttachmentFile(File(path)))
                    ids.add(url)
                    uploaded.add(url)
                    // Status 1 again after each upload, so the uploaded list grows, for example to
                    // two links after the second file.
                    listener.showNotification(hasFiles, 1, startId, batches, photos, docs, audios, description, uploaded)
                }
            }
        } catch (e: Exception) {
            // On any failure the notification gets status 3 and the send stops; links already
            // uploaded are not posted.
            listener.showNotification(hasFiles, 3, startId, batches, photos, docs, audios, description, uploaded)
            listener.stopService(startId)
            return
        }
        when {
            // An edit wins over every other destination. After it come a non-null batch list, then
            // an online course by its id (-1 when absent), then a single batch by its code. The
            // edit call passes the announcement id as text and the attachments it already had
            // (empty when absent), with the start id both first and last.
            args.getBoolean("PARAM_EDIT_ANNOUNCEMENT") -> listener.sendNoticeWithAttachments(startId,
                args.getInt("PARAM_ANNOUNCEMENT_ID").toString(), photoIds, documentIds, audioIds,
                args.getParcelableArrayList("PARAM_PREFILLED_ATTACHMENTS") ?: ArrayList(), description, uploaded, hasFiles, startId)
            batches != null -> listener.startSendingNotice(startId, batches, photoIds, documentIds, audioIds, description, uploaded, hasFiles)
            args.getBoolean("PARAM_IS_ONLINE_COURSE") -> listener.sendNoticeToBatch(startId, args.getInt("PARAM_COURSE_ID", -1),
                photoIds, documentIds, audioIds, description, uploaded, hasFiles)
            else -> listener.uploadNotice(startId, args.getString("PARAM_BATCH_CODE").orEmpty(), photoIds, documentIds, audioIds,
                description, uploaded, hasFiles)
        }
    }

    /** The uploaded file's link. */
    private fun upload(file: File): String {
        // Sends the file as the form part "file" under its own name, typed as raw bytes.
        val part = MultipartBody.Part.createFormData("file", file.name,
            file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
        // blockingFirst waits on this background thread for the server's reply, and the link is
        // read from data.url. A reply without that link throws, so the loop's catch ends the send.
        return noticeApi.uploadAttachment(part).blockingFirst().getAsJsonObject("data")?.get("url")?.asString
            ?: throw IllegalStateException("The upload returned no link")
    }
}
