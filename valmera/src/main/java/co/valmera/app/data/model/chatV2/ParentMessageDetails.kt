/*
 * Decodes the quoted message's id (its key has a leading underscore), text, sender and attachment;
 * senderUserId is boxed, so it stays null when not sent.
 */
package co.valmera.app.data.model.chatV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The message a reply quotes. */
class ParentMessageDetails {
    @Expose @SerializedName("_messageId") var _messageId: String? = null
    @Expose @SerializedName("messageText") var messageText: String? = null
    @Expose @SerializedName("senderUserId") var senderUserId: Int? = null
    @Expose @SerializedName("senderUserName") var senderUserName: String? = null
    @Expose @SerializedName("messageAttachmentUrl") var messageAttachmentUrl: String? = null
}
