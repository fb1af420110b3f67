/*
 * Decodes the gateway id and the nested payload of a signed order; both are null when their keys
 * are missing.
 */
package co.valmera.app.data.model.bundlerecommendation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An order's signed payment payload: the gateway that takes it and, for a web gateway, the page to pay on. */
class SignedPayloadData {
    @Expose @SerializedName("gatewayId") var gatewayId: Int? = null
    @Expose @SerializedName("payload") var payload: Payload? = null

    class Payload {
        @Expose @SerializedName("redirect_url") var redirect_url: String? = null
    }
}
