/*
 * Decodes one page of participants from "data" into ChatUser items, together with a total count.
 */
package co.valmera.app.data.model.chatV2

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A page of a group conversation's participants (totalCount -1: not sent). */
class ParticipantsResponseModel : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var participantsResponse: ParticipantsResponse? = null

    class ParticipantsResponse {
        @Expose
        @SerializedName("totalCount")
        var totalCount: Int = -1

        @Expose
        @SerializedName("participantList")
        var participantList: ArrayList<ChatUser>? = null
    }
}
