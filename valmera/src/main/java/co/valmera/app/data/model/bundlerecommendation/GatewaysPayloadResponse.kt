/*
 * Outer wrapper whose "data" key Gson decodes into GatewaysPayloadData, which is null when that
 * key is absent.
 */
package co.valmera.app.data.model.bundlerecommendation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The answer to the payment gateways request. */
class GatewaysPayloadResponse {
    @Expose @SerializedName("data") var data: GatewaysPayloadData? = null
}
