/*
 * Maps a conversation messages reply. data holds the conversation details and the message list,
 * which starts empty, so a reply without "messages" gives no items.
 */
package co.valmera.app.data.model.chatV2

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConversationMessagesResponse(
    @Expose
    @SerializedName(value = "data")
    var data: ConversationMessageResponseModel
) : BaseResponseModel() {

    class ConversationMessageResponseModel() {

        @Expose
        @SerializedName(value = "conversationDetails")
        var conversation: Conversation? = null

        @Expose
        @SerializedName(value = "messages")
        var messages: ArrayList<MessageV2> = arrayListOf()
    }
}
