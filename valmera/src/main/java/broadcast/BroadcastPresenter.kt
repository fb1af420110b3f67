/*
 * Builds one JSON request from the screen's choices and posts it to the broadcast endpoint through
 * the data manager, on the io scheduler with results on the ui one. The filter lists go as arrays
 * of ids, and the picked and left-out users as arrays of their user ids. The body also carries the
 * all-selected flag, the message serialized by Gson, and its format. Whichever way the post ends,
 * the loader is hidden and then the view hears of success or is shown the error, but only while a
 * view is attached.
 */
package broadcast

import co.valmera.app.data.model.chat.Message
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.utils.AppConstants
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository
import s5.Presenter
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * Sends a chat broadcast: to the picked users, or (all selected) to everyone the chosen filters
 * match less the users left out.
 */
class BroadcastPresenter<V : BroadcastView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), Presenter<V> {

    /** YES when the organization lets voice notes be sent. */
    fun getVoiceNoteStatus(): Int = organizationDetails?.isAudioAttachmentEnabled ?: AppConstants.YesNo.NO.value

    fun getPermissions(vararg permissions: String): Array<PermissionEnum> = getPermissionEnums(*permissions)

    fun sendBroadcastMessage(
        courseIds: ArrayList<Int>, batchIds: ArrayList<Int>, userIds: ArrayList<Int>, appDownloadIds: ArrayList<Int>,
        selectedUsers: ArrayList<ChatUser>, unselectedUsers: ArrayList<ChatUser>, allSelected: Boolean,
        message: Message, format: String?
    ) {
        // A local helper that copies an Int list into a JsonArray; for example, [3, 7] becomes
        // [3,7], and an empty list gives [] rather than leaving the key out.
        fun ids(list: List<Int>) = JsonArray().apply { list.forEach { add(it) } }
        val body = JsonObject().apply {
            add("courseIds", ids(courseIds))
            add("batchIds", ids(batchIds))
            // The userIds argument goes out under the userTypes key.
            add("userTypes", ids(userIds))
            add("appDownloads", ids(appDownloadIds))
            add("recipients", ids(selectedUsers.map { it.userId }))
            add("excludedRecipients", ids(unselectedUsers.map { it.userId }))
            addProperty("isAllSelected", allSelected)
            add("message", Gson().toJsonTree(message))
            // A null format is written as JSON null.
            addProperty("format", format)
        }
        compositeDisposable.add(getDataManager().postTo("v1/chat/broadcast", body)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                if (isViewAttached) { mvpView.hideLoader(); mvpView.onMessageSent() }
            }, {
                if (isViewAttached) { mvpView.hideLoader(); mvpView.showError(it.message) }
            }))
    }
}
