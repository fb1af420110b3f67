package co.valmera.app.data.model.chatV2

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The latest message of a conversation, as the conversation list shows it. */
@Parcelize
class LastMessageDetails(
    @Expose @SerializedName("lastMessageId") var lastMessageId: String? = null,
    @Expose @SerializedName("lastMessageText") var lastMessageText: String? = null,
    @Expose @SerializedName("lastMessageTime") var lastMessageTime: String? = null,
    @Expose @SerializedName("lastMessageCreatedBy") var lastMessageCreatedBy: Int = 0
) : Parcelable
