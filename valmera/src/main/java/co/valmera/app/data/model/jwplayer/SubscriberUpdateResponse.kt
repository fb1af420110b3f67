/*
 * Gson maps the JSON "data" object into UpdatedResponse, alongside the fields BaseResponseModel
 * declares.
 */
package co.valmera.app.data.model.jwplayer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

class SubscriberUpdateResponse : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var updatedResponse: UpdatedResponse? = null
}
