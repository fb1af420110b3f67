/*
 * Wrapper whose "updatedResponse" key holds the UpdatedResponseData reached through
 * SubscriberUpdateResponse.data.
 */
package co.valmera.app.data.model.jwplayer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdatedResponse {
    @Expose
    @SerializedName("updatedResponse")
    var updatedResponseData: UpdatedResponseData? = null
}
