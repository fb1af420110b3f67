/*
 * Wraps a paged chat user reply. Gson fills data with the offset, the total count, the recipient
 * flag and the users read from the "userList" key.
 */
package co.valmera.app.data.model.chatV2

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChatUsersResponseModel(
    @Expose
    @SerializedName(value = "data")
    var data: ChatUsersResponse
) : BaseResponseModel() {

    class ChatUsersResponse {
        @Expose
        @SerializedName(value = "offset")
        var offset: Int = 0

        /**
         * Stays -1 when the reply carries no "totalCount" key.
         */
        @Expose
        @SerializedName(value = "totalCount")
        var totalCount: Int = -1

        @Expose
        @SerializedName(value = "recipientAllowed")
        var recipientAllowed: Int = -1

        @Expose
        @SerializedName(value = "userList")
        var users: ArrayList<ChatUser> = arrayListOf()
    }
}
