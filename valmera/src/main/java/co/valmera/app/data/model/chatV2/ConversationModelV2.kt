/*
 * Decodes one page of the chats list from "data": the conversations, the headings, a
 * student-groups link, the options behind the "+" button and the offset for the next page. Every
 * field is nullable and stays null when the reply omits its key.
 */
package co.valmera.app.data.model.chatV2

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A page of the chats list: its conversations, the list's headings and the chat options. */
class ConversationModelV2 : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var conversationResponse: ConversationResponse? = null

    class ConversationResponse {
        @Expose
        @SerializedName("conversations")
        var conversationList: ArrayList<Conversation>? = null

        /** The list's heading. */
        @Expose
        @SerializedName("title")
        var title: String? = null

        /** The message over the chats tab. */
        @Expose
        @SerializedName("headerMessage")
        var headerMessage: String? = null

        /**
         * Null when the reply sends no student-groups entry.
         */
        @Expose
        @SerializedName("studentGroups")
        var studentGroups: StudentGroups? = null

        /** What the "+" button offers (new chat, new group, broadcast ...). */
        @Expose
        @SerializedName("chatOptions")
        var chatOptions: ArrayList<BottomSheetOption>? = null

        /** Where the next page starts; empty on the last page. */
        @Expose
        @SerializedName("nextOffset")
        var nextOffset: String? = null
    }

    /** The link to the student groups, shown over the list when it has a title. */
    class StudentGroups {
        @Expose
        @SerializedName("title")
        var title: String? = null

        /**
         * Deep link that the student-groups entry opens.
         */
        @Expose
        @SerializedName("deeplink")
        var deeplink: DeeplinkModel? = null
    }
}
