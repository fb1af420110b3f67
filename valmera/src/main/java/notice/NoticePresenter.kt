/*
 * Builds a JSON notice body from text and uploaded file ids and sends it to one of four endpoints:
 * several batches, one batch, a course, or an edit. Every send goes through send, which subscribes
 * on io, observes on ui and, on either outcome, shows a notification and stops the send identified
 * by startId. attachService must come before a send for the callbacks to reach anything.
 * detachView disposes pending requests and drops the listener.
 */
package notice

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import attendance.AttendanceIdList
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.model.notices.history.NoticeHistory
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNoticeTask
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * Sends SendNewNoticeService's notices once their files are uploaded, then shows the outcome in the
 * send's notification, tells the batch screen about the new notice, and ends the send.
 */
class NoticePresenter @Inject constructor(
    private val dataManager: ApiRepository,
    private val schedulerProvider: PreferenceHelper,
    private val compositeDisposable: AppExecutors
) {
    /**
     * Receives notifications and stop requests. It is null before attachService and after
     * detachView, so results arriving then reach no one.
     */
    private var service: SendNoticeTask.Listener? = null

    fun attachService(service: SendNoticeTask.Listener) {
        this.service = service
    }

    fun detachView() {
        // Disposing first keeps a pending request's callbacks from firing once the listener is
        // gone.
        compositeDisposable.dispose()
        service = null
    }

    fun getNoticeApi(): ApiRepository = dataManager

    /** One notice to several batches. */
    fun startSendingNotice(type: Int, batchIdList: ArrayList<BatchBaseModel>, photoIds: ArrayList<String>, documentIds: ArrayList<String>,
                           audioIds: ArrayList<String>, description: String, idList: AttendanceIdList, attachment: Boolean) {
        val body = body(description, photoIds, documentIds, audioIds)
        // Batch ids go in as a JSON array on top of the shared fields; for example, two batches
        // give "batchIds": [id1, id2].
        body.add("batchIds", JsonArray().apply { batchIdList.forEach { add(it.batchId) } })
        send(type, dataManager.postTo("v1/notices", body), description, photoIds, documentIds, audioIds, idList)
    }

    /** A notice to an online course's students. */
    fun sendNoticeToBatch(type: Int, id: Int, photoIds: ArrayList<String>, documentIds: ArrayList<String>, audioIds: ArrayList<String>,
                          description: String, attendanceIds: AttendanceIdList, attachment: Boolean) =
        send(type, dataManager.postTo("v1/courses/$id/notices", body(description, photoIds, documentIds, audioIds)),
            description, photoIds, documentIds, audioIds, attendanceIds)

    /** An edit of notice [id]: its new text, the attachments it keeps and those just uploaded. */
    fun sendNoticeWithAttachments(type: Int, id: String, photoIds: ArrayList<String>, documentIds: ArrayList<String>, audioIds: ArrayList<String>,
                                  attachments: ArrayList<Attachment>, description: String, attendanceIds: AttendanceIdList,
                                  attachment: Boolean, startId: Int) {
        val body = body(description, photoIds, documentIds, audioIds)
        // The kept attachments are serialized whole, next to the id lists of the newly uploaded
        // files.
        body.add("attachments", Gson().toJsonTree(attachments))
        // Passes startId, not type, as the id for the notification and the stop, unlike the other
        // three senders.
        send(startId, dataManager.putTo("v1/notices/$id", body), description, photoIds, documentIds, audioIds, attendanceIds)
    }

    /** A notice to one batch. */
    fun uploadNotice(type: Int, f: String, photoIds: ArrayList<String>, documentIds: ArrayList<String>, audioIds: ArrayList<String>,
                     description: String, idList: AttendanceIdList, isUploadingAttachment: Boolean) =
        send(type, dataManager.postTo("v1/batches/$f/notices", body(description, photoIds, documentIds, audioIds)),
            description, photoIds, documentIds, audioIds, idList)

    /**
     * Shared body: the description plus three id arrays, each sent even when empty; for example,
     * no photos gives "photos": [].
     */
    private fun body(description: String, photoIds: ArrayList<String>, documentIds: ArrayList<String>, audioIds: ArrayList<String>) =
        JsonObject().apply {
            addProperty("description", description)
            add("photos", Gson().toJsonTree(photoIds))
            add("documents", Gson().toJsonTree(documentIds))
            add("audios", Gson().toJsonTree(audioIds))
        }

    private fun send(startId: Int, request: Observable<BaseResponseModel>, description: String, photoIds: ArrayList<String>,
                     documentIds: ArrayList<String>, audioIds: ArrayList<String>, idList: AttendanceIdList) {
        // True when any file id exists; for example, 1 photo and 0 others gives true. Handed to
        // the notification on both paths.
        val files = photoIds.size + documentIds.size + audioIds.size > 0
        compositeDisposable.add(request.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                // Code 2 is passed on success and code 3 on failure. The broadcast follows so the
                // batch screen can add the notice.
                service?.showNotification(files, 2, startId, null, photoIds, documentIds, audioIds, description, idList)
                // Only the description is set; every other field of the broadcast notice keeps its
                // default.
                val notice = NoticeHistory().apply { this.description = description }
                LocalBroadcastManager.getInstance(ValmeraApplication.getInstance())
                    .sendBroadcast(Intent("announcement_broadcast_event").putExtra("param_new_announcement", notice))
                // Called last on both paths, so the send ends only after its result is shown.
                service?.stopService(startId)
            }, {
                // The failure path sends no broadcast, only the notification and the stop.
                service?.showNotification(files, 3, startId, null, photoIds, documentIds, audioIds, description, idList)
                service?.stopService(startId)
            }))
    }
}
