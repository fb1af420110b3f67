/*
 * Decodes the gateways reply nested under "response": a boxed showModal flag, the methods on offer
 * and the default gateway's code.
 */
package co.valmera.app.data.model.bundlerecommendation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The gateways of a checkout: whether the user picks a method, the methods, and the default gateway. */
class GatewaysPayloadData {
    @Expose @SerializedName("response") var response: GatewaysResponse? = null

    class GatewaysResponse {
        /**
         * Boxed, so a missing key stays null and callers cannot treat it as 0 without a check.
         */
        @Expose @SerializedName("showModal") var showModal: Int? = null
        @Expose @SerializedName("methods") var methods: ArrayList<GatewayMethodModel>? = null
        @Expose @SerializedName("defaultGatewayCode") var defaultGatewayCode: String? = null
    }
}
