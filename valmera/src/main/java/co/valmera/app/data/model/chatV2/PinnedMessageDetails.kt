package co.valmera.app.data.model.chatV2

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The message pinned at the top of a conversation. */
@Parcelize
class PinnedMessageDetails(
    @Expose @SerializedName("messageId") var messageId: String? = null,
    @Expose @SerializedName("messageText") var messageText: String? = null
) : Parcelable
