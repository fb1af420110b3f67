package co.valmera.app.data.model.chatV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The message a reply quotes. */
class ParentMessageDetails {
    @Expose @SerializedName("messageId") var messageId: String? = null
    @Expose @SerializedName("messageText") var messageText: String? = null
    @Expose @SerializedName("userName") var userName: String? = null
    @Expose @SerializedName("messageAttachmentUrl") var messageAttachmentUrl: String? = null
}
