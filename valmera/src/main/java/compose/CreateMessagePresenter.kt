/*
 * Turns the composer's actions into repository calls that run on the io scheduler and deliver on
 * the ui one, each kept in the shared compositeDisposable. The three sends share one path: send
 * shows progress and, on success, hides both progress views before running the caller's callback.
 * Failures of the sends and of fetchBatches go through onError. File picking is checked locally
 * and makes no request.
 */
package compose

import android.net.Uri
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.chat.Message
import co.valmera.app.data.model.sms.SmsCountModel
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.ui.base.Selectable
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.FileUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository
import s5.Presenter
import sg.PreferenceHelper
import xt.AppExecutors
import java.io.File
import javax.inject.Inject

/**
 * The message composer's requests: the SMS count of its text, the batches an announcement can go
 * to, a broadcast to picked people, and an SMS to one or several enquiries.
 */
class CreateMessagePresenter<V : CreateMessageView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), Presenter<V> {

    fun isLoggedIn() = getDataManager().isLoggedIn()

    fun getPermissionRequests(permissions: Array<String>): List<PermissionEnum> = getPermissionEnumsList(*permissions)

    fun getFileName(path: String?): String = getFileNameFromPath(path)

    /** YES when the organization lets audio be attached. */
    fun getAudioAttachmentState(): Int = organizationDetails?.isAudioAttachmentEnabled ?: AppConstants.YesNo.NO.value

    /** How many SMS [text] takes as a message of [type]. */
    fun fetchSmsCount(text: String, type: String?, batchName: String?) {
        // A null type is sent as an empty string. Errors are only printed, so the view keeps its
        // last count and never sees a progress indicator for this call.
        compositeDisposable.add(getDataManager().fetchSmsCount(text, type.orEmpty())
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ response: SmsCountModel ->
                val detail = response.smsCountDetailModel
                // Drops the result if the view detached meanwhile or the response carries no
                // detail.
                if (isViewAttached && detail != null) mvpView.onSmsCountLoaded(detail)
            }, { it.printStackTrace() }))
    }

    fun fetchBatches() {
        // On success only hideProgress is called, not dismissProgress as in send; errors still
        // hide both.
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchAnnouncementBatches()
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ mvpView.hideProgress(); mvpView.onBatchesLoaded(it) }, { onError(it) }))
    }

    /** Files over 10 MB (or empty) are refused; the view is told both lists. */
    fun processSelectedFiles(uris: ArrayList<Uri>, type: String) {
        // Every uri lands in exactly one list, in its original order. For example, with three uris
        // where one has no resolvable path, one passes FileUtils.isFileSizeValid and one fails it,
        // tooBig gets two and attached gets one.
        val tooBig = ArrayList<Uri>()
        val attached = ArrayList<Uri>()
        for (uri in uris) {
            val path = FileUtils.getPathFromUri(mvpView.getAppContext(), uri.toString())
            if (path != null && FileUtils.isFileSizeValid(File(path))) attached.add(uri) else tooBig.add(uri)
        }
        mvpView.onFilesPicked(tooBig, attached, type)
    }

    fun sendBroadcastMessage(recipients: ArrayList<Selectable>?, message: Message) {
        val body = JsonObject()
        // A null recipients list still sends an empty "recipients" array; each entry is the item's
        // itemId.
        body.add("recipients", JsonArray().apply { recipients?.forEach { add(it.itemId) } })
        // The whole message is serialized by a fresh Gson with default field naming.
        body.add("message", Gson().toJsonTree(message))
        send(getDataManager().postTo("v1/chat/broadcast", body)) { mvpView.onBroadcastSent() }
    }

    /**
     * The enquiry id goes into the URL path. A null mobile is stored by addProperty as a JSON
     * null, not omitted.
     */
    fun sendEnquirySms(message: String, mobile: String?, enquiryId: Int, caretakerTutorId: Int) {
        val body = JsonObject().apply {
            addProperty("messageText", message)
            addProperty("mobile", mobile)
            addProperty("caretakerTutorId", caretakerTutorId)
        }
        send(getDataManager().postTo("v1/enquiries/$enquiryId/sms", body)) { mvpView.onSmsSent() }
    }

    /**
     * The caller builds the whole body, which is posted to the shared multi-enquiry endpoint.
     */
    fun sendMultiEnquirySms(request: JsonObject) =
        send(getDataManager().postTo("v1/enquiries/sms", Gson().toJsonTree(request).asJsonObject)) { mvpView.onSmsSent() }

    /**
     * done runs only on success, after both progress views are hidden; no check is made that the
     * view is still attached.
     */
    private fun send(request: Observable<BaseResponseModel>, done: () -> Unit) {
        mvpView.showProgress()
        compositeDisposable.add(request.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ mvpView.hideProgress(); mvpView.dismissProgress(); done() }, { onError(it) }))
    }

    /**
     * t.message may be null and is passed to showError as it is.
     */
    private fun onError(t: Throwable) {
        mvpView.hideProgress()
        mvpView.dismissProgress()
        mvpView.showError(t.message)
    }
}
