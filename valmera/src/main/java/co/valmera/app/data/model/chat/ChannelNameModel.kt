package co.valmera.app.data.model.chat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

class ChannelNameModel : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var channelName: ChannelName? = null

    /**
     * Inner class, so each instance is tied to an enclosing ChannelNameModel.
     */
    inner class ChannelName {
        /**
         * JSON key has a leading underscore; renaming it breaks the mapping.
         */
        @Expose
        @SerializedName("_conversationId")
        var conversationId: String? = null
    }
}
