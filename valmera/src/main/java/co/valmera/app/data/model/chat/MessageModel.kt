package co.valmera.app.data.model.chat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

import java.util.ArrayList

/**
 * Defaults to an empty list; a null data value in the response can replace it with null.
 */
class MessageModel : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var messages: ArrayList<Message> = ArrayList()
}
