/*
 * Wraps the conversation that Gson decodes from "data"; it is null when the reply omits that key.
 */
package co.valmera.app.data.model.chatV2

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The answer to a new chat group: its conversation. */
class GroupCreatedResponse : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var conversation: Conversation? = null
}
