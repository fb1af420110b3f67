package co.valmera.app.data.model.chat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

import java.util.ArrayList

/**
 * Starts empty, but an explicit null data in the JSON can still overwrite it with null.
 */
class ConversationModel : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var conversations: ArrayList<Conversation> = ArrayList()
}
