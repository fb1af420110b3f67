/*
 * Plain holder that Gson fills with what a checkout returns: the order and gateway order ids, the
 * gateway code and key, URLs for a completed or failed payment, a deep link, and gateway extras
 * kept as raw strings.
 */
package co.valmera.app.data.model.bundlerecommendation

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The cart a store checkout creates: the order, the gateway that takes the payment and where it leads after. */
class DataCart {
    @Expose @SerializedName("orderId") var orderId: String? = null
    @Expose @SerializedName("gatewayCode") var gatewayCode: String? = null
    @Expose @SerializedName("deepLink") var deepLink: DeeplinkModel? = null
    @Expose @SerializedName("completeUrl") var completeUrl: String? = null
    @Expose @SerializedName("errorUrl") var errorUrl: String? = null
    @Expose @SerializedName("gatewayOrderId") var gatewayOrderId: String? = null
    @Expose @SerializedName("gatewayKey") var gatewayKey: String? = null
    @Expose @SerializedName("gatewayNotes") var gatewayNotes: String? = null
    @Expose @SerializedName("prefillData") var prefillData: String? = null
    @Expose @SerializedName("gatewayConfig") var gatewayConfig: String? = null
    /**
     * The only number in the class, boxed so a missing timeout stays null rather than 0; every
     * other field is a nullable String or DeeplinkModel.
     */
    @Expose @SerializedName("gatewayTimeout") var gatewayTimeout: Int? = null
}
