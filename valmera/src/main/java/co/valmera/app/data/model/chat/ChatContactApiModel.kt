package co.valmera.app.data.model.chat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

import java.util.ArrayList

/**
 * contacts stays null when the response has no data field.
 */
class ChatContactApiModel : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var contacts: ArrayList<ChatContact>? = null
}
