/*
 * Drives a group chat's screens through BasePresenter's data manager, running each request on its
 * io scheduler and answering on its ui scheduler. Participants are paged by an offset that counts
 * what has arrived, and the view reads loading and more to decide whether to ask for the next
 * page. Group creation, renaming, reply permission and removal each send a JSON body or a call and
 * report back. Reply permission and removal make the view fetch participants again. Every failure
 * goes through onError, which also ends loading.
 */
package chat

import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * A group chat's requests: its participants page by page (narrowed by a search text), making a
 * group, renaming it, a participant's reply permission and removing a participant.
 */
class ChatPresenter<V : ChatView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {
    /**
     * Set by loadParticipants. A successful page leaves it true, so the view clears it with
     * setLoading, while errors clear it in onError.
     */
    private var loading = false
    private var more = true
    /**
     * The number of participants received since the last reset, sent as the offset of the next
     * request.
     */
    private var offset = 0

    fun getCurrentUser(): UserBaseModel = getDataManager().getCurrentUser()

    /** The send that SendChatMessageService runs, told when a message has gone. */
    var messageCallback: co.valmera.app.ui.common.chat.ChatMessageTask.Callback? = null

    fun isLoading() = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun hasMoreData() = more

    fun loadParticipants(reset: Boolean, conversationId: String, search: String?) {
        // A reset starts again from the first participant. The more flag keeps whatever the last
        // page set.
        if (reset) offset = 0
        loading = true
        compositeDisposable.add(getDataManager().fetchChatParticipants(conversationId, offset, search)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                val list = it.participantsResponse?.participantList ?: arrayListOf()
                // Example: a first page of 20 moves the offset from 0 to 20, and the next call
                // asks from 20. An empty page leaves the offset as it is and sets more to false.
                offset += list.size
                more = list.isNotEmpty()
                // Offset and more are updated even with no view attached, so the paging state
                // stays in step with what the server has sent.
                if (isViewAttached) mvpView.onParticipantsLoaded(it, reset, list)
            }, { onError(it) }))
    }

    /** A group of [type] named [name] with the members [userIds]; the view gets its conversation. */
    fun createGroup(type: Int, name: String, userIds: ArrayList<Int>) {
        val body = JsonObject().apply {
            addProperty("conversationType", type)
            addProperty("conversationName", name)
            // The member ids go as a JSON array of numbers under participants.
            add("participants", JsonArray().apply { userIds.forEach { add(it) } })
        }
        // Assumes an attached view, since mvpView is used here without a check.
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().createChatGroup(body)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                if (isViewAttached) {
                    mvpView.hideProgress()
                    // The view gets an empty string when the response carries no conversation id.
                    mvpView.onConversationUpdated(it.conversation?.conversationId.orEmpty())
                }
            }, { onError(it) }))
    }

    fun updateGroupName(conversationId: String, name: String) {
        val body = JsonObject().apply { addProperty("conversationName", name) }
        // A PUT to the conversation's own path with only the new name. On success the view is told
        // the name that was sent, not one read back.
        compositeDisposable.add(getDataManager().putTo("v1/chat/conversations/$conversationId", body)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ if (isViewAttached) mvpView.onGroupNameUpdated(name) }, { onError(it) }))
    }

    fun updateReplyPermission(conversationId: String, userId: Int, canReply: Int) {
        val body = JsonObject().apply { addProperty("canReply", canReply) }
        // The canReply value goes to the participant's path as given. Success makes the view
        // reload all participants rather than update one row.
        compositeDisposable.add(getDataManager().putTo("v1/chat/conversations/$conversationId/participants/$userId", body)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ if (isViewAttached) mvpView.fetchParticipants() }, { onError(it) }))
    }

    fun removeParticipant(conversationId: String, userId: Int) {
        compositeDisposable.add(getDataManager().removeChatParticipant(conversationId, userId)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ if (isViewAttached) mvpView.fetchParticipants() }, { onError(it) }))
    }

    private fun onError(t: Throwable) {
        // Clears loading on any failure, including failures of requests that never set it.
        loading = false
        if (isViewAttached) {
            mvpView.hideProgress()
            mvpView.showError(t.message)
        }
    }
}
