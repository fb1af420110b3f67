package co.valmera.app.data.model.chat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

/**
 * Holds the single message under data, null when absent.
 */
class SendMessageModel : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var deliveredMessage: Message? = null
}
