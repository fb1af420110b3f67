/*
 * Runs one repository call per upload job, sending the job's JSON body to the given url by POST or
 * PUT. It reports the outcome through the callback set beforehand. Every public method ends in
 * send. On success, send updates the job's notification with 2 and the server message, broadcasts
 * an intent whose action is the method string, and completes the task. On failure it uses 3 and
 * skips the broadcast. With no callback set, results are dropped.
 */
package upload

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.ui.common.attachment.UploadTask
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * Sends the requests of AttachmentUploadService's jobs once their files are uploaded, and reports
 * each outcome in the job's notification.
 */
class UploadPresenter @Inject constructor(
    private val dataManager: ApiRepository,
    private val schedulerProvider: PreferenceHelper,
    private val compositeDisposable: AppExecutors
) {
    private var callback: UploadTask.Callback? = null

    fun setUploadCallback(callback: UploadTask.Callback?) {
        this.callback = callback
    }

    fun getDataManager(): ApiRepository = dataManager

    fun onDetach() {
        compositeDisposable.dispose()
    }

    fun createNotification(what: Int, body: JsonObject, method: String, url: String) =
        send(what, method, dataManager.postTo(url, json(body)))

    /** A job with a notification id edits that notification; one without creates it. */
    fun createOrEditNotification(what: Int, body: JsonObject, method: String, url: String, contentType: String) =
        send(what, method, if (url == "v1/notifications") dataManager.postTo(url, json(body)) else dataManager.putTo(url, json(body)))

    fun updateHomework(what: Int, body: JsonObject, method: String, url: String) = send(what, method, dataManager.putTo(url, json(body)))

    fun createTutorHomework(what: Int, body: JsonObject, method: String, url: String) = send(what, method, dataManager.postTo(url, json(body)))

    fun createFreeResourceFolder(what: Int, body: JsonObject, method: String, url: String) =
        send(what, method, dataManager.postTo(url, json(body)))

    private fun json(body: JsonObject): JsonObject = Gson().toJsonTree(body).asJsonObject

    private fun send(what: Int, method: String, call: Observable<BaseResponseModel>) {
        compositeDisposable.add(call.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                // The callback is read when the response arrives, so one set or cleared during the
                // request decides who hears the result.
                callback?.let { cb ->
                    cb.updateNotification(2, what, it.message, null)
                    // The screens that list what the job made reload on this broadcast.
                    LocalBroadcastManager.getInstance(cb.getContext()).sendBroadcast(Intent(method))
                    cb.onTaskComplete(what)
                }
            }, {
                // Failures complete the task the same way as successes, but without a broadcast.
                callback?.let { cb ->
                    cb.updateNotification(3, what, it.message, null)
                    cb.onTaskComplete(what)
                }
            }))
    }
}
