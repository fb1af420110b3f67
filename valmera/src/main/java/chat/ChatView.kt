/*
 * The group chat screen as ChatPresenter drives it: paged participants, the new group's id, the
 * new name, and a reload request after member changes.
 */
package chat

import co.valmera.app.data.model.chatV2.ParticipantsResponseModel
import co.valmera.app.data.model.chatV2.ChatUser
import s5.MvpView

/** A group chat's details screen: its participants, and the group's name and members changing. */
interface ChatView : MvpView {
    fun fetchParticipants()

    fun onGroupNameUpdated(name: String)

    fun onConversationUpdated(conversationId: String)

    /**
     * resetAdapter is true when the page follows a reset and should replace the list instead of
     * extending it.
     */
    fun onParticipantsLoaded(data: ParticipantsResponseModel, resetAdapter: Boolean, filteredParticipantsList: ArrayList<ChatUser>)
}
