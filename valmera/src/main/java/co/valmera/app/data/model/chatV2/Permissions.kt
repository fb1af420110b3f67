package co.valmera.app.data.model.chatV2

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** What a member may do in a conversation (1 yes, 0 no, -1 not sent). */
@Parcelize
class Permissions(
    @Expose @SerializedName("canReply") var canReply: Int = -1,
    @Expose @SerializedName("canDeleteMembers") var canDeleteMembers: Int = -1,
    @Expose @SerializedName("canTurnOffReply") var canTurnOffReply: Int = -1,
    @Expose @SerializedName("isAdmin") var admin: Int = -1
) : Parcelable {
    /** YES when the member runs the group. */
    fun isAdmin(): Int = admin
}
