/*
 * One payment option that Gson decodes: gatewayCode and methodCode identify it and name is the
 * text shown, each null when its key is missing.
 */
package co.valmera.app.data.model.bundlerecommendation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A way to pay: its gateway, its method and the name shown. */
class GatewayMethodModel {
    @Expose @SerializedName("gatewayCode") var gatewayCode: String? = null
    @Expose @SerializedName("methodCode") var methodCode: String? = null
    @Expose @SerializedName("name") var name: String? = null
}
