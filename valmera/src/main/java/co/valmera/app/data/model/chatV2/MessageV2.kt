/*
 * Holds one chat message as Gson decodes it, plus one field that only the app sets. Defaults give
 * a missing key a usable value: messageType 1 for text, messageStatus set to SENT's number 1, and
 * 0 for userId and isDeleted.
 */
package co.valmera.app.data.model.chatV2

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A message of a conversation: its text or attachment, its sender, its time and delivery state,
 * and, for a card message, the title, description, image and link.
 */
class MessageV2 {
    @Expose @SerializedName("messageId") var messageId: String? = null
    @Expose @SerializedName("messageIdentifierKey") var messageIdentifierKey: String? = null
    @Expose @SerializedName("messageText") var messageText: String? = null
    /** 1 a text message (-1 too), 2 a message with an attachment (AppConstants.MessageType). */
    @Expose @SerializedName("messageType") var messageType: Int = 1
    @Expose @SerializedName("messageTime") var messageTime: String? = null
    @Expose @SerializedName("messageStatus") var messageStatus: Int = MessageStatus.SENT.status
    @Expose @SerializedName("messageAttachmentUrl") var messageAttachmentUrl: String? = null
    var messageAttachmentLocalPath: String? = null
    @Expose @SerializedName("userId") var userId: Int = 0
    @Expose @SerializedName("userName") var userName: String? = null
    @Expose @SerializedName("userImageUrl") var userImageUrl: String? = null
    @Expose @SerializedName("isDeleted") var isDeleted: Int = 0
    @Expose @SerializedName("title") var title: String? = null
    @Expose @SerializedName("description") var description: String? = null
    @Expose @SerializedName("imageUrl") var imageUrl: String? = null
    @Expose @SerializedName("deeplink") var deeplink: DeeplinkModel? = null
    /**
     * Holds the quoted message for a reply; it is null when the key is missing.
     */
    @Expose @SerializedName("parentMessageDetails") var parentMessageDetails: ParentMessageDetails? = null
}
